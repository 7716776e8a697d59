/*
 * Tells a client who challenged it to a duel; the handler stores the name, replacing any earlier
 * pending challenger.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record PacketDuelRequest(String challengerName) {
    /**
     * Both reading and writing cap the name at 64 characters.
     */
    public PacketDuelRequest(FriendlyByteBuf buf) { this(buf.m_130136_(64)); }

    public void encode(FriendlyByteBuf buf) { buf.m_130072_(challengerName, 64); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSaoData.duelRequestFrom = challengerName);
        ctx.get().setPacketHandled(true);
    }
}
