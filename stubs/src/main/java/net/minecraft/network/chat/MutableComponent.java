// Host stand-in.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;

public class MutableComponent implements Component {
    final String text;
    final boolean translatable;
    public final List<ChatFormatting> style = new ArrayList<>();
    public final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable) { this.text = text; this.translatable = translatable; }
    public MutableComponent m_130940_(ChatFormatting format) { style.add(format); return this; }
    public MutableComponent m_130944_(ChatFormatting... formats) { style.addAll(List.of(formats)); return this; }
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }

    /**
     * Not in the game: lists each styled sibling's formats and text for inspection.
     */
    public String styledParts() {
        StringBuilder s = new StringBuilder();
        for (Component c : siblings) if (c instanceof MutableComponent m && !m.style.isEmpty()) s.append("  ").append(m.style).append(m.getString());
        return s.toString();
    }
    public String getString() {
        // Translated text is always resolved from the English table.
        StringBuilder s = new StringBuilder(translatable ? I18n.m_118938_(text) : text);
        for (Component c : siblings) s.append(c.getString());
        return s.toString();
    }
}
