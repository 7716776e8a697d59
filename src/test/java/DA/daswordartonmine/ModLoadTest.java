package DA.daswordartonmine;

import static DA.daswordartonmine.common.capability.SaoPlayerCapability.*;
import static net.minecraftforge.server.HostConsole.*;
import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.common.network.NetworkHandler;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    // The local client's player name; the first player to join is the local client.
    static String me() {
        if (localPlayer() == null) exec("join Local");
        return localPlayer().m_7755_().getString();
    }

    // Runs console lines, "@" standing for the local player, and answers what they printed.
    static String x(String... lines) {
        String out = "";
        for (String l : lines) out += exec(l.replace("@", me()));
        return out;
    }

    static SaoPlayerData data(Entity player) { return player.getCapability(SAO_PLAYER_CAP).orElse(null); }

    @Test void loadsItemsMessagesAndCommands() {
        assertTrue(exec("join L0").contains("L0 joined"));
        for (String id : new String[] {"sao_sword", "canne_a_peche", "immortal_object"})
            assertNotNull(ForgeRegistries.ITEMS.getValue(Daswordartonmine.loc(id)));
        assertEquals(22, NetworkHandler.CHANNEL.messageTypes().size());
        assertEquals(3, COMMANDS.getRoots().size());
        assertTrue(exec("misspelt line").startsWith("error: "));
    }
}
