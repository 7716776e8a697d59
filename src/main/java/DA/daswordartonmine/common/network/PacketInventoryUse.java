/*
 * Uses an item straight from an inventory slot.
 */
package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record PacketInventoryUse(int slot) {
    public PacketInventoryUse(FriendlyByteBuf buf) { this(buf.readInt()); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(slot); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        PacketInventoryMove.act(ctx, slot, (p, inv) -> {
            ItemStack stack = inv.m_8020_(slot);
            // Swaps the chosen stack into the slot numbered by f_35977_ before calling m_41682_
            // with MAIN_HAND, so the used stack sits in that slot during the call.
            inv.m_6836_(slot, inv.m_8020_(inv.f_35977_));
            inv.m_6836_(inv.f_35977_, stack);
            stack.m_41682_(p.m_9236_(), p, InteractionHand.MAIN_HAND);
        });
    }
}
