/*
 * Takes a snapshot of a player's SAO stats from SaoPlayerData on the server and overwrites the
 * matching static fields of ClientSaoData on the client. The payload is fifteen ints and two
 * strings. Nothing on the wire names the fields, so encode, the buffer constructor and handle must
 * all list them in the same order. Adding a field means changing the field list, both
 * constructors, encode and handle.
 */
package DA.daswordartonmine.common.network;

import DA.daswordartonmine.client.ClientSaoData;
import DA.daswordartonmine.common.capability.SaoPlayerCapability;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PacketSyncSaoData {

    private final int level;
    private final int xp;
    private final int totalXp;
    private final int mobKills;
    private final int playerKills;
    private final int deaths;
    private final int strength;
    private final int agility;
    private final int vitality;
    private final int intelligence;
    private final int wisdom;
    private final int skillPoints;
    private final String title;
    private final String cursorColor;
    private final int xpToNextLevel;
    private final int speedTier;
    private final int maxSpeedTier;

    /**
     * Copies the values when the packet is built, so it reflects the data as of the send call.
     * getMaxUnlockedSpeedTier fills maxSpeedTier, which handle stores as maxUnlockedSpeedTier.
     */
    public PacketSyncSaoData(SaoPlayerCapability.SaoPlayerData data) {
        this.level = data.getLevel();
        this.xp = data.getXp();
        this.totalXp = data.getTotalXp();
        this.mobKills = data.getMobKills();
        this.playerKills = data.getPlayerKills();
        this.deaths = data.getDeaths();
        this.strength = data.getStrength();
        this.agility = data.getAgility();
        this.vitality = data.getVitality();
        this.intelligence = data.getIntelligence();
        this.wisdom = data.getWisdom();
        this.skillPoints = data.getSkillPoints();
        this.title = data.getTitle();
        this.cursorColor = data.getCursorColor();
        this.xpToNextLevel = data.getXpToNextLevel();
        this.speedTier = data.getSpeedTier();
        this.maxSpeedTier = data.getMaxUnlockedSpeedTier();
    }

    /**
     * Reads twelve ints, then title and cursorColor, then three more ints, mirroring encode
     * exactly; any other order would shift every later value.
     */
    public PacketSyncSaoData(FriendlyByteBuf buf) {
        this.level = buf.readInt();
        this.xp = buf.readInt();
        this.totalXp = buf.readInt();
        this.mobKills = buf.readInt();
        this.playerKills = buf.readInt();
        this.deaths = buf.readInt();
        this.strength = buf.readInt();
        this.agility = buf.readInt();
        this.vitality = buf.readInt();
        this.intelligence = buf.readInt();
        this.wisdom = buf.readInt();
        this.skillPoints = buf.readInt();
        // These length caps must match encode: 256 for title and 32 for cursorColor.
        this.title = buf.m_130136_(256);
        this.cursorColor = buf.m_130136_(32);
        this.xpToNextLevel = buf.readInt();
        this.speedTier = buf.readInt();
        this.maxSpeedTier = buf.readInt();
    }

    /**
     * Writes the same sequence the buffer constructor reads: level through skillPoints, then the
     * two strings, then xpToNextLevel, speedTier and maxSpeedTier.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(level);
        buf.writeInt(xp);
        buf.writeInt(totalXp);
        buf.writeInt(mobKills);
        buf.writeInt(playerKills);
        buf.writeInt(deaths);
        buf.writeInt(strength);
        buf.writeInt(agility);
        buf.writeInt(vitality);
        buf.writeInt(intelligence);
        buf.writeInt(wisdom);
        buf.writeInt(skillPoints);
        buf.m_130072_(title, 256);
        buf.m_130072_(cursorColor, 32);
        buf.writeInt(xpToNextLevel);
        buf.writeInt(speedTier);
        buf.writeInt(maxSpeedTier);
    }

    /**
     * All fields are assigned inside one task queued on the client main thread, so other work on
     * that thread does not see a half-applied update.
     */
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ClientSaoData.level = this.level;
            ClientSaoData.xp = this.xp;
            ClientSaoData.totalXp = this.totalXp;
            ClientSaoData.mobKills = this.mobKills;
            ClientSaoData.playerKills = this.playerKills;
            ClientSaoData.deaths = this.deaths;
            // strength feeds SaoSwordItem's tooltip bonus, which is (strength - 1) times
            // DAMAGE_PER_STRENGTH. With strength 5 and 0.7 per point, 2.80 is trimmed to 2.8 and
            // the blue suffix reads +(2.8). A strength of 1 or less gives 0, so no suffix is
            // shown.
            ClientSaoData.strength = this.strength;
            ClientSaoData.agility = this.agility;
            ClientSaoData.vitality = this.vitality;
            ClientSaoData.intelligence = this.intelligence;
            ClientSaoData.wisdom = this.wisdom;
            ClientSaoData.skillPoints = this.skillPoints;
            ClientSaoData.title = this.title;
            ClientSaoData.cursorColor = this.cursorColor;
            ClientSaoData.xpToNextLevel = this.xpToNextLevel;
            ClientSaoData.speedTier = this.speedTier;
            ClientSaoData.maxUnlockedSpeedTier = this.maxSpeedTier;
        });
        ctx.get().setPacketHandled(true);
    }
}
