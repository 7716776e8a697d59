// Host stand-in.
package net.minecraft.world.item;

public class SwordItem extends Item {
    final float attackDamage;
    /**
     * attackSpeed is ignored here; Minecraft turns it into the sword's attack speed modifier.
     */
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(properties.m_41503_(tier.m_6609_()));
        this.attackDamage = attackDamage + tier.m_6631_();
    }
    public float m_43299_() { return attackDamage; }
}
