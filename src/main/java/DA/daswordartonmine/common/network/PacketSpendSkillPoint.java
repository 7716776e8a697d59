/*
 * Carries a stat name from the client to the server, which spends one skill point on that stat for
 * the sending player.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record PacketSpendSkillPoint(String stat) {
    /**
     * Reads at most 32 characters, the same limit that encode writes with.
     */
    public PacketSpendSkillPoint(FriendlyByteBuf buf) { this(buf.m_130136_(32)); }

    public void encode(FriendlyByteBuf buf) { buf.m_130072_(stat, 32); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            player.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(data -> {
                // Syncs only when spendSkillPoint returns true, so a refused spend, for example
                // with no points left, sends nothing back.
                if (data.spendSkillPoint(stat)) data.syncToClient(player);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
