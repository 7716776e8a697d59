// Host stand-in: the message id names the type ("player", "magic", "indirectMagic", "generic").
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String m_19385_, Entity m_7639_) {}
