/*
 * Carries one floating damage number from server to client: a world position, the amount and a
 * critical flag.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record PacketDamageNumber(double x, double y, double z, float damage, boolean critical) {
    public PacketDamageNumber(FriendlyByteBuf buf) {
        // Reads in exactly the order encode writes: three doubles, a float, then a boolean.
        // Changing one side alone misaligns every later field.
        this(buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readFloat(), buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeFloat(damage);
        buf.writeBoolean(critical);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Queued to the client main thread, which is where ClientSaoData expects its lists to be
        // changed.
        ctx.get().enqueueWork(() -> ClientSaoData.damageNumbers.add(new ClientSaoData.DamageNumber(x, y, z, damage, critical)));
        ctx.get().setPacketHandled(true);
    }
}
