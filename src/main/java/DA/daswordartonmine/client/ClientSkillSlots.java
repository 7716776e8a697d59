package DA.daswordartonmine.client;

/** Skill ids bound to the R, V, B and N keys (slots 0..3); "" is an empty slot. */
public class ClientSkillSlots {
    private static final String[] SLOTS = {"", "", "", ""};

    public static String getSlot(int slot) { return SLOTS[slot]; }

    public static void setSlot(int slot, String skillId) { SLOTS[slot] = skillId; }
}
