package DA.daswordartonmine;

import static DA.daswordartonmine.ModLoadTest.*;
import static net.minecraftforge.server.HostConsole.*;
import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.server.DuelManager;
import org.junit.jupiter.api.Test;

class SocialTest {
    static void has(String line, String text) {
        assertTrue(exec(line).contains(text));
    }

    @Test void party() {
        String l = me();
        exec("join B1");
        has(l + " /party invite " + l, "failure");
        has("B1 /party accept", "failure");
        exec(l + " /party invite B1"); exec("B1 /party accept");
        exec("tick 20");
        assertEquals(2, ClientSaoData.partyMembers.size());
        exec("B1 /party leave");
        has(l + " /party leave", "not in a party");
        SaoConfig.ENABLE_PARTY_SYSTEM.set(false);
        try { has("B1 /party accept", "disabled"); } finally { SaoConfig.ENABLE_PARTY_SYSTEM.set(true); }
    }

    @Test void sharedXp() {
        me();
        exec("join B3a"); exec("join B3b"); exec("spawn B3m 10");
        exec("B3a /party invite B3b"); exec("B3b /party accept");
        exec("hurt B3m 10 B3a");
        has("show B3b", "totalXp=5");
    }

    @Test void guild() {
        String l = me();
        exec("join B4a");
        exec(l + " /guild create B4g");
        has("B4a /guild create b4g", "taken");
        has("B4a /guild accept", "failure");
        exec(l + " /guild invite B4a"); exec("B4a /guild accept");
        has("B4a /guild invite " + l, "leader");
        assertEquals(2, ClientSaoData.guildMembers.size());
        has(l + " /guild leave", "client <- PacketGuildUpdate");
        has("B4a /guild invite " + l, "sent");
    }

    @Test void duel() {
        String l = me();
        exec("join B5"); exec("join B6");
        has("B5 /duel B5", "failure");
        exec("B5 /duel " + l);
        assertEquals("B5", ClientSaoData.duelRequestFrom);
        has("send PacketDuelResponse false", "declined");
        exec("B5 /duel " + l);
        exec("send PacketDuelResponse true");
        has("hurt B5 99", "client <- PacketSaoToast");
        exec("B6 /duel B5");
        DuelManager.respond(player("B5"), true);
        has("hurt B5 10 B6", "not hurt");
        has("hurt B5 10 B6", "was hurt");
    }
}
