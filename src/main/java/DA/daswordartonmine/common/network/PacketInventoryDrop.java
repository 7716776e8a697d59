/*
 * Drops items from one of the sender's slots: the whole stack when all is set, otherwise one item.
 */
package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record PacketInventoryDrop(int slot, boolean all) {
    public PacketInventoryDrop(FriendlyByteBuf buf) { this(buf.readInt(), buf.readBoolean()); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(slot); buf.writeBoolean(all); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The source slot has already passed act's range and non-empty checks.
        PacketInventoryMove.act(ctx, slot, (p, inv) ->
            p.m_36176_(inv.m_7407_(slot, all ? inv.m_8020_(slot).m_41613_() : 1), true));
    }
}
