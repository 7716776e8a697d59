/*
 * Carries a toast's title, message and type from the server to the client, whose handler adds it
 * to ClientSaoData.toasts on the main thread.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record PacketSaoToast(String title, String message, String type) {
    /**
     * Reads the three strings back in the same order that encode writes them, so the order in both
     * methods must stay matched.
     */
    public PacketSaoToast(FriendlyByteBuf buf) { this(buf.m_130277_(), buf.m_130277_(), buf.m_130277_()); }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(title);
        buf.m_130070_(message);
        buf.m_130070_(type);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSaoData.toasts.add(new ClientSaoData.Toast(title, message, type)));
        ctx.get().setPacketHandled(true);
    }
}
