/*
 * Exercises the mod's features through HostConsole lines: players join, are hurt, give items, send
 * packets and use keys. Each test checks the printed output, the server capability data, or static
 * client mirrors such as ClientSaoData and ClientSkillSlots. x turns the short line syntax into
 * console commands, has checks that given parts appear in order, and inv reports the local
 * inventory's filled slots. Configs changed in a test are reset in finally, so later tests on the
 * shared host see the defaults.
 */
package DA.daswordartonmine;

import static DA.daswordartonmine.client.ClientSaoData.*;
import static DA.daswordartonmine.client.ClientSkillSlots.*;
import static DA.daswordartonmine.common.capability.SaoPlayerCapability.SAO_PLAYER_CAP;
import static DA.daswordartonmine.common.skill.SwordSkillManager.*;
import static net.minecraftforge.server.HostConsole.*;
import static org.junit.jupiter.api.Assertions.*;

import DA.daswordartonmine.client.ClientSaoData.*;
import DA.daswordartonmine.common.capability.SaoPlayerCapability.SaoPlayerData;
import DA.daswordartonmine.common.combat.PlayerDamageResolver;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.server.DuelManager;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

// Every job through the host console. The host is shared by all tests, so each test names its own players.
class JobsTest {
    // The local client's player (the first to join).
    static String me() {
        // Joins "Local" only when there is no local player yet, so every test can rely on one
        // existing.
        if (localPlayer() == null) exec("join Local");
        return localPlayer().m_7755_().getString();
    }

    // Runs lines split at ";": "@" is the local player, "+id n" gives it minecraft:id, "Packet…" it sends.
    static String x(String lines) {
        String out = "";
        // The "Packet" check runs before the replacements. A leading "+" is then expanded, and
        // every "@" becomes the local name. For example, "+cobblestone 100" becomes "give Local
        // minecraft:cobblestone 100", and "PacketUseSkill slant" becomes "send PacketUseSkill
        // slant".
        for (String l : lines.split(";")) out += exec((l.startsWith("Packet") ? "send " : "") + l.replaceFirst("^\\+", "give @ minecraft:").replace("@", me()));
        return out;
    }

    // Whether the lines printed these parts, in this order.
    static boolean has(String lines, String... parts) {
        String out = x(lines);
        int at = 0;
        // Each search starts from the index where the previous part was found.
        for (String p : parts) if ((at = out.indexOf(p, at)) < 0) return false;
        return true;
    }

    static SaoPlayerData data(String name) { return player(name).getCapability(SAO_PLAYER_CAP).orElse(null); }

    // Empties the local inventory, runs the lines, then "=>" and "slot:count" of its filled slots.
    static String inv(String lines) {
        var inv = player(me()).m_150109_();
        // Each of the first 41 slots is set to ItemStack.f_41583_, so only this test's items are
        // left.
        for (int i = 0; i < 41; i++) inv.m_6836_(i, ItemStack.f_41583_);
        String out = x(lines) + "=>";
        for (int i = 0; i < 41; i++) if (!inv.m_8020_(i).m_41619_()) out += " " + i + ":" + inv.m_8020_(i).m_41613_();
        return out;
    }

    // Start: items, messages and commands
    @Test void loadsItemsMessagesAndCommands() {
        assertTrue(has("join L0", "L0 joined"));
        for (String id : new String[] {"sao_sword", "canne_a_peche", "immortal_object"}) assertNotNull(ForgeRegistries.ITEMS.getValue(Daswordartonmine.loc(id)));
        // Expects 22 registered message types and 3 root commands. A line the console does not
        // understand should print text starting with "error: ".
        assertEquals(22, NetworkHandler.CHANNEL.messageTypes().size());
        assertEquals(3, COMMANDS.getRoots().size());
        assertTrue(x("misspelt line").startsWith("error: "));
    }

    // Progression and combat bonuses
    @Test void mobKillLevelsUp() {
        assertTrue(has("join PgA;spawn PgZ 320;hurt PgZ 320 PgA", "SyncSaoData", "LevelUp", "XpGain"));
        SaoPlayerData d = data("PgA");
        // The expected order is level, xp, skill points and mob kills after one kill of a
        // 320-health mob.
        assertEquals("3 20 6 1", d.getLevel() + " " + d.getXp() + " " + d.getSkillPoints() + " " + d.getMobKills());
    }

    // The death burst too.
    @Test void deathKeepsDataLosesXp() {
        x("join PgD");
        data("PgD").addXp(150);
        // A 30-point hurt should kill PgD, sync the data, and print the particle counts of the
        // death burst.
        assertTrue(has("hurt PgD 30", "SyncSaoData", "{daswordartonmine:sao_death=60, minecraft:end_rod=30}"));
        SaoPlayerData d = data("PgD");
        assertEquals("2 45 150 1", d.getLevel() + " " + d.getXp() + " " + d.getTotalXp() + " " + d.getDeaths());
    }

    @Test void strengthAndIntelligenceBonuses() {
        x("join PgS;spawn PgM 100");
        SaoPlayerData d = data("PgS");
        d.addXp(100);
        d.spendSkillPoint("strength");
        d.spendSkillPoint("intelligence");
        x("hurt PgM 10 PgS;hurt PgM 10 PgS magic");
        SaoConfig.STRENGTH_AFFECTS_MAGIC_DAMAGE.set(true);
        // Three 10-point hits, the last one magic and counted with strength, are expected to leave
        // PgM at 69.5.
        try { assertTrue(has("hurt PgM 10 PgS magic", "health 69.5")); } finally { SaoConfig.STRENGTH_AFFECTS_MAGIC_DAMAGE.set(false); }
        assertTrue(has("hurt PgS 1 PgS", "health 19.0"));
        // An arrow source whose entity is PgS resolves to PgS itself.
        assertSame(player("PgS"), PlayerDamageResolver.resolve(new DamageSource("arrow", player("PgS"))));
    }

    @Test void spendPointAndSpeedTier() {
        SaoPlayerData d = data(me());
        int expected = d.getAgility() + 5;
        for (int i = 0; i < 5; i++) {
            // Each round adds exactly the XP for one level and then spends its point on agility.
            // After 5 rounds, the client mirror should show agility 5 higher.
            d.addXp(d.getXpToNextLevel());
            x("PacketSpendSkillPoint agility");
        }
        x("PacketSpendSkillPoint luck;PacketSetSpeedTier 9");
        assertEquals(expected, agility);
        // Tier 9 was requested, so the client is expected to hold the highest unlocked tier
        // instead. show should then list the amplifier as that tier minus one.
        assertEquals(d.getMaxUnlockedSpeedTier(), speedTier);
        assertTrue(has("show @", "speed " + (speedTier - 1) + " (infinite)"));
    }

    @Test void swordTooltip() {
        // Sets the client strength mirror directly before the tooltip is built.
        strength = 15;
        assertTrue(has("tooltip daswordartonmine:sao_sword", "Attack: 7 +(2.8)  [WHITE]7  [BLUE] +(2.8)"));
    }

    @Test void xpFloorAndNoPoints() {
        SaoPlayerData d = new SaoPlayerData();
        // A negative gain on fresh data leaves XP at 0 and gives no point to spend.
        d.addXp(-5);
        assertFalse(d.spendSkillPoint("strength"));
        assertEquals(0, d.getXp());
    }

    // Items, fishing, toasts and loot
    @Test void fishingMultiplier() {
        x("join IlF;give IlF daswordartonmine:canne_a_peche");
        var inv = player("IlF").m_150109_();
        // Moves one rod from slot 0 into slot 40, leaving slot 0 free for the catch.
        inv.m_6836_(40, inv.m_7407_(0, 1));
        // With the default multiplier of 2, a catch of 2 cod gives 4. After setting it to 1, one
        // more cod brings the stack to 5.
        assertTrue(has("fish IlF minecraft:cod 2;show IlF", "slot 0: 4 minecraft:cod"));
        SaoConfig.FISHING_ROD_MULTIPLIER.set(1);
        try { assertTrue(has("fish IlF minecraft:cod;show IlF", "slot 0: 5 minecraft:cod")); } finally { SaoConfig.FISHING_ROD_MULTIPLIER.set(2); }
    }

    @Test void immortalObject() {
        assertTrue(has("join IlI;give IlI daswordartonmine:immortal_object;hurt IlI 15", "[IlI] IlI cannot be killed", "not hurt, health 10.0"));
        String again = x("hurt IlI 1");
        // The "cannot be killed" message appears only on the first blocked hit.
        assertTrue(again.contains("not hurt, health 10.0") && !again.contains("cannot"));
        int id = player("IlI").m_19879_();
        assertTrue(immortalActive.get(id));
        player("IlI").m_150109_().m_7407_(0, 1);
        // With the item taken from slot 0, 20 ticks should clear the immortal flag for this entity
        // id.
        x("tick 20");
        assertFalse(immortalActive.get(id));
    }

    @Test void toastsDamageNumbersLoot() {
        x("call sendToastToClient @ Hi There info;call sendDamageNumberToTracking @ 1 2 3 4.5 true");
        assertTrue(toasts.contains(new Toast("Hi", "There", "info")) && damageNumbers.contains(new DamageNumber(1, 2, 3, 4.5f, true)));
        // The entity id is taken from the item command's output by removing every non-digit.
        int id = Integer.parseInt(x("item minecraft:cobblestone 5 @").replaceAll("\\D", ""));
        x("call sendLootPickupToClient @ " + id + " minecraft:cobblestone");
        assertEquals(id, lootOfferEntityId);
        var e = SERVER.level.m_6815_(id);
        e.m_6034_(9, 0, 9);
        // With the item moved to 9,0,9, neither a declined response, an unknown id (-5), nor an
        // accepted response should print RecentLoot.
        assertFalse(has("PacketLootResponse " + id + " false;PacketLootResponse -5 true;PacketLootResponse " + id + " true", "RecentLoot"));
        e.m_6034_(0, 64, 0);
        assertTrue(has("PacketLootResponse " + id + " true", "RecentLoot"));
        assertFalse(e.m_6084_());
    }

    // Parties, guilds and duels
    @Test void party() {
        // Inviting oneself fails, and B1 then has no invite to accept.
        assertTrue(has("join B1;@ /party invite @;B1 /party accept", "failure", "failure"));
        x("@ /party invite B1;B1 /party accept;tick 20");
        assertEquals(2, partyMembers.size());
        // After B1 leaves, the party of one is dissolved, so the local player's leave reports "not
        // in a party".
        assertTrue(has("B1 /party leave;@ /party leave", "not in a party"));
        SaoConfig.ENABLE_PARTY_SYSTEM.set(false);
        try { assertTrue(has("B1 /party accept", "disabled")); } finally { SaoConfig.ENABLE_PARTY_SYSTEM.set(true); }
    }

    @Test void partySharesXp() {
        // B3a kills a 10-health mob, and party member B3b is expected to get a totalXp of 5.
        assertTrue(has("join B3a;join B3b;spawn B3m 10;B3a /party invite B3b;B3b /party accept;hurt B3m 10 B3a;show B3b", "totalXp=5"));
    }

    @Test void guild() {
        // The name "b4g" counts as taken by "B4g", and B4a has no invite to accept.
        assertTrue(has("join B4a;@ /guild create B4g;B4a /guild create b4g;B4a /guild accept", "taken", "failure"));
        assertTrue(has("@ /guild invite B4a;B4a /guild accept;B4a /guild invite @", "leader"));
        assertEquals(2, guildMembers.size());
        // Once the local player leaves, B4a is the only member and therefore the leader, so its
        // invite is sent.
        assertTrue(has("@ /guild leave;B4a /guild invite @", "client <- PacketGuildUpdate", "sent"));
    }

    @Test void duel() {
        assertTrue(has("join B5;join B6;B5 /duel B5", "failure"));
        x("B5 /duel @");
        assertEquals("B5", duelRequestFrom);
        assertTrue(has("PacketDuelResponse false", "declined"));
        assertTrue(has("B5 /duel @;PacketDuelResponse true;hurt B5 99", "client <- PacketSaoToast"));
        x("B6 /duel B5");
        DuelManager.respond(player("B5"), true);
        // B6's duel with B5 starts directly through respond. The first 10-point hit is cancelled
        // and ends the duel, so the second lands as ordinary damage.
        assertTrue(has("hurt B5 10 B6;hurt B5 10 B6", "not hurt", "was hurt"));
    }

    // Sword skills, keys and screens
    @Test void skillList() {
        assertEquals("[horizontal, slant, sonic_leap, vorpal_strike, starburst_stream, the_eclipse, double_circular, parrying, "
                + "spinning_shield, battle_healing, blade_throwing, searching, tracking]", SKILLS.keySet().toString());
        assertEquals(new SkillDef("searching", "Searching", 0, "sao.skill.basic"), SKILLS.get("searching"));
    }

    @Test void bindScreen() {
        // The clicks and scroll are expected to bind horizontal to slot 0 and tracking to slot 1,
        // with the screen closed at the end.
        assertTrue(x("key K;tick 20;click 30 120;click 140 40;scroll -5;click 30 200;click 200 40;key K").matches("(?s).*open.*close\nscreen: none\n"));
        assertEquals("horizontal tracking", getSlot(0) + " " + getSlot(1));
    }

    @Test void treeScreen() { assertTrue(x("key J;key escape").endsWith("TreeScreen\nsound daswordartonmine:ui.back\nscreen: none\n")); }

    @Test void skillKeysEmptySlotUnknownId() {
        setSlot(2, "nope");
        setSlot(3, "");
        // Key B should send UseSkill and get no toast afterward, since useSkill ignores an unknown
        // id. Key N should send nothing.
        assertTrue(x("key B").matches("(?s).*UseSkill[^T]*"));
        assertFalse(has("key N", "UseSkill"));
    }

    @Test void useSkillLockedOutOfReach() {
        x("spawn S5 1000 0 64 1;spawn S5b 50 0 64 -1;spawn S5c 50 0 64 6;PacketUseSkill horizontal");
        LivingEntity z = (LivingEntity) entity("S5");
        float hit = 1000 - z.m_21223_();
        // the_eclipse needs level 25, so at a low level it only toasts and leaves S5's health
        // unchanged.
        assertTrue(hit > 0 && has("PacketUseSkill the_eclipse", "Toast") && z.m_21223_() == 1000 - hit);
        data(me()).addXp(99999);
        assertTrue(has("PacketUseSkill the_eclipse;hurt @ 5;PacketUseSkill battle_healing;PacketUseSkill spinning_shield;PacketUseSkill tracking;show @;show S5b;show S5c",
                "20.0/20.0", "resistance", "S5b: health 50.0", "glowing", "S5c: health 50.0"));
        // One horizontal hit plus 27 the_eclipse hits make 28 hits in total. S5b and S5c stay at
        // 50 because neither is chosen as a target.
        assertEquals(1000 - 28 * hit, z.m_21223_());
    }

    // Inventory and equipment requests
    @Test void move() { assertTrue(inv("+cobblestone 100;+iron_helmet;PacketInventoryMove 0 1;PacketInventoryMove 2 0").endsWith("=> 0:1 1:64 2:36")); }

    @Test void placeOne() { assertTrue(inv("+cobblestone 2;+iron_helmet;PacketInventoryPlaceOne 0 5;PacketInventoryPlaceOne 0 1").endsWith("=> 0:1 1:1 5:1")); }

    @Test void drop() {
        // The first drop takes one item, and the second drops the remaining 9 as the newest
        // entity.
        assertTrue(inv("+cobblestone 10;PacketInventoryDrop 0 false;PacketInventoryDrop 0 true").endsWith("=>"));
        assertEquals(9, ((ItemEntity) SERVER.level.entities.get(SERVER.level.entities.size() - 1)).m_32055_().m_41613_());
    }

    @Test void use() {
        String out = inv("+fishing_rod;PacketInventoryUse 0");
        assertTrue(out.contains("uses 1 minecraft:fishing_rod") && out.endsWith("=> " + localPlayer().m_150109_().f_35977_ + ":1"));
    }

    /**
     * 70 cobblestone collected into slot 1 should leave 64 there and 6 in slot 0.
     */
    @Test void collectSame() { assertTrue(inv("+cobblestone 70;PacketInventoryCollectSame 1").endsWith("=> 0:6 1:64")); }

    @Test void equipment() {
        // 2304 cobblestone is 36 stacks of 64. The helmet can only come back after the drop frees
        // slot 0.
        String out = inv("+iron_helmet;PacketEquipmentAction 0;+cobblestone 2304;PacketEquipmentAction 39;PacketInventoryDrop 0 true;PacketEquipmentAction 39");
        assertTrue(out.contains("=> 0:1 1:64") && out.endsWith("35:64"));
    }

    @Test void inventoryRefusals() {
        // Moving from an empty slot, using slot 41, dropping from -1 and using action 41 should
        // all leave the 5 cobblestone in slot 0 untouched.
        assertTrue(inv("+cobblestone 5;PacketInventoryMove 3 0;PacketInventoryMove 0 41;PacketInventoryDrop -1 true;PacketEquipmentAction 41").endsWith("=> 0:5"));
    }
}
