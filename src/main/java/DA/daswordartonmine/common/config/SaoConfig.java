/*
 * Defines the mod's numbers and toggles on one ForgeConfigSpec builder. They cover XP from kills
 * and loss on death, bonus damage from strength and intelligence, party XP sharing, and the
 * fishing rod multiplier. Static fields initialise in order, so BUILDER must come first and SPEC
 * last; a value defined after SPEC is built would not be part of it.
 */
package DA.daswordartonmine.common.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

public class SaoConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ConfigValue<Double> MOB_XP_MULTIPLIER = BUILDER.defineInRange("mobXpMultiplier", 1.0, 0.0, 100.0);
    public static final ConfigValue<Integer> MIN_XP_PER_KILL = BUILDER.defineInRange("minXpPerKill", 5, 0, 10000);
    // Fraction of the current XP lost on death: 0.1 is 10%.
    public static final ConfigValue<Double> DEATH_XP_LOSS_PERCENT = BUILDER.defineInRange("deathXpLossPercent", 0.1, 0.0, 1.0);

    public static final ConfigValue<Boolean> ENABLE_UNIVERSAL_STRENGTH_DAMAGE = BUILDER.define("enableUniversalStrengthDamage", true);
    public static final ConfigValue<Boolean> STRENGTH_AFFECTS_MAGIC_DAMAGE = BUILDER.define("strengthAffectsMagicDamage", false);
    /**
     * Feeds SaoPlayerData.getBonusDamage: at 0.2, strength 11 adds (11 - 1) * 0.2 = 2.0.
     */
    public static final ConfigValue<Double> DAMAGE_PER_STRENGTH = BUILDER.defineInRange("damagePerStrength", 0.2, 0.0, 100.0);
    public static final ConfigValue<Boolean> ENABLE_UNIVERSAL_INTELLIGENCE_DAMAGE = BUILDER.define("enableUniversalIntelligenceDamage", true);
    public static final ConfigValue<Double> DAMAGE_PER_INTELLIGENCE = BUILDER.defineInRange("damagePerIntelligence", 0.1, 0.0, 100.0);

    public static final ConfigValue<Boolean> ENABLE_PARTY_SYSTEM = BUILDER.define("enablePartySystem", true);
    public static final ConfigValue<Boolean> PARTY_SHARED_XP = BUILDER.define("partySharedXp", true);
    public static final ConfigValue<Double> PARTY_XP_SHARE_RADIUS = BUILDER.defineInRange("partyXpShareRadius", 32.0, 0.0, 1000.0);
    public static final ConfigValue<Boolean> PARTY_DIVIDE_XP_AMONG_MEMBERS = BUILDER.define("partyDivideXpAmongMembers", true);

    /**
     * The lower bound is 1, so the configured multiplier cannot be 0.
     */
    public static final ConfigValue<Integer> FISHING_ROD_MULTIPLIER = BUILDER.defineInRange("fishingRodMultiplier", 2, 1, 64);

    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
