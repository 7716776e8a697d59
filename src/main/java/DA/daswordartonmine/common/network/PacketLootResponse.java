/*
 * Handles a client's answer to a loot offer. If the player accepted and the item entity is still
 * valid, it moves what fits into the sender's inventory. It then removes the entity once its stack
 * is empty and reports what was taken.
 */
package DA.daswordartonmine.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record PacketLootResponse(int entityId, boolean accept) {
    public PacketLootResponse(FriendlyByteBuf buf) { this(buf.readInt(), buf.readBoolean()); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(entityId); buf.writeBoolean(accept); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Nothing happens on refusal, when the id no longer names an ItemEntity, when m_6084_
            // is false, or when the squared distance exceeds 36, i.e. more than 6 blocks away.
            if (!accept || !(player.m_9236_().m_6815_(entityId) instanceof ItemEntity item)
                    || !item.m_6084_() || player.m_20280_(item) > 6.0 * 6.0) return;
            // add() shrinks the copy by what it stored; that much leaves the entity's stack.
            ItemStack rest = item.m_32055_().m_41777_();
            int count = rest.m_41613_();
            player.m_150109_().m_36054_(rest);
            // With 10 on the ground and room for 7, the copy shrinks to 3, so 10 - 3 = 7 is split
            // off the entity's stack and 3 stay. If nothing fits, taken is empty and no loot
            // message is sent.
            ItemStack taken = item.m_32055_().m_41620_(count - rest.m_41613_());
            if (item.m_32055_().m_41619_()) item.m_146870_();
            if (!taken.m_41619_()) NetworkHandler.sendRecentLootToClient(player, taken);
        });
        ctx.get().setPacketHandled(true);
    }
}
