/*
 * Keeps guilds in memory, keyed by each member's UUID, plus pending invites. create, invite,
 * accept and leave return null on success or a message for the player. Every change that affects
 * membership ends with syncMembers, which pushes each online member's guild name, rank and member
 * list to that member's client through syncGuild.
 */
package DA.daswordartonmine.server;

import DA.daswordartonmine.common.network.*;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class GuildManager {
    private static class Guild {
        final String name;
        UUID leader;
        /**
         * Joining order lets leave hand leadership to the member who joined earliest.
         */
        final Map<UUID, String> members = new LinkedHashMap<>(); // id -> name, in joining order

        Guild(String name, UUID leader) { this.name = name; this.leader = leader; }

        String rank(UUID id) { return id.equals(leader) ? "Leader" : "Member"; }
    }

    /**
     * Every member maps to the same Guild object. A guild with no members stays reachable only
     * through INVITES.
     */
    private static final Map<UUID, Guild> BY_PLAYER = new HashMap<>();
    /**
     * Holds one invite per player, so a newer invite replaces the older one.
     */
    private static final Map<UUID, Guild> INVITES = new HashMap<>();

    public static String create(ServerPlayer p, String name) {
        if (BY_PLAYER.containsKey(p.m_20148_())) return "You are already in a guild";
        // The name check ignores case and only sees guilds that still have members, so "B4g"
        // blocks "b4g".
        if (BY_PLAYER.values().stream().anyMatch(g -> g.name.equalsIgnoreCase(name))) return "Guild name already taken";
        join(new Guild(name, p.m_20148_()), p);
        return null;
    }

    public static String invite(ServerPlayer from, ServerPlayer to) {
        Guild g = BY_PLAYER.get(from.m_20148_());
        if (g == null) return "You are not in a guild";
        if (!from.m_20148_().equals(g.leader)) return "Only the guild leader can invite";
        INVITES.put(to.m_20148_(), g);
        to.m_213846_(Component.m_237113_(from.m_7755_().getString() + " invited you to the guild " + g.name + ": /guild accept"));
        return null;
    }

    public static String accept(ServerPlayer p) {
        Guild g = INVITES.remove(p.m_20148_());
        // An invite to a guild whose last member has left is treated as no invite.
        if (g == null || g.members.isEmpty()) return "You have no guild invite";
        if (BY_PLAYER.containsKey(p.m_20148_())) return "You are already in a guild";
        join(g, p);
        return null;
    }

    // A leaving leader hands the lead to the oldest member; the last one out ends the guild.
    public static String leave(ServerPlayer p) {
        Guild g = BY_PLAYER.remove(p.m_20148_());
        if (g == null) return "You are not in a guild";
        g.members.remove(p.m_20148_());
        // With members kept in joining order, the first key is the member who joined earliest.
        // When the leader was the last member, the guild is simply left empty.
        if (p.m_20148_().equals(g.leader) && !g.members.isEmpty()) g.leader = g.members.keySet().iterator().next();
        // p is no longer in members, so it is synced here and receives the empty guild state.
        syncGuild(p);
        syncMembers(g);
        return null;
    }

    public static void syncGuild(ServerPlayer p) {
        Guild g = BY_PLAYER.get(p.m_20148_());
        if (g == null) {
            // A player with no guild gets empty name and rank strings and an empty list, which
            // clears the client view.
            NetworkHandler.sendGuildUpdateToClient(p, "", "", new ArrayList<>());
            return;
        }
        List<PacketGuildUpdate.MemberData> list = new ArrayList<>();
        g.members.forEach((id, n) -> list.add(new PacketGuildUpdate.MemberData(n, g.rank(id), online(id) != null)));
        NetworkHandler.sendGuildUpdateToClient(p, g.name, g.rank(p.m_20148_()), list);
    }

    private static void join(Guild g, ServerPlayer p) {
        // The display name is stored at join time and is not refreshed later.
        g.members.put(p.m_20148_(), p.m_7755_().getString());
        BY_PLAYER.put(p.m_20148_(), g);
        syncMembers(g);
    }

    private static void syncMembers(Guild g) {
        for (UUID id : g.members.keySet()) {
            ServerPlayer m = online(id);
            if (m != null) syncGuild(m);
        }
    }

    /**
     * Returns null when the player is offline, and callers skip such players.
     */
    private static ServerPlayer online(UUID id) { return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(id); }
}
