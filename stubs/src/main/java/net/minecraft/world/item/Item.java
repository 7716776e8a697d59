// Host stand-in.
package net.minecraft.world.item;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Item {
    final int maxStackSize;
    public Item(Properties properties) { maxStackSize = properties.maxStackSize; }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}

    public static class Properties {
        int maxStackSize = 64;
        public Properties m_41487_(int max) { maxStackSize = max; return this; }
        /**
         * Keeps only the stack limit of 1; the damage value is dropped.
         */
        public Properties m_41503_(int durability) { maxStackSize = 1; return this; }
    }
}
