/*
 * Tells clients whether the immortal state is on for one entity, identified by its int id. encode
 * writes the id and then the flag, and the buffer constructor reads them back in that order.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PacketImmortalStatus {
    private final int entityId;
    private final boolean active;

    public PacketImmortalStatus(int entityId, boolean active) {
        this.entityId = entityId;
        this.active = active;
    }

    public PacketImmortalStatus(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.active = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeBoolean(active);
    }

    /**
     * enqueueWork runs the update on the client main thread. The packet is marked handled at once,
     * before that work runs.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ClientSaoData.setImmortalObjectActive(entityId, active);
        });
        ctx.get().setPacketHandled(true);
    }
}
