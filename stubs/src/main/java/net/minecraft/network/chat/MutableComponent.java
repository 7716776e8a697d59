// Stand-in for the host (Minecraft).
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    public final List<ChatFormatting> style = new ArrayList<>();
    public final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable, Object... args) { this.text = text; this.translatable = translatable; this.args = args; }
    public MutableComponent m_130940_(ChatFormatting format) { style.add(format); return this; }
    public MutableComponent m_130944_(ChatFormatting... formats) { style.addAll(List.of(formats)); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }

    public String getString() {
        StringBuilder s = new StringBuilder(translatable ? I18n.m_118938_(text, args) : text);
        for (Component c : siblings) s.append(c.getString());
        return s.toString();
    }
}
