/*
 * Holds one player's leveling state behind a Forge capability: level, XP, kill and death counts,
 * five stats, skill points, speed tier, title and cursor colour. XP gains raise the level and
 * grant skill points, which spendSkillPoint turns into stat increases; agility in turn caps the
 * speed tier. syncToClient pushes the whole record to the owning client and sends a separate
 * level-up packet only when the level has risen since the previous sync. serializeNBT and
 * deserializeNBT round-trip every field under fixed keys.
 */
package DA.daswordartonmine.common.capability;

import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.network.NetworkHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.capabilities.*;

public class SaoPlayerCapability {
    /**
     * The anonymous CapabilityToken subclass keeps the SaoPlayerData type argument available at
     * runtime, which CapabilityManager.get needs to find the capability.
     */
    public static final Capability<SaoPlayerData> SAO_PLAYER_CAP = CapabilityManager.get(new CapabilityToken<>() {});

    public static class SaoPlayerData {
        private int level = 1, xp, totalXp, mobKills, playerKills, deaths;
        private int strength = 1, agility = 1, vitality = 1, intelligence = 1, wisdom = 1;
        private int skillPoints, speedTier;
        private int lastSyncedLevel = 1; // saved, so a respawn doesn't announce the level again
        private String title = "Player", cursorColor = "green";

        public int getLevel() { return level; }
        public int getXp() { return xp; }
        public int getTotalXp() { return totalXp; }
        public int getMobKills() { return mobKills; }
        public int getPlayerKills() { return playerKills; }
        public int getDeaths() { return deaths; }
        public int getStrength() { return strength; }
        public int getAgility() { return agility; }
        public int getVitality() { return vitality; }
        public int getIntelligence() { return intelligence; }
        public int getWisdom() { return wisdom; }
        public int getSkillPoints() { return skillPoints; }
        public String getTitle() { return title; }
        public String getCursorColor() { return cursorColor; }
        public int getSpeedTier() { return speedTier; }

        /**
         * Each level costs 100 times the current level: level 1 needs 100, level 5 needs 500.
         */
        public int getXpToNextLevel() { return 100 * level; }

        // A loss stops at 0 XP and never takes a level.
        public void addXp(int amount) {
            // Only gains are added to totalXp, so a loss never lowers it.
            if (amount > 0) totalXp += amount;
            xp = Math.max(0, xp + amount);
            // Loops so one large gain can cross several levels. From level 1 with 50 XP, adding
            // 280 gives 330, then 230 at level 2 (which needs 200), then 30 at level 3, with 6
            // skill points gained.
            while (xp >= getXpToNextLevel()) {
                xp -= getXpToNextLevel();
                level++;
                skillPoints += 3;
            }
        }

        public void addMobKill() { mobKills++; }
        public void addPlayerKill() { playerKills++; }
        public void addDeath() { deaths++; }

        /**
         * With the default 0.2 per point, strength 6 gives (6 - 1) * 0.2 = 1.0; strength 1 or
         * below gives 0.
         */
        public float getBonusDamage() { return (float) Math.max(0, (strength - 1) * SaoConfig.DAMAGE_PER_STRENGTH.get()); }

        /**
         * Same shape as the strength bonus with its own factor: at the default 0.1, intelligence
         * 11 gives 1.0.
         */
        public float getBonusIntelligenceWeaponDamage() {
            return (float) Math.max(0, (intelligence - 1) * SaoConfig.DAMAGE_PER_INTELLIGENCE.get());
        }

        public boolean spendSkillPoint(String stat) {
            // The point check comes first, so with no points even an unknown stat returns false.
            // With points, an unknown stat returns false without spending one; names must match
            // these lower-case strings exactly.
            if (skillPoints <= 0) return false;
            switch (stat) {
                case "strength" -> strength++;
                case "agility" -> agility++;
                case "vitality" -> vitality++;
                case "intelligence" -> intelligence++;
                case "wisdom" -> wisdom++;
                default -> { return false; }
            }
            skillPoints--;
            return true;
        }

        // One tier per 5 agility points above 1, up to 3.
        public int getMaxUnlockedSpeedTier() { return Math.min(3, (agility - 1) / 5); }

        /**
         * Clamps into 0..getMaxUnlockedSpeedTier(). Agility 1 to 5 allows tier 0, 6 allows 1, 11
         * allows 2, and 16 or more allows 3; with agility 8, a request for 3 stores 1 and a
         * request for -2 stores 0.
         */
        public void setSpeedTier(int tier) { speedTier = Math.max(0, Math.min(tier, getMaxUnlockedSpeedTier())); }

        /**
         * Sends the full data first, then the level-up notice. Several levels gained between syncs
         * produce one notice carrying the latest level.
         */
        public void syncToClient(ServerPlayer player) {
            NetworkHandler.sendSaoDataToClient(player, this);
            if (level > lastSyncedLevel) NetworkHandler.sendLevelUpToClient(player, level);
            // Updated on every sync, even when the level did not rise, so the next comparison is
            // against the level last sent.
            lastSyncedLevel = level;
        }

        /**
         * These keys must match the ones read in deserializeNBT; renaming only one side breaks the
         * round trip for that value.
         */
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("level", level);
            tag.m_128405_("xp", xp);
            tag.m_128405_("totalXp", totalXp);
            tag.m_128405_("mobKills", mobKills);
            tag.m_128405_("playerKills", playerKills);
            tag.m_128405_("deaths", deaths);
            tag.m_128405_("strength", strength);
            tag.m_128405_("agility", agility);
            tag.m_128405_("vitality", vitality);
            tag.m_128405_("intelligence", intelligence);
            tag.m_128405_("wisdom", wisdom);
            tag.m_128405_("skillPoints", skillPoints);
            tag.m_128405_("speedTier", speedTier);
            tag.m_128405_("lastSyncedLevel", lastSyncedLevel);
            tag.m_128359_("title", title);
            tag.m_128359_("cursorColor", cursorColor);
            return tag;
        }

        /**
         * Overwrites every field, including the construction defaults such as title "Player" and
         * cursor colour "green".
         */
        public void deserializeNBT(CompoundTag tag) {
            level = tag.m_128451_("level");
            xp = tag.m_128451_("xp");
            totalXp = tag.m_128451_("totalXp");
            mobKills = tag.m_128451_("mobKills");
            playerKills = tag.m_128451_("playerKills");
            deaths = tag.m_128451_("deaths");
            strength = tag.m_128451_("strength");
            agility = tag.m_128451_("agility");
            vitality = tag.m_128451_("vitality");
            intelligence = tag.m_128451_("intelligence");
            wisdom = tag.m_128451_("wisdom");
            skillPoints = tag.m_128451_("skillPoints");
            speedTier = tag.m_128451_("speedTier");
            lastSyncedLevel = tag.m_128451_("lastSyncedLevel");
            title = tag.m_128461_("title");
            cursorColor = tag.m_128461_("cursorColor");
        }
    }
}
