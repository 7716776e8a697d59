package DA.daswordartonmine;

import static DA.daswordartonmine.ModLoadTest.*;
import static net.minecraftforge.server.HostConsole.*;
import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.capability.SaoPlayerCapability.SaoPlayerData;
import DA.daswordartonmine.common.combat.PlayerDamageResolver;
import DA.daswordartonmine.common.config.SaoConfig;
import net.minecraft.world.damagesource.DamageSource;
import org.junit.jupiter.api.Test;

class ProgressionTest {
    @Test void mobKillLevelsUp() {
        assertTrue(x("join PgA", "spawn PgZ 320", "hurt PgZ 320 PgA").matches("(?s).*SyncSaoData.*LevelUp.*XpGain.*"));
        SaoPlayerData d = data(player("PgA"));
        assertEquals("3 20 6 1", d.getLevel() + " " + d.getXp() + " " + d.getSkillPoints() + " " + d.getMobKills());
    }

    @Test void deathKeepsDataLosesXp() {
        x("join PgD");
        data(player("PgD")).addXp(150);
        assertTrue(x("hurt PgD 30").contains("SyncSaoData"));
        SaoPlayerData d = data(player("PgD"));
        assertEquals("2 45 150 1", d.getLevel() + " " + d.getXp() + " " + d.getTotalXp() + " " + d.getDeaths());
    }

    @Test void strengthAndIntelligenceBonuses() {
        x("join PgS", "spawn PgM 100");
        SaoPlayerData d = data(player("PgS"));
        d.addXp(100);
        d.spendSkillPoint("strength");
        d.spendSkillPoint("intelligence");
        x("hurt PgM 10 PgS", "hurt PgM 10 PgS magic");
        SaoConfig.STRENGTH_AFFECTS_MAGIC_DAMAGE.set(true);
        try { assertTrue(x("hurt PgM 10 PgS magic").contains("health 69.5")); } finally { SaoConfig.STRENGTH_AFFECTS_MAGIC_DAMAGE.set(false); }
        assertTrue(x("hurt PgS 1 PgS").contains("health 19.0"));
        assertSame(player("PgS"), PlayerDamageResolver.resolve(new DamageSource("arrow", null, player("PgS"))));
    }

    @Test void spendPointAndSpeedTier() {
        SaoPlayerData d = data(player(me()));
        int agility = d.getAgility() + 5;
        for (int i = 0; i < 5; i++) {
            d.addXp(d.getXpToNextLevel());
            x("send PacketSpendSkillPoint agility");
        }
        x("send PacketSpendSkillPoint luck");
        assertEquals(agility, ClientSaoData.agility);
        x("send PacketSetSpeedTier 9");
        assertEquals(d.getMaxUnlockedSpeedTier(), ClientSaoData.speedTier);
        assertTrue(localPlayer().effects.toString().contains("speed " + (d.getSpeedTier() - 1) + " (infinite)"));
    }

    @Test void swordTooltip() {
        ClientSaoData.strength = 15;
        assertTrue(x("tooltip daswordartonmine:sao_sword").contains("Attack: 7 +(2.8)  [WHITE]7  [BLUE] +(2.8)"));
    }

    @Test void xpFloorAndNoPoints() {
        SaoPlayerData d = new SaoPlayerData();
        d.addXp(-5);
        assertFalse(d.spendSkillPoint("strength"));
        assertEquals(0, d.getXp());
    }
}
