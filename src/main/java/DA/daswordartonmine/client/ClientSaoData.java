package DA.daswordartonmine.client;

import java.util.*;

import net.minecraft.world.item.ItemStack;

/**
 * Client-side copy of what the server sends. Packets write these fields on the main thread.
 */
public class ClientSaoData {
    public static int level = 1, xp, totalXp, mobKills, playerKills, deaths;
    public static int strength = 1, agility = 1, vitality = 1, intelligence = 1, wisdom = 1;
    public static int skillPoints, xpToNextLevel, speedTier, maxUnlockedSpeedTier;
    public static String title = "", cursorColor = "";
    public static int lastXpGain, lastLevelUp;

    public static String guildName = "", guildRank = "";
    public static final List<GuildMemberInfo> guildMembers = new ArrayList<>();
    public record GuildMemberInfo(String name, String rank, boolean online) {}

    public static final List<PartyMemberInfo> partyMembers = new ArrayList<>();
    public record PartyMemberInfo(String name, float health, float maxHealth) {}
    /** Name of the player who challenged us, or null. */
    public static String duelRequestFrom;

    public record Toast(String title, String message, String type) {}
    public static final List<Toast> toasts = new ArrayList<>();
    public record DamageNumber(double x, double y, double z, float damage, boolean critical) {}
    public static final List<DamageNumber> damageNumbers = new ArrayList<>();

    /** Pending loot offer: the item entity id (-1 when none) and its stack. */
    public static int lootOfferEntityId = -1;
    public static ItemStack lootOfferStack = ItemStack.f_41583_;
    public static final List<ItemStack> recentLoot = new ArrayList<>();

    /** Immortal object status by entity id. */
    public static final Map<Integer, Boolean> immortalActive = new HashMap<>();

    public static void setImmortalObjectActive(int entityId, boolean active) { immortalActive.put(entityId, active); }

    public static void addRecentLoot(ItemStack stack) { recentLoot.add(0, stack); }
}
