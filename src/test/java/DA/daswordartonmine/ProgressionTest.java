package DA.daswordartonmine;

import static DA.daswordartonmine.common.capability.SaoPlayerCapability.*;
import static net.minecraftforge.server.HostConsole.*;
import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.combat.PlayerDamageResolver;
import DA.daswordartonmine.common.config.SaoConfig;
import net.minecraft.world.damagesource.DamageSource;
import org.junit.jupiter.api.Test;

class ProgressionTest {
    static String local() {
        if (localPlayer() == null) exec("join Local");
        return localPlayer().m_7755_().getString();
    }

    static SaoPlayerData data(String name) {
        return player(name).getCapability(SAO_PLAYER_CAP).orElse(null);
    }

    @Test void mobKillLevelsUp() {
        assertTrue(exec("join PgA").contains("PacketSyncSaoData"));
        exec("spawn PgZ 320");
        assertTrue(exec("hurt PgZ 320 PgA").contains("PacketLevelUp"));
        SaoPlayerData d = data("PgA");
        assertArrayEquals(new int[] {3, 20, 6, 1}, new int[] {d.getLevel(), d.getXp(), d.getSkillPoints(), d.getMobKills()});
    }

    @Test void deathKeepsData() {
        exec("join PgD");
        data("PgD").addXp(150);
        assertTrue(exec("hurt PgD 30").contains("PacketSyncSaoData"));
        SaoPlayerData d = data("PgD");
        assertArrayEquals(new int[] {2, 45, 150, 1}, new int[] {d.getLevel(), d.getXp(), d.getTotalXp(), d.getDeaths()});
    }

    @Test void bonuses() {
        exec("join PgS");
        exec("spawn PgM 100");
        SaoPlayerData d = data("PgS");
        d.addXp(100);
        d.spendSkillPoint("strength");
        d.spendSkillPoint("intelligence");
        exec("hurt PgM 10 PgS");
        exec("hurt PgM 10 PgS magic");
        SaoConfig.STRENGTH_AFFECTS_MAGIC_DAMAGE.set(true);
        try {
            assertTrue(exec("hurt PgM 10 PgS magic").contains("health 69.5"));
        } finally {
            SaoConfig.STRENGTH_AFFECTS_MAGIC_DAMAGE.set(false);
        }
        assertTrue(exec("hurt PgS 1 PgS").contains("health 19.0"));
        assertSame(player("PgS"), PlayerDamageResolver.resolve(new DamageSource("arrow", null, player("PgS"))));
    }

    @Test void spendPointAndSpeedTier() {
        SaoPlayerData d = data(local());
        int agility = d.getAgility() + 5;
        for (int i = 0; i < 5; i++) {
            d.addXp(d.getXpToNextLevel());
            exec("send PacketSpendSkillPoint agility");
        }
        assertEquals(agility, ClientSaoData.agility);
        exec("send PacketSetSpeedTier 9");
        assertEquals(d.getMaxUnlockedSpeedTier(), ClientSaoData.speedTier);
        assertTrue(localPlayer().effects.toString().contains("speed " + (d.getSpeedTier() - 1) + " (infinite)"));
    }

    @Test void swordTooltip() {
        ClientSaoData.strength = 15;
        assertTrue(exec("tooltip daswordartonmine:sao_sword").contains("Attack: 7 +(2.8)  [WHITE]7  [BLUE] +(2.8)"));
    }

    @Test void xpFloorAndNoPoints() {
        SaoPlayerData d = new SaoPlayerData();
        d.addXp(-5);
        assertFalse(d.spendSkillPoint("strength"));
        assertEquals(0, d.getXp());
    }
}
