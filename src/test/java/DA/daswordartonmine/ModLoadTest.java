package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.common.network.NetworkHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.HostConsole;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void loadsItemsMessagesAndCommands() {
        assertTrue(HostConsole.exec("join L0").contains("L0 joined"));
        for (String id : new String[] {"sao_sword", "canne_a_peche", "immortal_object"})
            assertNotNull(ForgeRegistries.ITEMS.getValue(Daswordartonmine.loc(id)));
        assertEquals(22, NetworkHandler.CHANNEL.messageTypes().size());
        assertEquals(3, HostConsole.COMMANDS.getRoots().size());
        assertTrue(HostConsole.exec("misspelt line").startsWith("error: "));
    }
}
