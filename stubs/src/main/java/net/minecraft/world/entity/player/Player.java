// Host stand-in.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.HostConsole;

public class Player extends LivingEntity {
    final Inventory inventory = new Inventory();
    public Player(Level level, String name, UUID uuid) { super(level, name, uuid, 20); }

    public Inventory m_150109_() { return inventory; }
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.m_36056_() : inventory.m_8020_(slot == EquipmentSlot.OFFHAND ? 40 : 36 + slot.m_20749_());
    }
    /**
     * Drops at the feet with no throw, and the flag is ignored.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean throwRandomly) {
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        m_9236_().m_7967_(e);
        return e;
    }
    /**
     * Damage is 1 plus the sword's m_43299_ value; the game uses attributes and crits.
     */
    public void m_5706_(Entity target) {
        float damage = 1 + (m_21205_().m_41720_() instanceof SwordItem s ? s.m_43299_() : 0);
        if (target instanceof LivingEntity l) l.m_6469_(m_269291_().m_269075_(this), damage);
    }
    public void m_5661_(Component message, boolean actionBar) { HostConsole.log("[" + m_7755_().getString() + "] " + message.getString()); }
    public void m_213846_(Component message) { m_5661_(message, false); }
}
