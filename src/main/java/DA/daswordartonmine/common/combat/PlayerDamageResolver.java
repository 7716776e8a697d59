package DA.daswordartonmine.common.combat;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

public class PlayerDamageResolver {
    // getEntity is the attacker itself, or the shooter of a projectile.
    public static ServerPlayer resolve(DamageSource source) { return source.m_7639_() instanceof ServerPlayer player ? player : null; }

    public static boolean isMagicLike(DamageSource source) {
        String id = source.m_19385_();
        return "magic".equals(id) || "indirectMagic".equals(id);
    }
}
