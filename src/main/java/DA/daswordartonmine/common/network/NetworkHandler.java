/*
 * Sets up one Forge SimpleChannel for the mod, registers every packet type on it, and offers
 * one-line helpers that send server-to-client packets to a chosen player. register() must run
 * before any send, because each message class gets its numeric discriminator there, in call order,
 * from the shared packetId counter. Client and server must register the same classes in the same
 * order, or an id points at the wrong decoder. On the receiving side, consumerMainThread runs each
 * handler on the main thread, where handlers such as PacketSyncSaoData's write into ClientSaoData.
 * Client-to-server messages go out through sendToServer.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.common.capability.SaoPlayerCapability;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    /**
     * Both sides send this string and both acceptors compare it with String.equals, so a client
     * and server connect on this channel only when their strings match exactly. If any packet's
     * byte layout changes but this string does not, mismatched builds can still connect and then
     * misread each other's bytes.
     */
    private static final String PROTOCOL_VERSION = "2";

    /**
     * The channel id is daswordartonmine:main. The supplier gives the local version, and the two
     * predicates decide whether a remote client version and a remote server version are accepted.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("daswordartonmine", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Holds the next discriminator to hand out. It starts at 0 and only nextId advances it, so a
     * single register() call gives the 22 messages below ids 0 to 21. It is never reset, so a
     * second register() call would continue from 22.
     */
    private static int packetId = 0;

    /**
     * Post-increment returns the current value and then bumps the counter, so the first call
     * yields 0.
     */
    private static int nextId() {
        return packetId++;
    }

    /**
     * Registers each message with its encoder, its buffer-reading constructor as decoder, and its
     * handler; the NetworkDirection says which side receives it. This must run once on both client
     * and server before anything is sent, since the order of these calls fixes every id.
     */
    public static void register() {
        // This registration gets id 0, and sendSaoDataToClient depends on it.
        CHANNEL.messageBuilder(PacketSyncSaoData.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketSyncSaoData::encode)
                .decoder(PacketSyncSaoData::new)
                .consumerMainThread(PacketSyncSaoData::handle)
                .add();

        CHANNEL.messageBuilder(PacketXpGain.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketXpGain::encode)
                .decoder(PacketXpGain::new)
                .consumerMainThread(PacketXpGain::handle)
                .add();

        CHANNEL.messageBuilder(PacketLevelUp.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketLevelUp::encode)
                .decoder(PacketLevelUp::new)
                .consumerMainThread(PacketLevelUp::handle)
                .add();

        CHANNEL.messageBuilder(PacketDamageNumber.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketDamageNumber::encode)
                .decoder(PacketDamageNumber::new)
                .consumerMainThread(PacketDamageNumber::handle)
                .add();

        // This is the first client-to-server message, with id 4; the server runs its handle on the
        // server's main thread.
        CHANNEL.messageBuilder(PacketSpendSkillPoint.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketSpendSkillPoint::encode)
                .decoder(PacketSpendSkillPoint::new)
                .consumerMainThread(PacketSpendSkillPoint::handle)
                .add();

        CHANNEL.messageBuilder(PacketSetSpeedTier.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketSetSpeedTier::encode)
                .decoder(PacketSetSpeedTier::new)
                .consumerMainThread(PacketSetSpeedTier::handle)
                .add();

        CHANNEL.messageBuilder(PacketUseSkill.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketUseSkill::encode)
                .decoder(PacketUseSkill::new)
                .consumerMainThread(PacketUseSkill::handle)
                .add();

        CHANNEL.messageBuilder(PacketPartyUpdate.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketPartyUpdate::encode)
                .decoder(PacketPartyUpdate::new)
                .consumerMainThread(PacketPartyUpdate::handle)
                .add();

        CHANNEL.messageBuilder(PacketDuelRequest.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketDuelRequest::encode)
                .decoder(PacketDuelRequest::new)
                .consumerMainThread(PacketDuelRequest::handle)
                .add();

        CHANNEL.messageBuilder(PacketDuelResponse.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketDuelResponse::encode)
                .decoder(PacketDuelResponse::new)
                .consumerMainThread(PacketDuelResponse::handle)
                .add();

        CHANNEL.messageBuilder(PacketSaoToast.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketSaoToast::encode)
                .decoder(PacketSaoToast::new)
                .consumerMainThread(PacketSaoToast::handle)
                .add();

        CHANNEL.messageBuilder(PacketLootPickup.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketLootPickup::encode)
                .decoder(PacketLootPickup::new)
                .consumerMainThread(PacketLootPickup::handle)
                .add();

        CHANNEL.messageBuilder(PacketLootResponse.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketLootResponse::encode)
                .decoder(PacketLootResponse::new)
                .consumerMainThread(PacketLootResponse::handle)
                .add();

        CHANNEL.messageBuilder(PacketGuildUpdate.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketGuildUpdate::encode)
                .decoder(PacketGuildUpdate::new)
                .consumerMainThread(PacketGuildUpdate::handle)
                .add();
        // This is id 14. sendImmortalStatusToTracking sends it with TRACKING_ENTITY_AND_SELF
        // rather than to a single player.
        CHANNEL.messageBuilder(PacketImmortalStatus.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketImmortalStatus::encode)
                .decoder(PacketImmortalStatus::new)
                .consumerMainThread(PacketImmortalStatus::handle)
                .add();

        CHANNEL.messageBuilder(PacketRecentLoot.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(PacketRecentLoot::encode)
                .decoder(PacketRecentLoot::new)
                .consumerMainThread(PacketRecentLoot::handle)
                .add();

        CHANNEL.messageBuilder(PacketInventoryMove.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketInventoryMove::encode)
                .decoder(PacketInventoryMove::new)
                .consumerMainThread(PacketInventoryMove::handle)
                .add();

        CHANNEL.messageBuilder(PacketInventoryPlaceOne.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketInventoryPlaceOne::encode)
                .decoder(PacketInventoryPlaceOne::new)
                .consumerMainThread(PacketInventoryPlaceOne::handle)
                .add();


        CHANNEL.messageBuilder(PacketInventoryDrop.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketInventoryDrop::encode)
                .decoder(PacketInventoryDrop::new)
                .consumerMainThread(PacketInventoryDrop::handle)
                .add();


        CHANNEL.messageBuilder(PacketInventoryUse.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketInventoryUse::encode)
                .decoder(PacketInventoryUse::new)
                .consumerMainThread(PacketInventoryUse::handle)
                .add();


        CHANNEL.messageBuilder(PacketInventoryCollectSame.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketInventoryCollectSame::encode)
                .decoder(PacketInventoryCollectSame::new)
                .consumerMainThread(PacketInventoryCollectSame::handle)
                .add();


        // This is the last registration, with id 21. Appending new messages after it leaves the
        // ids above unchanged, while inserting one earlier shifts every later id.
        CHANNEL.messageBuilder(PacketEquipmentAction.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(PacketEquipmentAction::encode)
                .decoder(PacketEquipmentAction::new)
                .consumerMainThread(PacketEquipmentAction::handle)
                .add();
    }

    /**
     * Each sender wraps its arguments in a new packet and targets one connection through
     * PacketDistributor.PLAYER, whose supplier just returns the given player. The sync packet
     * copies the data's values when it is built, so a later change to data needs another call.
     */
    public static void sendSaoDataToClient(ServerPlayer player,
                                            SaoPlayerCapability.SaoPlayerData data) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PacketSyncSaoData(data));
    }

    public static void sendXpGainToClient(ServerPlayer player, int xpAmount) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PacketXpGain(xpAmount));
    }

    public static void sendLevelUpToClient(ServerPlayer player, int newLevel) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PacketLevelUp(newLevel));
    }

    /**
     * Only the given viewer receives the number, through PLAYER. To show it to several players,
     * the caller must invoke this once per viewer.
     */
    public static void sendDamageNumberToTracking(ServerPlayer viewer,
                                                   double x, double y, double z,
                                                   float damage, boolean critical) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer),
                new PacketDamageNumber(x, y, z, damage, critical));
    }

    public static void sendToastToClient(ServerPlayer player, String title, String message, String type) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new PacketSaoToast(title, message, type));
    }

    public static void sendLootPickupToClient(ServerPlayer player, int entityId, ItemStack stack) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new PacketLootPickup(entityId, stack));
    }

    /**
     * PacketGuildUpdate turns a null guild name, rank or member list into an empty value before
     * encoding.
     */
    public static void sendGuildUpdateToClient(ServerPlayer player, String guildName, String playerRank, List<PacketGuildUpdate.MemberData> members) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new PacketGuildUpdate(guildName, playerRank, members));
    }

    /**
     * The packet carries this player's id from m_19879_, so each receiving client records the flag
     * against that entity id, whoever is watching.
     */
    public static void sendImmortalStatusToTracking(ServerPlayer player, boolean active) {
        // TRACKING_ENTITY_AND_SELF envía el paquete a todos los que ven al jugador
        // Y TAMBIÉN al propio jugador (Self) para actualizar su UI.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new PacketImmortalStatus(player.m_19879_(), active));
    }

    /**
     * PacketRecentLoot calls m_41777_ on the stack in its constructor, so stack must not be null
     * here.
     */
    public static void sendRecentLootToClient(ServerPlayer player, ItemStack stack) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new PacketRecentLoot(stack));
    }

    /**
     * This is called from the client. msg should be an instance of one of the PLAY_TO_SERVER
     * classes registered above, because the channel picks the encoder by the message's class.
     */
    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }
}
