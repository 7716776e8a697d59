// Stand-in for the host (Minecraft).
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraftforge.server.HostConsole;

public class SoundManager {
    public void m_120367_(SoundInstance sound) { HostConsole.log("sound " + sound); }
}
