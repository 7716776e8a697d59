// Host stand-in.
package net.minecraft.core.particles;

import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    /**
     * Only one particle type exists here.
     */
    public static final SimpleParticleType f_123810_ = ForgeRegistries.PARTICLE_TYPES.register("end_rod", new SimpleParticleType(false));
}
