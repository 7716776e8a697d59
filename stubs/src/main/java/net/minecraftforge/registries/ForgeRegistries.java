// Host stand-in.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>();
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>();
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new IForgeRegistry<>();

    static {
        // Only these items exist and the other registries stay empty; Minecraft's registries hold
        // every vanilla entry, so other ids give null here.
        ITEMS.register("cobblestone", new Item(new Item.Properties()));
        ITEMS.register("cod", new Item(new Item.Properties()));
        ITEMS.register("fishing_rod", new FishingRodItem(new Item.Properties().m_41503_(64)));
        for (EquipmentSlot slot : new EquipmentSlot[] { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET })
            ITEMS.register("iron_" + switch (slot) { case HEAD -> "helmet"; case CHEST -> "chestplate"; case LEGS -> "leggings"; default -> "boots"; },
                    new ArmorItem(slot, new Item.Properties().m_41487_(1)));
    }
}
