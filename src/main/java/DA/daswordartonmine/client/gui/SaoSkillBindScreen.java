/*
 * Lets the player pick a skill from a scrollable grid and assign it to one of four key slots
 * labelled R, V, B and N, with assignments read and written through ClientSkillSlots. The drawing
 * pass m_88315_ recomputes hoveredSlot and hoveredSkill from the mouse position on every frame.
 * The click handler m_6375_ acts only on those stored values, so a click applies to whatever was
 * under the mouse when the screen was last drawn. A click on a skill card stores its id in
 * selectedSkillId, and a later click on a slot writes that id into the slot and clears the
 * selection. The wheel handler m_6050_ moves scrollOffset, while anim, advanced in m_86600_,
 * drives the cards' fade-in.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.client.ClientSkillSlots;
import DA.daswordartonmine.common.SaoSounds;
import DA.daswordartonmine.common.skill.SwordSkillManager;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Skill binding screen (K).
 * Top: 4 slots for R/V/B/N keys (with skill icons when assigned).
 * Bottom: full skill list.
 * Workflow: click a skill card -> it gets selected (gold border)
 *           click a slot -> assign it.
 */
public class SaoSkillBindScreen extends Screen {

    // ════════════════════════════════════════
    //  Textures
    // ════════════════════════════════════════
    private static ResourceLocation tex(String path) {
        return new ResourceLocation("daswordartonmine", "textures/gui/" + path);
    }

    /**
     * Maps a skill id to an icon family: several ids share the dual-blades or parrying art, and
     * any id not listed, unknown ones included, falls back to the one-handed straight sword icon.
     * on picks the _on variant, which is used for assigned slots and for hovered or selected
     * cards.
     */
    private static ResourceLocation getSkillIcon(String skillId, boolean on) {
        String base = switch (skillId) {
            case "starburst_stream", "the_eclipse", "double_circular" ->
                on ? "skills/dual_blades_on.png" : "skills/dual_blades.png";
            case "parrying", "spinning_shield" ->
                on ? "skills/parrying_on.png" : "skills/parrying.png";
            case "battle_healing" ->
                on ? "skills/battle_healing_on.png" : "skills/battle_healing.png";
            case "blade_throwing" ->
                on ? "skills/blade_throwing_on.png" : "skills/blade_throwing.png";
            case "searching" ->
                on ? "skills/searching_on.png" : "skills/searching.png";
            case "tracking" ->
                on ? "skills/tracking_on.png" : "skills/tracking.png";
            default ->
                on ? "skills/one-handed_straight_sword_on.png" : "skills/one-handed_straight_sword.png";
        };
        return tex(base);
    }

    private static final ResourceLocation SLOT_BG      = tex("hotbar/slot_bg.png");

    /** Skill entry with display info */
    private record SkillEntry(String id, String name, int combo, String tier) {}
    /**
     * Built once in the constructor; hoveredSkill holds an index into this list, and the grid
     * derives each card's row and column from that index.
     */
    private final List<SkillEntry> allSkills  = new ArrayList<>();
    /**
     * Both hover indexes are reset to -1 at the start of every draw and set again only when the
     * mouse is over a card or slot, so -1 means nothing is under the mouse.
     */
    private int hoveredSkill = -1;  // index in allSkills
    private int hoveredSlot  = -1;   // 0-3
    /**
     * Id of the last clicked card, or null when nothing is selected; while it is set, the title
     * shows the assign prompt and the card is drawn gold.
     */
    private String selectedSkillId = null;
    /**
     * First visible grid row, kept between 0 and the maximum computed in m_6050_.
     */
    private int scrollOffset = 0;
    /**
     * Fade-in progress, from 0 to 1.
     */
    private float anim = 0f;

    // Layout
    private static final int COLS = 4;
    private static final int CELL_W = 120;
    private static final int CELL_H = 36;
    private static final int CELL_GAP = 4;
    private static final int ICON_SZ = 28;
    private static final int SLOT_SZ = 48;
    private static final int SLOT_GAP = 14;

    public SaoSkillBindScreen() {
        super(Component.m_237115_("gui.sao.skillbind.title"));
        // Build full skill list from the skill definitions
        for (SwordSkillManager.SkillDef s : SwordSkillManager.SKILLS.values()) {
            // The tier label is the permission string with the sao.skill. prefix removed and
            // upper-cased, so sao.skill.rare would show RARE. Grid order follows the iteration
            // order of SKILLS.values().
            String tier = s.permission().replace("sao.skill.", "").toUpperCase();
            allSkills.add(new SkillEntry(s.id(), s.name(), s.combo(), tier));
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Resetting anim here makes the cards fade in again each time m_7856_ runs.
        anim = 0f;
        SaoSounds.playOpen();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Adds 0.08 per call, capped at 1, so anim reaches 1 after 13 calls: 12 × 0.08 = 0.96,
        // then 1.04 is clamped to 1.
        if (anim < 1f) anim = Math.min(1f, anim + 0.08f);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0xCC0A0A1A);

        // These must be cleared before the slot and grid loops, or a stale hover from the previous
        // frame would let a click assign or select something no longer under the mouse.
        hoveredSkill = -1;
        hoveredSlot = -1;

        // The assign prompt is used as a format string, with the selected skill's name as its
        // argument.
        String title = selectedSkillId != null ? String.format(I18n.m_118938_("gui.sao.skillbind.assign_slot"), SwordSkillManager.SKILLS.get(selectedSkillId).name()) : I18n.m_118938_("gui.sao.skillbind.select_skill");
        int tw = f_96547_.m_92895_(title);
        gfx.m_280056_(f_96547_, title, (f_96543_ - tw) / 2, 10, 0xFFEBA601, true);

        // ── KEY SLOTS at top ──
        String[] keys = { "R", "V", "B", "N" };
        // Four 48-pixel slots with three 14-pixel gaps give 4 × 48 + 3 × 14 = 234 pixels, centred
        // by halving the leftover width.
        int slotsW = keys.length * SLOT_SZ + (keys.length - 1) * SLOT_GAP;
        int slotStartX = (f_96543_ - slotsW) / 2;
        int slotY = 28;

        for (int i = 0; i < keys.length; i++) {
            int sx = slotStartX + i * (SLOT_SZ + SLOT_GAP);

            // Hover bounds are inclusive on both edges, so a slot responds over 49 pixels in each
            // direction.
            boolean hov = mouseX >= sx && mouseX <= sx + SLOT_SZ
                       && mouseY >= slotY && mouseY <= slotY + SLOT_SZ;
            if (hov) hoveredSlot = i;

            // Unhovered slots are drawn at 80% alpha, and the colour is reset to opaque right
            // after so later draws are not faded.
            RenderSystem.setShaderColor(1f, 1f, 1f, hov ? 1f : 0.8f);
            gfx.m_280411_(SLOT_BG, sx, slotY, SLOT_SZ, SLOT_SZ, 0, 0, 2000, 2000, 2000, 2000);
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

            if (hov) {
                gfx.m_280509_(sx, slotY, sx + SLOT_SZ, slotY + 2, 0xFFEBA601);
                gfx.m_280509_(sx, slotY + SLOT_SZ - 2, sx + SLOT_SZ, slotY + SLOT_SZ, 0xFFEBA601);
            }

            // Show assigned skill icon
            String slotSkill = ClientSkillSlots.getSlot(i);
            // An empty string marks an unassigned slot, and an id missing from SKILLS is skipped,
            // so such a slot shows only its key label.
            if (!slotSkill.isEmpty()) {
                SwordSkillManager.SkillDef def = SwordSkillManager.SKILLS.get(slotSkill);
                if (def != null) {
                    ResourceLocation ico = getSkillIcon(slotSkill, true);
                    int pad = 6;
                    // The icon is inset 6 pixels on each side, so it fills 36 × 36 inside the
                    // 48-pixel slot.
                    gfx.m_280411_(ico, sx + pad, slotY + pad, SLOT_SZ - pad * 2, SLOT_SZ - pad * 2, 0, 0, 2000, 2000, 2000, 2000);
                }
            }

            // Key label below
            gfx.m_280056_(f_96547_, keys[i], sx + (SLOT_SZ - f_96547_.m_92895_(keys[i])) / 2,
                slotY + SLOT_SZ + 3, 0xFFEBA601, true);

            // Skill name below key
            if (!slotSkill.isEmpty()) {
                SwordSkillManager.SkillDef def = SwordSkillManager.SKILLS.get(slotSkill);
                if (def != null) {
                    String n = def.name();
                    int nw = f_96547_.m_92895_(n);
                    gfx.m_280056_(f_96547_, n, sx + (SLOT_SZ - nw) / 2, slotY + SLOT_SZ + 14, 0xFFCCCCCC, false);
                }
            }
        }

        // ── SKILL LIST at bottom ──
        int gridStartX = 20;
        // The grid starts 32 pixels below the slots, leaving room for the key label and skill name
        // drawn 3 and 14 pixels under each slot: 28 + 48 + 32 = 108.
        int gridStartY = slotY + SLOT_SZ + 32;
        // Counts the rows that fit between the grid top and a 20-pixel bottom margin, each 40
        // pixels tall including the gap; at a height of 240 this is (240 − 108 − 20) / 40 = 2.
        int visibleRows = (f_96544_ - gridStartY - 20) / (CELL_H + CELL_GAP);
        // Total rows is the skill count divided by COLS, rounded up. With 10 skills that gives 3
        // rows, so with 2 visible rows maxScroll is 1.
        int maxScroll = Math.max(0, (allSkills.size() + COLS - 1) / COLS - visibleRows);

        for (int idx = 0; idx < allSkills.size(); idx++) {
            // row is relative to the scrolled view, so cards above or below it are skipped rather
            // than drawn outside the grid.
            int row = idx / COLS - scrollOffset;
            int col = idx % COLS;
            if (row < 0 || row >= visibleRows) continue;

            SkillEntry skill = allSkills.get(idx);
            // Each lower visible row starts 0.1 later: row 0 is fully shown once anim reaches 0.25
            // and row 2 once it reaches 0.3. A row whose value is 0 or below is skipped, so at
            // anim 0 no cards are drawn.
            float slideIn = Math.min(1f, anim * 4f - row * 0.1f);
            if (slideIn <= 0) continue;

            int cx = gridStartX + col * (CELL_W + CELL_GAP);
            int cy = gridStartY + row * (CELL_H + CELL_GAP);

            boolean hov = mouseX >= cx && mouseX <= cx + CELL_W
                       && mouseY >= cy && mouseY <= cy + CELL_H;
            if (hov) hoveredSkill = idx;

            boolean isSelected = skill.id.equals(selectedSkillId);
            // Background alpha scales up to 220 at full slide-in and is shifted into the top byte
            // of the ARGB colour; at a slideIn of 0.5 it is 110.
            int alpha = (int)(slideIn * 220);
            int bgColor;
            if (isSelected)       bgColor = (alpha << 24) | 0xEBA601;
            else if (hov)         bgColor = (alpha << 24) | 0x334466;
            else                  bgColor = (alpha << 24) | 0x1A1A2A;

            gfx.m_280509_(cx, cy, cx + CELL_W, cy + CELL_H, bgColor);
            // The border is four 1-pixel rectangles, gold when the card is selected and blue-grey
            // when it is hovered.
            int borderColor = isSelected ? 0xFFEBA601 : (hov ? 0xFF6688AA : 0xFF333355);
            gfx.m_280509_(cx, cy, cx + CELL_W, cy + 1, borderColor);
            gfx.m_280509_(cx, cy + CELL_H - 1, cx + CELL_W, cy + CELL_H, borderColor);
            gfx.m_280509_(cx, cy, cx + 1, cy + CELL_H, borderColor);
            gfx.m_280509_(cx + CELL_W - 1, cy, cx + CELL_W, cy + CELL_H, borderColor);

            ResourceLocation ico = getSkillIcon(skill.id, hov || isSelected);
            int ia = (int)(slideIn * 255);
            // Shader alpha fades the icon together with its card and is restored to opaque
            // afterwards.
            RenderSystem.setShaderColor(1f, 1f, 1f, slideIn);
            gfx.m_280411_(ico, cx + 3, cy + 4, ICON_SZ, ICON_SZ, 0, 0, 2000, 2000, 2000, 2000);
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

            int nameColor = isSelected ? (ia << 24 | 0xFFFFFF) : (ia << 24 | 0xCCCCCC);
            gfx.m_280056_(f_96547_, skill.name, cx + ICON_SZ + 7, cy + 4, nameColor, false);

            // The combo count is shown only when it is positive; otherwise only the tier appears.
            String info = skill.combo > 0 ? skill.combo + " hits | " + skill.tier : skill.tier;
            gfx.m_280056_(f_96547_, info, cx + ICON_SZ + 7, cy + 16,
                ((int)(slideIn * 180) << 24) | 0x888888, false);
        }

        // Scroll info
        if (maxScroll > 0) {
            // Positions are shown 1-based, so with maxScroll 1 the label reads 1/2 or 2/2.
            String scroll = I18n.m_118938_("gui.sao.skillbind.scroll") + " " + (scrollOffset + 1) + "/" + (maxScroll + 1);
            gfx.m_280056_(f_96547_, scroll, f_96543_ - f_96547_.m_92895_(scroll) - 10, f_96544_ - 14, 0xFF666688, false);
        }

        String hint = "[ESC] Close  |  [K] Close  |  Scroll: Mouse Wheel";
        gfx.m_280056_(f_96547_, hint, (f_96543_ - f_96547_.m_92895_(hint)) / 2, f_96544_ - 14, 0xFF555566, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // A slot click takes precedence: with a skill selected it writes the id into the
            // hovered slot, plays a click and clears the selection. Without a selection it falls
            // through to the card check.
            if (hoveredSlot >= 0 && selectedSkillId != null) {
                ClientSkillSlots.setSlot(hoveredSlot, selectedSkillId);
                SaoSounds.playClick();
                selectedSkillId = null;
                return true;
            }
            // Clicking a card only selects it; clicking another card replaces the current
            // selection.
            if (hoveredSkill >= 0 && hoveredSkill < allSkills.size()) {
                selectedSkillId = allSkills.get(hoveredSkill).id;
                SaoSounds.playClick();
                return true;
            }
        }
        // Other buttons, and left clicks away from any slot or card, are passed to the superclass.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Same visible row count as m_88315_: the grid starts at 28 + SLOT_SZ + 32 with 20 pixels below.
        int maxScroll = Math.max(0, (allSkills.size() + COLS - 1) / COLS
            - (f_96544_ - (28 + SLOT_SZ + 32) - 20) / (CELL_H + CELL_GAP));
        // A positive delta moves the view up. The result is clamped to 0..maxScroll before it is
        // truncated to int, so from offset 0 a delta of 0.5 stays at 0.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - delta));
        return true;
    }

    @Override
    public void m_7379_() {
        // The close sound plays before the superclass method runs.
        SaoSounds.playClose();
        super.m_7379_();
    }

    @Override public boolean m_7043_() { return false; }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key codes 256 and 75 both go through m_7379_, so either one plays the close sound too.
        if (keyCode == 256 || keyCode == 75) {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
