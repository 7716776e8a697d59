// Host stand-in.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;

/**
 * No goals or navigation here.
 */
public class Mob extends LivingEntity {
    public Mob(Level level, String name, float maxHealth) { super(level, name, UUID.randomUUID(), maxHealth); }
}
