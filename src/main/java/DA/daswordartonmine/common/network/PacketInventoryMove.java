/*
 * Moves a stack between two of the sender's slots and holds the helpers the inventory packets
 * share. act queues the work on the server thread, checks the source slot, runs the action, then
 * calls m_6596_. merge tops up one stack from another.
 */
package DA.daswordartonmine.common.network;

import java.util.function.*;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record PacketInventoryMove(int from, int to) {
    public PacketInventoryMove(FriendlyByteBuf buf) { this(buf.readInt(), buf.readInt()); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(from); buf.writeInt(to); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        act(ctx, from, (p, inv) -> {
            // act only checked from, so to is checked here. Matching stacks merge a into b;
            // otherwise the two swap, which also moves a into an empty slot.
            if (!inRange(inv, to)) return;
            ItemStack a = inv.m_8020_(from), b = inv.m_8020_(to);
            if (ItemStack.m_150942_(a, b)) merge(a, b);
            else { inv.m_6836_(from, b); inv.m_6836_(to, a); }
        });
    }

    /** For all inventory packets: runs action when slot is in range and not empty. */
    static void act(Supplier<NetworkEvent.Context> ctx, int slot, BiConsumer<ServerPlayer, Inventory> action) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            Inventory inv = player.m_150109_();
            if (inRange(inv, slot) && !inv.m_8020_(slot).m_41619_()) {
                action.accept(player, inv);
                inv.m_6596_();
            }
        });
        ctx.get().setPacketHandled(true);
    }

    static boolean inRange(Inventory inv, int slot) { return slot >= 0 && slot < inv.m_6643_(); }

    /** Moves what fits of src onto dst (same item). */
    static void merge(ItemStack src, ItemStack dst) {
        // Moves as many items as fit: src 40 onto dst 30 with a max of 64 moves 34, leaving 6 and
        // 64; a full dst moves 0.
        int n = Math.min(src.m_41613_(), dst.m_41741_() - dst.m_41613_());
        dst.m_41769_(n);
        src.m_41774_(n);
    }
}
