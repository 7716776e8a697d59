package DA.daswordartonmine.common.item;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.config.SaoConfig;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Espada SAO con un tier propio.
 *
 * <h3>Tier</h3>
 * <ul>
 *   <li>Usos: 9999</li>
 *   <li>Velocidad de minado: 8</li>
 *   <li>Bonus de da&ntilde;o del tier: 0</li>
 *   <li>Nivel: 4</li>
 *   <li>Encantamiento: 22</li>
 * </ul>
 * <p>
 * El da&ntilde;o base es el valor recibido en el constructor. En el tooltip
 * se muestra adem&aacute;s el bonus de STR (a&ntilde;adido, no sustituye al base).
 */
public class SaoSwordItem extends SwordItem {

    /**
     * Kept because the tooltip prints this constructor value itself, not the damage attribute the
     * superclass derives from it.
     */
    private final int baseAttackDamage;

    public SaoSwordItem(int attackDamage, float attackSpeed, Item.Properties props) {
        super(SAO_TIER, attackDamage, attackSpeed, props);
        this.baseAttackDamage = attackDamage;
    }

    public int getBaseAttackDamage() {
        return baseAttackDamage;
    }

    // ======================================================================
    // TOOLTIP — "Ataque: 80 +(2.80)": base en blanco, bonus de STR en azul
    // ======================================================================

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);

        double bonus = computeStrengthBonus();

        // [Ataque:] [80] en blanco, [ +(2.80)] en azul si hay bonus
        MutableComponent dmgLine = Component.m_237115_("item.sao.damage_label")
                .m_130946_(" ")
                .m_7220_(Component.m_237113_(String.valueOf(baseAttackDamage))
                        .m_130940_(ChatFormatting.WHITE));
        // The small threshold treats a zero or rounding-noise bonus as absent, so only the base
        // value is shown.
        if (bonus > 0.0001) {
            dmgLine.m_7220_(Component.m_237113_(" +(" + formatBonus(bonus) + ")")
                    .m_130940_(ChatFormatting.BLUE));
        }
        tooltip.add(dmgLine);

        // Descripción flavor en gris italic
        tooltip.add(Component.m_237115_("item.sao.strength_flavor")
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC));
    }

    /**
     * Bonus = (strength - 1) * DAMAGE_PER_STRENGTH, floored at 0, so strength 1 adds nothing. For
     * example, strength 15 at 0.2 per point gives 14 * 0.2 = 2.8. Any failure reading the config
     * or the client data returns 0, so the tooltip still renders.
     */
    @OnlyIn(Dist.CLIENT)
    private static double computeStrengthBonus() {
        try {
            double perStr = SaoConfig.DAMAGE_PER_STRENGTH.get();
            int strength = ClientSaoData.strength;
            return Math.max(0.0, (strength - 1) * perStr);
        } catch (Throwable ignored) {
            return 0.0;
        }
    }

    /**
     * Formats with two decimals in Locale.ROOT so the separator is always a dot, then strips
     * trailing zeros and a bare dot: 2.80 becomes "2.8", 3.00 becomes "3", and 2.75 stays as is.
     */
    private static String formatBonus(double value) {
        String s = String.format(Locale.ROOT, "%.2f", value);
        while (s.contains(".") && s.endsWith("0")) {
            s = s.substring(0, s.length() - 1);
        }
        if (s.endsWith(".")) s = s.substring(0, s.length() - 1);
        return s;
    }

    // ======================================================================
    // TIER CUSTOM — 9999 usos
    // ======================================================================

    private static final Tier SAO_TIER = new Tier() {
        @Override public int m_6609_() { return 9999; }
        @Override public float m_6624_() { return 8.0f; }
        @Override public float m_6631_() { return 0.0f; }
        @Override public int m_6604_() { return 4; }
        @Override public int m_6601_() { return 22; }
        @Override public Ingredient m_6282_() { return Ingredient.f_43901_; }
    };
}
