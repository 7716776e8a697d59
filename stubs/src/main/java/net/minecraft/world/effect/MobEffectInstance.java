// Host stand-in.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final MobEffect effect;
    int duration;
    final int amplifier;
    /**
     * No ambient or particle flags here.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
    public boolean tickDown() { return duration != -1 && --duration <= 0; }
    public String toString() { return effect.name() + " " + amplifier + " (" + (duration == -1 ? "infinite" : duration + " ticks") + ")"; }
}
