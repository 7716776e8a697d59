package DA.daswordartonmine.common.network;

import DA.daswordartonmine.server.DuelManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PacketDuelResponse {
    private final boolean accept;

    public PacketDuelResponse(boolean accept) { this.accept = accept; }

    public PacketDuelResponse(FriendlyByteBuf buf) { this.accept = buf.readBoolean(); }

    public void encode(FriendlyByteBuf buf) { buf.writeBoolean(accept); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DuelManager.respond(ctx.get().getSender(), accept));
        ctx.get().setPacketHandled(true);
    }
}
