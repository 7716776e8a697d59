/*
 * Sends the whole party roster, with each member's health and max health, to a client, which
 * replaces its list with it.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record PacketPartyUpdate(List<MemberData> members) {
    public record MemberData(String name, float health, float maxHealth) {}

    public PacketPartyUpdate(FriendlyByteBuf buf) {
        this(new ArrayList<>());
        // The wire format is a count, then per member a name (at most 64 characters), health and
        // max health; a count of 0 or less reads no members. this(new ArrayList<>()) gives the
        // record a mutable list for the loop to fill.
        for (int i = buf.readInt(); i > 0; i--) members.add(new MemberData(buf.m_130136_(64), buf.readFloat(), buf.readFloat()));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(members.size());
        for (MemberData m : members) {
            buf.m_130072_(m.name(), 64);
            buf.writeFloat(m.health());
            buf.writeFloat(m.maxHealth());
        }
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Clearing first means members missing from the packet disappear from the client list.
            ClientSaoData.partyMembers.clear();
            for (MemberData m : members) {
                ClientSaoData.partyMembers.add(new ClientSaoData.PartyMemberInfo(m.name(), m.health(), m.maxHealth()));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
