/*
 * Offers a dropped item to the client: the item entity's id and its stack.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record PacketLootPickup(int entityId, ItemStack stack) {
    public PacketLootPickup(FriendlyByteBuf buf) { this(buf.readInt(), buf.m_130267_()); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(entityId); buf.m_130055_(stack); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Both fields are set together on the main thread, replacing any offer still pending.
        ctx.get().enqueueWork(() -> {
            ClientSaoData.lootOfferEntityId = entityId;
            ClientSaoData.lootOfferStack = stack;
        });
        ctx.get().setPacketHandled(true);
    }
}
