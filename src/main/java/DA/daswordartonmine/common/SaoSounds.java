/*
 * Registers four UI sound events through a deferred register and plays them. init must attach
 * SOUNDS to the mod bus before any play method runs, because play resolves the RegistryObject with
 * get(). The play helpers go through the client Minecraft class, so they only make sense on the
 * client side.
 */
package DA.daswordartonmine.common;

import DA.daswordartonmine.Daswordartonmine;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.*;

public class SaoSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, Daswordartonmine.MODID);

    public static final RegistryObject<SoundEvent> OPEN = register("ui.open");
    public static final RegistryObject<SoundEvent> CLICK = register("ui.click");
    public static final RegistryObject<SoundEvent> CLOSE = register("ui.close");
    public static final RegistryObject<SoundEvent> BACK = register("ui.back");

    private static RegistryObject<SoundEvent> register(String name) {
        // The same name, such as "ui.click", serves both as the registry key and as the argument
        // to Daswordartonmine.loc.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(Daswordartonmine.loc(name)));
    }

    public static void init(IEventBus bus) { SOUNDS.register(bus); }

    public static void playOpen() { play(OPEN); }
    public static void playClick() { play(CLICK); }
    public static void playClose() { play(CLOSE); }
    public static void playBack() { play(BACK); }

    private static void play(RegistryObject<SoundEvent> sound) {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(sound.get(), 1.0f));
    }
}
