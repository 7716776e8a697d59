/*
 * Sends one item stack to a client, which appends it to ClientSaoData's recent-loot list. The
 * stack is the only payload, written and read back with the buffer's item-stack methods.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Servidor → cliente: añade un objeto recuperado a la lista local de botín reciente.
 */
public class PacketRecentLoot {

    private final ItemStack stack;

    /**
     * The packet keeps the result of m_41777_ rather than the caller's reference. A null stack
     * throws NullPointerException here.
     */
    public PacketRecentLoot(ItemStack stack) {
        this.stack = stack.m_41777_();
    }

    public PacketRecentLoot(FriendlyByteBuf buf) {
        this.stack = buf.m_130267_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130055_(stack);
    }

    public void handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ClientSaoData.addRecentLoot(stack);
        });
        ctx.setPacketHandled(true);
    }
}
