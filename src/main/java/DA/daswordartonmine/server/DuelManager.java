/*
 * Tracks duel challenges and running duels between server players by UUID. request records a
 * challenge and sends it to the target's client, and respond either starts the duel or tells the
 * challenger it was declined. The damage and death hooks end a duel and toast the winner and
 * loser. request returns null on success or an error message for the caller to show.
 */
package DA.daswordartonmine.server;

import DA.daswordartonmine.common.network.*;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.network.PacketDistributor;

public class DuelManager {
    /**
     * Holds one pending challenge per target, so a newer challenge replaces the older one.
     */
    private static final Map<UUID, UUID> REQUESTS = new HashMap<>(); // target -> challenger
    /**
     * Both directions are stored, so A maps to B and B maps to A, and each removal clears both
     * entries.
     */
    private static final Map<UUID, UUID> DUELS = new HashMap<>(); // each duelist -> opponent

    public static String request(ServerPlayer challenger, ServerPlayer target) {
        if (challenger.m_20148_().equals(target.m_20148_())) return "You cannot challenge yourself";
        if (DUELS.containsKey(challenger.m_20148_()) || DUELS.containsKey(target.m_20148_())) return "One of you is already dueling";
        REQUESTS.put(target.m_20148_(), challenger.m_20148_());
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> target), new PacketDuelRequest(challenger.m_7755_().getString()));
        return null;
    }

    public static void respond(ServerPlayer target, boolean accept) {
        // The request is removed before the accept check, so a decline also uses it up.
        UUID id = REQUESTS.remove(target.m_20148_());
        ServerPlayer challenger = id == null ? null : target.m_20194_().m_6846_().m_11259_(id);
        // When there is no request or the challenger is offline, nothing happens and no reply is
        // sent.
        if (challenger == null) return;
        if (!accept) {
            challenger.m_213846_(Component.m_237113_(target.m_7755_().getString() + " declined your duel"));
            return;
        }
        DUELS.put(id, target.m_20148_());
        DUELS.put(target.m_20148_(), id);
        toast("Duel started: " + challenger.m_7755_().getString() + " vs " + target.m_7755_().getString(), challenger, target);
    }

    public static void handleDuelDamage(ServerPlayer attacker, ServerPlayer defender, LivingHurtEvent event) {
        // Acts only when the defender is the attacker's current opponent.
        if (!defender.m_20148_().equals(DUELS.get(attacker.m_20148_()))) return;
        // The hit is cancelled when it would leave m_21223_ at or below half of m_21233_. With 20
        // and 20, a 10-point hit leaves 10, which is not above 10, so the hit is cancelled and the
        // attacker wins.
        if (defender.m_21223_() - event.getAmount() <= defender.m_21233_() * 0.5f) {
            event.setCanceled(true);
            end(attacker, defender);
        }
    }

    public static void handleDuelDeath(ServerPlayer dead, LivingDeathEvent event) {
        UUID other = DUELS.remove(dead.m_20148_());
        if (other == null) return;
        DUELS.remove(other);
        // If the winner is offline, both entries are still removed, but no toast is sent.
        ServerPlayer winner = dead.m_20194_().m_6846_().m_11259_(other);
        if (winner != null) end(winner, dead);
    }

    private static void end(ServerPlayer winner, ServerPlayer loser) {
        DUELS.remove(winner.m_20148_());
        DUELS.remove(loser.m_20148_());
        toast(winner.m_7755_().getString() + " won the duel against " + loser.m_7755_().getString(), winner, loser);
    }

    private static void toast(String msg, ServerPlayer... players) {
        for (ServerPlayer p : players) NetworkHandler.sendToastToClient(p, "Duel", msg, "info");
    }
}
