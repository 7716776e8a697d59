/*
 * Polls the mod's key mappings at the end of each client tick. A press can open the skill bind or
 * skill tree screen, or ask the server to use the skill bound to a pressed skill key. The same
 * static KeyMapping instances are registered on the mod bus by ModBusEvents and polled on the
 * Forge bus by onClientTick, so a new key must be added in both places.
 */
package DA.daswordartonmine.client;

import DA.daswordartonmine.Daswordartonmine;
import DA.daswordartonmine.client.gui.*;
import DA.daswordartonmine.common.network.*;

import net.minecraft.client.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Daswordartonmine.MODID, value = Dist.CLIENT)
public class ClientEvents {
    static final KeyMapping BIND = key("skill_bind", 75), TREE = key("skill_tree", 74);
    /**
     * Order matters: key i is paired with ClientSkillSlots slot i, so reordering this array
     * changes which slot each key fires.
     */
    static final KeyMapping[] SKILL_KEYS = {key("skill_r", 82), key("skill_v", 86), key("skill_b", 66), key("skill_n", 78)};

    private static KeyMapping key(String name, int glfwKey) {
        return new KeyMapping("key.daswordartonmine." + name, glfwKey, "key.categories.daswordartonmine");
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (event.phase != TickEvent.Phase.END || mc.f_91074_ == null || mc.f_91080_ != null) return;
        // Because of the else, BIND wins over TREE in the same tick; the tree screen is handed
        // mc.f_91080_, which the guard above has just required to be null.
        if (BIND.m_90859_()) mc.m_91152_(new SaoSkillBindScreen());
        else if (TREE.m_90859_()) mc.m_91152_(new SaoSkillTreeScreen(mc.f_91080_));
        // Each skill key is checked on its own, so several packets can go out in one tick. A key
        // whose slot holds the empty id sends nothing.
        for (int i = 0; i < SKILL_KEYS.length; i++) {
            if (SKILL_KEYS[i].m_90859_() && !ClientSkillSlots.getSlot(i).isEmpty())
                NetworkHandler.sendToServer(new PacketUseSkill(ClientSkillSlots.getSlot(i)));
        }
    }

    @Mod.EventBusSubscriber(modid = Daswordartonmine.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBusEvents {
        @SubscribeEvent
        public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
            event.register(BIND);
            event.register(TREE);
            for (KeyMapping k : SKILL_KEYS) event.register(k);
        }
    }
}
