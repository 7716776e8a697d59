/*
 * Gathers matching items from the 36 main slots onto the stack in the chosen slot.
 */
package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record PacketInventoryCollectSame(int slot) {
    public PacketInventoryCollectSame(FriendlyByteBuf buf) { this(buf.readInt()); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(slot); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        PacketInventoryMove.act(ctx, slot, (p, inv) -> {
            ItemStack target = inv.m_8020_(slot);
            // Merges in slot order until the target is full. A target of 50 (max 64) with matches
            // of 10 and 20 ends at 64, leaving the sources at 0 and 16.
            for (int i = 0; i < 36; i++) {
                if (i != slot && ItemStack.m_150942_(target, inv.m_8020_(i))) PacketInventoryMove.merge(inv.m_8020_(i), target);
            }
        });
    }
}
