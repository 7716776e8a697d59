// Host stand-in.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraftforge.server.HostConsole;

public class SoundManager {
    /**
     * Only logs the sound's id, and nothing plays.
     */
    public void m_120367_(SimpleSoundInstance sound) { HostConsole.log("sound " + sound.sound().location()); }
}
