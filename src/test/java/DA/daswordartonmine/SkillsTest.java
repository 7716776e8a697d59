package DA.daswordartonmine;

import static DA.daswordartonmine.client.ClientSkillSlots.*;
import static DA.daswordartonmine.common.skill.SwordSkillManager.*;
import static DA.daswordartonmine.ModLoadTest.*;
import static net.minecraftforge.server.HostConsole.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

class SkillsTest {
    // Local client's lines: "@" its name, "+x" give @ minecraft:x, "Xyz" send PacketXyz
    static String run(String... lines) {
        String out = "";
        for (String l : lines)
            out += exec((Character.isUpperCase(l.charAt(0)) ? "send Packet" : "") + l.replace("+", "give @ minecraft:").replace("@", me()));
        return out;
    }

    @Test void skills() {
        assertEquals("[horizontal, slant, sonic_leap, vorpal_strike, starburst_stream, the_eclipse, double_circular, parrying, "
                + "spinning_shield, battle_healing, blade_throwing, searching, tracking]", SKILLS.keySet().toString());
        assertEquals(new SkillDef("searching", "Searching", 0, "sao.skill.basic"), SKILLS.get("searching"));
    }

    @Test void bindScreen() {
        assertTrue(run("key K", "tick 20", "click 30 120", "click 140 40", "scroll -5", "click 30 200", "click 200 40", "key K")
                .matches("(?s).*open.*close\nscreen: none\n"));
        assertEquals("horizontal tracking", getSlot(0) + " " + getSlot(1));
    }

    @Test void treeScreen() {
        assertTrue(run("key J", "key escape").endsWith("TreeScreen\nsound daswordartonmine:ui.back\nscreen: none\n"));
    }

    @Test void keysEmptySlotUnknownId() {
        setSlot(2, "nope");
        setSlot(3, "");
        assertTrue(run("key B").matches("(?s).*UseSkill[^T]*"));
        assertFalse(run("key N").contains("UseSkill"));
    }

    @Test void useLockedOutOfReach() {
        run("spawn S5 1000 0 64 1", "spawn S5b 50 0 64 -1", "spawn S5c 50 0 64 6", "UseSkill horizontal");
        LivingEntity z = (LivingEntity) entity("S5");
        float hit = 1000 - z.m_21223_();
        assertTrue(hit > 0 && run("UseSkill the_eclipse").contains("Toast") && z.m_21223_() == 1000 - hit);
        data(localPlayer()).addXp(99999);
        String out = run("UseSkill the_eclipse", "hurt @ 5", "UseSkill battle_healing", "UseSkill spinning_shield", "UseSkill tracking", "show @", "show S5b", "show S5c");
        assertTrue(z.m_21223_() == 1000 - 28 * hit && out.matches("(?s).*20.0/20.0.*resistance.*S5b: health 50.0.*glowing.*S5c: health 50.0.*"));
    }
}
