package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PacketLevelUp {
    private final int newLevel;

    public PacketLevelUp(int newLevel) { this.newLevel = newLevel; }

    public PacketLevelUp(FriendlyByteBuf buf) { this.newLevel = buf.readInt(); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(newLevel); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSaoData.lastLevelUp = newLevel);
        ctx.get().setPacketHandled(true);
    }
}
