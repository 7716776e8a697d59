/*
 * Carries a speed tier from the client to the server. The server stores the tier in the sending
 * player's capability, replaces the player's MobEffects.f_19596_ effect to match it, and syncs the
 * data back to that client.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraftforge.network.NetworkEvent;

public record PacketSetSpeedTier(int tier) {
    public PacketSetSpeedTier(FriendlyByteBuf buf) { this(buf.readInt()); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(tier); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            player.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(data -> {
                // The tier is read back through getSpeedTier below instead of using tier, so
                // whatever setSpeedTier stores is what sets the effect.
                data.setSpeedTier(tier);
                // Removed first: addEffect would not lower a stronger speed effect already running.
                player.m_21195_(MobEffects.f_19596_);
                if (data.getSpeedTier() > 0) {
                    // The amplifier is one below the tier, so tier 3 gives amplifier 2. Tier 0
                    // adds no effect, which leaves the player with none after the removal above.
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, -1, data.getSpeedTier() - 1));
                }
                // Syncs even when the stored tier did not change, so the client mirror always
                // matches the server.
                data.syncToClient(player);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
