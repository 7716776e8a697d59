/*
 * Tells the client how much XP was just gained, and the handler stores the amount in
 * ClientSaoData.lastXpGain.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record PacketXpGain(int amount) {
    public PacketXpGain(FriendlyByteBuf buf) { this(buf.readInt()); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(amount); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Each packet replaces the earlier value instead of adding to it.
        ctx.get().enqueueWork(() -> ClientSaoData.lastXpGain = amount);
        ctx.get().setPacketHandled(true);
    }
}
