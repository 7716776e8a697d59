/*
 * Declares the mod's particle types in a deferred register; SAO_DEATH becomes a real entry only
 * after PARTICLES is registered on the mod event bus.
 */
package DA.daswordartonmine.common;

import DA.daswordartonmine.Daswordartonmine;

import net.minecraft.core.particles.*;
import net.minecraftforge.registries.*;

public class SaoParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, Daswordartonmine.MODID);

    public static final RegistryObject<SimpleParticleType> SAO_DEATH = PARTICLES.register("sao_death", () -> new SimpleParticleType(false));
}
