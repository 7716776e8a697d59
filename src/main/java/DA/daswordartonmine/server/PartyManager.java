/*
 * Keeps parties in memory and syncs each online member's view of the party. A party is one shared
 * list of UUIDs that every member maps to. accept creates the list with the inviter on first use,
 * leave dissolves a party that drops to one member, and tickSyncAllParties sends each online
 * member the names and m_21223_/m_21233_ values of the online members of its party.
 */
package DA.daswordartonmine.server;

import DA.daswordartonmine.common.network.*;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PartyManager {
    // Every member maps to the same list object: its party.
    private static final Map<UUID, List<UUID>> PARTIES = new HashMap<>();
    /**
     * Holds one invite per invitee, so a newer invite replaces the older one.
     */
    private static final Map<UUID, UUID> INVITES = new HashMap<>(); // invitee -> inviter

    public static String invite(ServerPlayer from, ServerPlayer to) {
        if (from.m_20148_().equals(to.m_20148_())) return "You cannot invite yourself";
        INVITES.put(to.m_20148_(), from.m_20148_());
        to.m_213846_(Component.m_237113_(from.m_7755_().getString() + " invited you to a party: /party accept"));
        return null;
    }

    public static String accept(ServerPlayer p) {
        UUID inviter = INVITES.remove(p.m_20148_());
        if (inviter == null) return "You have no party invite";
        if (isInParty(p.m_20148_())) return "You are already in a party";
        // When the inviter is not yet in a party, this creates the list holding only the inviter
        // and maps the inviter to it. The invitee is then added to that same list.
        List<UUID> party = PARTIES.computeIfAbsent(inviter, k -> new ArrayList<>(List.of(k)));
        party.add(p.m_20148_());
        PARTIES.put(p.m_20148_(), party);
        return null;
    }

    public static String leave(ServerPlayer p) {
        List<UUID> party = PARTIES.remove(p.m_20148_());
        if (party == null) return "You are not in a party";
        party.remove(p.m_20148_());
        // The leaver's client gets an empty list. Members who remain get the shorter list at the
        // next tickSyncAllParties.
        send(p, List.of());
        if (party.size() == 1) { // a party of one ends
            PARTIES.remove(party.get(0));
            ServerPlayer last = online(party.get(0));
            if (last != null) send(last, List.of());
        }
        return null;
    }

    public static boolean isInParty(UUID id) { return PARTIES.containsKey(id); }

    public static List<UUID> getPartyMembers(UUID id) { return PARTIES.getOrDefault(id, List.of()); }

    public static void tickSyncAllParties() {
        // Each list appears once per member in the map, and the set collapses these so each party
        // is sent once.
        for (List<UUID> party : new HashSet<>(PARTIES.values())) {
            // Offline members are left out of both the data and the recipients.
            List<ServerPlayer> online = party.stream().map(PartyManager::online).filter(m -> m != null).toList();
            List<PacketPartyUpdate.MemberData> data = online.stream()
                    .map(m -> new PacketPartyUpdate.MemberData(m.m_7755_().getString(), m.m_21223_(), m.m_21233_())).toList();
            for (ServerPlayer m : online) send(m, data);
        }
    }

    private static ServerPlayer online(UUID id) { return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(id); }

    private static void send(ServerPlayer p, List<PacketPartyUpdate.MemberData> data) {
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), new PacketPartyUpdate(data));
    }
}
