// Host stand-in: TRACKING_ENTITY_AND_SELF reaches every player in the entity's level.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;

public record PacketDistributor<T>(Function<T, List<ServerPlayer>> players) {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(e -> ((ServerLevel) e.m_9236_()).m_6907_());
    public PacketTarget with(Supplier<T> target) { return new PacketTarget(players.apply(target.get())); }
    /**
     * Forge's PacketTarget sends packets; this one only lists recipients.
     */
    public record PacketTarget(List<ServerPlayer> players) {}
}
