/*
 * Carries a player's guild name, their own rank and the member roster from server to client, where
 * handle replaces the client's guild state with it. The buffer constructor reads back the bytes
 * written by encode in the same order.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sincroniza el estado del gremio del jugador con su cliente.
 */
public class PacketGuildUpdate {
    private final String guildName;
    private final String playerRank;
    private final List<MemberData> members;

    public static class MemberData {
        public String name;
        public String rank;
        public boolean online;

        public MemberData(String name, String rank, boolean online) {
            this.name = name; this.rank = rank; this.online = online;
        }
    }

    /**
     * A null guild name, rank or list becomes an empty value, so encode never writes a null for
     * these. Member names and ranks are used as given.
     */
    public PacketGuildUpdate(String guildName, String playerRank, List<MemberData> members) {
        this.guildName = guildName == null ? "" : guildName;
        this.playerRank = playerRank == null ? "" : playerRank;
        this.members = members == null ? new ArrayList<>() : members;
    }

    /**
     * Reads the guild name, the rank and an int count, then that many members, each as name, rank
     * and online flag. A count of zero or less leaves the list empty.
     */
    public PacketGuildUpdate(FriendlyByteBuf buf) {
        this.guildName = buf.m_130136_(64);
        this.playerRank = buf.m_130136_(32);
        int size = buf.readInt();
        this.members = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            members.add(new MemberData(buf.m_130136_(64), buf.m_130136_(32), buf.readBoolean()));
        }
    }

    /**
     * The length caps 64 and 32 here match the ones the decoder uses, field by field.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(guildName, 64);
        buf.m_130072_(playerRank, 32);
        buf.writeInt(members.size());
        for (MemberData m : members) {
            buf.m_130072_(m.name, 64);
            buf.m_130072_(m.rank, 32);
            buf.writeBoolean(m.online);
        }
    }

    /**
     * Clears guildMembers before refilling it on the main thread, so members missing from this
     * packet disappear on the client instead of piling up.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ClientSaoData.guildName = guildName;
            ClientSaoData.guildRank = playerRank;
            ClientSaoData.guildMembers.clear();
            for (MemberData m : members) {
                ClientSaoData.guildMembers.add(new ClientSaoData.GuildMemberInfo(m.name, m.rank, m.online));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
