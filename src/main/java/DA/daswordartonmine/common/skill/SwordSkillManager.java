/*
 * Holds a fixed table of sword skills and runs one for a server player. useSkill looks the skill
 * up, refuses it with a warning toast when the player's level is below the skill tier's minimum,
 * then strikes the nearest living entity in front up to combo times. Last, it applies any extra
 * effect tied to the skill id. near is shared by both the targeting step and the area effects.
 */
package DA.daswordartonmine.common.skill;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;
import DA.daswordartonmine.common.network.NetworkHandler;

import java.util.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class SwordSkillManager {
    public record SkillDef(String id, String name, int combo, String permission) {}

    /**
     * The LinkedHashMap keeps the order in which the static block adds skills, which is the order
     * that SKILLS.keySet() lists.
     */
    public static final Map<String, SkillDef> SKILLS = new LinkedHashMap<>();
    /**
     * REACH is the radius for combo targets and SENSE is the radius for searching and tracking.
     */
    private static final double REACH = 4, SENSE = 16;

    static {
        add("horizontal", "Horizontal", 1, "basic");
        add("slant", "Slant", 1, "basic");
        add("sonic_leap", "Sonic Leap", 1, "basic");
        add("vorpal_strike", "Vorpal Strike", 1, "advanced");
        add("starburst_stream", "Starburst Stream", 16, "unique");
        add("the_eclipse", "The Eclipse", 27, "unique");
        add("double_circular", "Double Circular", 2, "unique");
        add("parrying", "Parrying", 0, "basic");
        add("spinning_shield", "Spinning Shield", 0, "advanced");
        add("battle_healing", "Battle Healing", 0, "advanced");
        add("blade_throwing", "Blade Throwing", 1, "advanced");
        add("searching", "Searching", 0, "basic");
        add("tracking", "Tracking", 0, "advanced");
    }

    private static void add(String id, String name, int combo, String tier) {
        SKILLS.put(id, new SkillDef(id, name, combo, "sao.skill." + tier));
    }

    public static void useSkill(ServerPlayer player, String id) {
        SkillDef def = SKILLS.get(id);
        if (def == null) return;
        // Level needed per tier: advanced needs 10, unique needs 25, and any other permission
        // needs 1. For example, the_eclipse is unique, so it is locked below level 25.
        int need = switch (def.permission()) { case "sao.skill.advanced" -> 10; case "sao.skill.unique" -> 25; default -> 1; };
        if (player.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).orElse(null).getLevel() < need) {
            NetworkHandler.sendToastToClient(player, "Skill locked", def.name() + " unlocks at level " + need, "warning");
            return;
        }
        if (def.combo() > 0) {
            // Nearest living entity in front (dot with the look vector > 0) within reach
            Vec3 look = player.m_20154_();
            LivingEntity target = null;
            // best starts at REACH squared (16), so only entities whose squared distance is at
            // most 16 can be chosen. Each closer entity lowers best, and one at an equal distance
            // replaces the earlier one.
            double best = REACH * REACH;
            for (LivingEntity e : near(player, REACH)) {
                double dx = e.m_20185_() - player.m_20185_(), dy = e.m_20186_() - player.m_20186_(), dz = e.m_20189_() - player.m_20189_();
                double d = dx * dx + dy * dy + dz * dz;
                // A positive dot product with the look vector keeps only entities in the
                // half-space in front of the player.
                if (d <= best && dx * look.f_82479_ + dy * look.f_82480_ + dz * look.f_82481_ > 0) { target = e; best = d; }
            }
            // Stops early once the target's m_6084_ turns false. the_eclipse therefore makes up to
            // 27 m_5706_ calls, and f_19802_ is zeroed before each one.
            for (int i = 0; target != null && i < def.combo() && target.m_6084_(); i++) {
                target.f_19802_ = 0;
                player.m_5706_(target);
            }
        }
        // Runs after any strikes. Ids that are not listed here have no extra effect.
        switch (id) {
            case "battle_healing" -> player.m_5634_(6);
            case "parrying", "spinning_shield" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 1));
            case "searching", "tracking" -> near(player, SENSE).forEach(e -> e.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0)));
        }
    }

    /**
     * The box grown by r is axis-aligned, so its corners reach past r. That is why the targeting
     * loop checks squared distance again. The player itself and entities whose m_6084_ is false
     * are left out.
     */
    private static List<LivingEntity> near(ServerPlayer player, double r) {
        return player.m_9236_().m_45976_(LivingEntity.class, player.m_20191_().m_82400_(r)).stream()
                .filter(e -> e != player && e.m_6084_()).toList();
    }
}
