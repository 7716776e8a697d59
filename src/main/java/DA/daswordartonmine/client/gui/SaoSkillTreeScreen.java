/*
 * Draws a fixed, read-only panel of eight skill cards in a four-column grid with hover
 * highlighting, plus French text saying that skills unlock by level and are bound with K. Besides
 * the parent screen passed to the constructor it holds no state, and it hands that parent back
 * when closing. Every position is recomputed from the screen size on each draw.
 */
package DA.daswordartonmine.client.gui;

import DA.daswordartonmine.common.SaoSounds;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Skill tree viewer screen.
 * Shows a grid of SAO skills. This screen is just informational.
 */
public class SaoSkillTreeScreen extends Screen {

    private static ResourceLocation tex(String path) {
        return new ResourceLocation("daswordartonmine", "textures/gui/" + path);
    }

    /**
     * Ids not listed here, such as horizontal or slant, take the default straight-sword icon; on
     * selects the lit variant, which this screen uses only on hover.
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
            default ->
                on ? "skills/one-handed_straight_sword_on.png" : "skills/one-handed_straight_sword.png";
        };
        return tex(base);
    }

    private static final int GOLD = 0xFFEBA601;
    private static final int DARK = 0xFF2A2A3A;

    /** Skills shown in the tree (just informational). */
    private static final String[] SHOW_SKILLS = {
        "horizontal", "slant", "sonic_leap", "vorpal_strike",
        "starburst_stream", "the_eclipse", "battle_healing", "parrying"
    };

    /**
     * Screen shown again on close, stored as given.
     */
    private final Screen parent;

    public SaoSkillTreeScreen(Screen parent) {
        super(Component.m_237113_("Arbre de compétences"));
        this.parent = parent;
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Dark overlay
        gfx.m_280509_(0, 0, f_96543_, f_96544_, 0xCC0A0A1A);

        // Panel
        int panelW = Math.min(520, f_96543_ - 60);
        // The panel is capped at 520 × 340 and otherwise keeps a 30-pixel margin on each side; it
        // is centred by halving the leftover space.
        int panelH = Math.min(340, f_96544_ - 60);
        int panelX = (f_96543_ - panelW) / 2;
        int panelY = (f_96544_ - panelH) / 2;

        gfx.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xF81A1A2A);
        // Gold border
        gfx.m_280509_(panelX, panelY, panelX + panelW, panelY + 3, GOLD);
        gfx.m_280509_(panelX, panelY + panelH - 3, panelX + panelW, panelY + panelH, GOLD);

        // Title
        String title = "Arbre de compétences — Débloquées par niveau";
        gfx.m_280056_(f_96547_, title,
            panelX + (panelW - f_96547_.m_92895_(title)) / 2, panelY + 14, GOLD, true);

        // Grid of skills
        int cols = 4;
        // Four 110-pixel cards with 10-pixel gaps take 470 pixels, which fits in the 480 left
        // inside a full-width panel after its 20-pixel inset on each side.
        int cardW = 110;
        int cardH = 52;
        int gap = 10;
        int startX = panelX + 20;
        int startY = panelY + 50;

        for (int i = 0; i < SHOW_SKILLS.length; i++) {
            int col = i % cols;
            int row = i / cols;
            int cx = startX + col * (cardW + gap);
            // Rows step by cardH + gap + 8 = 70 pixels, so the eight skills form two rows, 50 and
            // 120 pixels below the panel top.
            int cy = startY + row * (cardH + gap + 8);

            boolean hov = mouseX >= cx && mouseX <= cx + cardW
                       && mouseY >= cy && mouseY <= cy + cardH;

            // Card background
            int bg = hov ? 0x334466 : 0x1A1A2A;
            // The base colour gets a fixed 0xDC alpha OR-ed into its top byte.
            gfx.m_280509_(cx, cy, cx + cardW, cy + cardH, 0xDC000000 | bg);
            // Gold border
            gfx.m_280509_(cx, cy, cx + cardW, cy + 1, GOLD);
            gfx.m_280509_(cx, cy + cardH - 1, cx + cardW, cy + cardH, GOLD);
            gfx.m_280509_(cx, cy, cx + 1, cy + cardH, GOLD);
            gfx.m_280509_(cx + cardW - 1, cy, cx + cardW, cy + cardH, GOLD);

            // Icon
            ResourceLocation ico = getSkillIcon(SHOW_SKILLS[i], hov);
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            // The icon is drawn at 36 × 36 after the shader colour is set to opaque.
            gfx.m_280411_(ico, cx + 6, cy + 8, 36, 36, 0, 0, 200, 200, 200, 200);

            // Skill name
            String name = SHOW_SKILLS[i].replace("_", " ");
            // Underscores become spaces and only the first letter is upper-cased, so sonic_leap
            // shows as Sonic leap.
            name = name.substring(0, 1).toUpperCase() + name.substring(1);
            // Names longer than 14 characters keep their first 12 and gain an ellipsis, so
            // starburst_stream becomes Starburst st...
            if (name.length() > 14) name = name.substring(0, 12) + "...";
            gfx.m_280056_(f_96547_, name, cx + 48, cy + 12,
                hov ? 0xFFFFFF : 0xE0E0E0, false);

            // Level requirement
            gfx.m_280056_(f_96547_, "Niveau requis",
                cx + 48, cy + 28, 0xFF8888AA, false);
        }

        // Bottom info
        String msg1 = "Compétences débloquées par niveau !";
        String msg2 = "Utilise K pour binder 2-4 skills aux touches (R/V/B/N).";
        String msg3 = "Active-les en combat avec les touches assignées.";
        // The three messages sit 58, 42 and 26 pixels above the panel bottom, each centred within
        // the panel width.
        gfx.m_280056_(f_96547_, msg1,
            panelX + (panelW - f_96547_.m_92895_(msg1)) / 2, panelY + panelH - 58,
            GOLD, true);
        gfx.m_280056_(f_96547_, msg2,
            panelX + (panelW - f_96547_.m_92895_(msg2)) / 2, panelY + panelH - 42,
            0xFFCCCCCC, false);
        gfx.m_280056_(f_96547_, msg3,
            panelX + (panelW - f_96547_.m_92895_(msg3)) / 2, panelY + panelH - 26,
            0xFFAAAAAA, false);

        // The superclass drawing runs last, after the panel, cards and messages.
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        SaoSounds.playBack();
        // Does not call the superclass method; after the back sound it hands the stored parent to
        // f_96541_.m_91152_.
        f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only key code 256 closes this screen; all other keys go to the superclass.
        if (keyCode == 256) { m_7379_(); return true; }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override public boolean m_7043_() { return false; }
}
