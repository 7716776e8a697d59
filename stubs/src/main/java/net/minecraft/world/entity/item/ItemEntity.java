// Host stand-in.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    final ItemStack stack;
    /**
     * No motion or pickup delay here.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { super(level, "item", UUID.randomUUID()); this.stack = stack; m_6034_(x, y, z); }
    public ItemStack m_32055_() { return stack; }
}
