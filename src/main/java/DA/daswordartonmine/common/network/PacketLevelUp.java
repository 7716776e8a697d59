/*
 * Tells the client the level just reached. SaoPlayerData.syncToClient sends it only when the level
 * rose since the previous sync, and the handler stores it in ClientSaoData.lastLevelUp.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record PacketLevelUp(int newLevel) {
    public PacketLevelUp(FriendlyByteBuf buf) { this(buf.readInt()); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(newLevel); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSaoData.lastLevelUp = newLevel);
        ctx.get().setPacketHandled(true);
    }
}
