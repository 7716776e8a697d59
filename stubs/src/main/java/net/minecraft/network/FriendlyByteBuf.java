// Host stand-in.
package net.minecraft.network;

import io.netty.buffer.*;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    public String m_130136_(int maxLength) {
        String s = readCharSequence(readInt(), StandardCharsets.UTF_8).toString();
        if (s.length() > maxLength) throw new IllegalStateException("String longer than " + maxLength);
        return s;
    }
    public String m_130277_() { return m_130136_(32767); }
    public FriendlyByteBuf m_130072_(String s, int maxLength) {
        if (s.length() > maxLength) throw new IllegalStateException("String longer than " + maxLength);
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // The length prefix is a four-byte int, not the game's VarInt.
        writeInt(bytes.length).writeBytes(bytes);
        return this;
    }
    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, 32767); }

    /**
     * The item goes as id text plus a count, with no NBT; the game sends a numeric id and a tag.
     */
    public ItemStack m_130267_() { return readBoolean() ? new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(m_130277_())), readByte()) : ItemStack.f_41583_; }
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) m_130070_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString()).writeByte(stack.m_41613_());
        return this;
    }
}
