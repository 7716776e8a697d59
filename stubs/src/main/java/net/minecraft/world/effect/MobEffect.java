// Host stand-in.
package net.minecraft.world.effect;

public class MobEffect {
    final String name;
    public MobEffect(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
