/*
 * Sent by a client to accept or refuse a duel; on the server thread, the sending player and the
 * flag are passed to DuelManager.respond.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.server.DuelManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record PacketDuelResponse(boolean accept) {
    public PacketDuelResponse(FriendlyByteBuf buf) { this(buf.readBoolean()); }

    public void encode(FriendlyByteBuf buf) { buf.writeBoolean(accept); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DuelManager.respond(ctx.get().getSender(), accept));
        ctx.get().setPacketHandled(true);
    }
}
