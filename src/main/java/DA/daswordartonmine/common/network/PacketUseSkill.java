/*
 * Carries a skill id from the client to the server and passes it to SwordSkillManager.useSkill for
 * the sending player.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.common.skill.SwordSkillManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record PacketUseSkill(String skillId) {
    /**
     * Reads at most 64 characters, the same limit that encode uses.
     */
    public PacketUseSkill(FriendlyByteBuf buf) { this(buf.m_130136_(64)); }

    public void encode(FriendlyByteBuf buf) { buf.m_130072_(skillId, 64); }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> SwordSkillManager.useSkill(ctx.get().getSender(), skillId));
        ctx.get().setPacketHandled(true);
    }
}
