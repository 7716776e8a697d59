/*
 * Places a single item from one slot of the sender's inventory into another.
 */
package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record PacketInventoryPlaceOne(int from, int to) {
    public PacketInventoryPlaceOne(FriendlyByteBuf buf) { this(buf.readInt(), buf.readInt()); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(from); buf.writeInt(to); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        PacketInventoryMove.act(ctx, from, (p, inv) -> {
            if (!PacketInventoryMove.inRange(inv, to)) return;
            ItemStack a = inv.m_8020_(from), b = inv.m_8020_(to);
            // An empty target receives a one-item split of the source. A matching, non-full target
            // gains one while the source loses one. A different item or a full stack leaves both
            // unchanged.
            if (b.m_41619_()) inv.m_6836_(to, a.m_41620_(1));
            else if (ItemStack.m_150942_(a, b) && b.m_41613_() < b.m_41741_()) { b.m_41769_(1); a.m_41774_(1); }
        });
    }
}
