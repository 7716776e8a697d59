/*
 * Equips or unequips armour for the sending player, chosen by inventory slot index.
 */
package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record PacketEquipmentAction(int slot) {
    public PacketEquipmentAction(FriendlyByteBuf buf) { this(buf.readInt()); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(slot); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        PacketInventoryMove.act(ctx, slot, (p, inv) -> {
            ItemStack stack = inv.m_8020_(slot);
            // Slots 0 to 35 equip. A chestplate in slot 5 swaps with slot 36 + 2 = 38, so whatever
            // was worn there, even nothing, lands in slot 5. A non-armour stack changes nothing.
            if (slot < 36) {
                // Armour slots are 36 + index (feet, legs, chest, head)
                EquipmentSlot es = LivingEntity.m_147233_(stack);
                if (es.m_20743_() != EquipmentSlot.Type.ARMOR) return;
                int armor = 36 + es.m_20749_();
                inv.m_6836_(slot, inv.m_8020_(armor));
                inv.m_6836_(armor, stack);
            } else if (slot < 40 && inv.m_36062_() >= 0) {
                // Slots 36 to 39 unequip into the index m_36062_ returns, and only when it is
                // non-negative; otherwise, and for slots 40 and above, nothing moves.
                inv.m_6836_(inv.m_36062_(), stack);
                inv.m_6836_(slot, ItemStack.f_41583_);
            }
        });
    }
}
