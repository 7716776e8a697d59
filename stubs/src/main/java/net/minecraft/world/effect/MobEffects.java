// Host stand-in.
package net.minecraft.world.effect;

public class MobEffects {
    /**
     * Only four effects exist here.
     */
    public static final MobEffect f_19596_ = new MobEffect("speed"), f_19606_ = new MobEffect("resistance"),
            f_19619_ = new MobEffect("glowing"), f_19605_ = new MobEffect("regeneration");
}
