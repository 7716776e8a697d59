// Stand-in for the host (Minecraft).
package net.minecraft.client.resources.sounds;

public interface SoundInstance {}
