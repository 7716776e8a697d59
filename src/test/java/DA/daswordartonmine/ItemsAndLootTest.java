package DA.daswordartonmine;

import static DA.daswordartonmine.ModLoadTest.*;
import static net.minecraftforge.server.HostConsole.*;
import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.config.SaoConfig;
import org.junit.jupiter.api.Test;

class ItemsAndLootTest {
    @Test void fishing() {
        exec("join IlF");
        exec("give IlF daswordartonmine:canne_a_peche");
        var inv = player("IlF").m_150109_();
        inv.m_6836_(40, inv.m_7407_(0, 1));
        assertTrue(exec("fish IlF minecraft:cod 2").contains("[2 minecraft:cod, 2 minecraft:cod]"));
        SaoConfig.FISHING_ROD_MULTIPLIER.set(1);
        try {
            assertTrue(exec("fish IlF minecraft:cod").contains("[1 minecraft:cod]"));
        } finally {
            SaoConfig.FISHING_ROD_MULTIPLIER.set(2);
        }
    }

    @Test void immortalObject() {
        exec("join IlI");
        exec("give IlI daswordartonmine:immortal_object");
        assertTrue(exec("hurt IlI 15").contains("[IlI] IlI cannot be killed"));
        assertTrue(exec("hurt IlI 1").contains("not hurt, health 10.0"));
        int id = player("IlI").m_19879_();
        assertTrue(ClientSaoData.immortalActive.get(id));
        player("IlI").m_150109_().m_7407_(0, 1);
        exec("tick 20");
        assertFalse(ClientSaoData.immortalActive.get(id));
    }

    @Test void deathBurstAndSounds() {
        exec("join IlD");
        assertTrue(exec("hurt IlD 30").contains("{daswordartonmine:sao_death=60, minecraft:end_rod=30}"));
        assertTrue((exec("key K") + exec("key escape")).matches("(?s).*ui.open.*ui.close.*"));
    }

    @Test void toastsDamageNumbersLoot() {
        String n = me();
        exec("call sendToastToClient " + n + " Hi There info");
        exec("call sendDamageNumberToTracking " + n + " 1 2 3 4.5 true");
        assertTrue(ClientSaoData.toasts.contains(new ClientSaoData.Toast("Hi", "There", "info"))
                && ClientSaoData.damageNumbers.contains(new ClientSaoData.DamageNumber(1, 2, 3, 4.5f, true)));
        int id = Integer.parseInt(exec("item minecraft:cobblestone 5 " + n).replaceAll("\\D", ""));
        exec("call sendLootPickupToClient " + n + " " + id + " minecraft:cobblestone");
        assertEquals(id, ClientSaoData.lootOfferEntityId);
        var e = SERVER.level.m_6815_(id);
        e.m_6034_(9, 0, 9);
        for (String r : new String[] {id + " false", "-5 true", id + " true"})
            assertFalse(exec("send PacketLootResponse " + r).contains("RecentLoot"));
        e.m_6034_(player(n).m_20185_(), player(n).m_20186_(), player(n).m_20189_());
        assertTrue(exec("send PacketLootResponse " + id + " true").contains("RecentLoot"));
        assertFalse(e.m_6084_());
    }
}
