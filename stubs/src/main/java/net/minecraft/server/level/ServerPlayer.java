// Host stand-in.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    final MinecraftServer server;
    public ServerPlayer(MinecraftServer server, String name) {
        super(server.level, name, UUID.nameUUIDFromBytes(name.getBytes()));
        this.server = server;
        m_6034_(0, 64, 0);
    }
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public MinecraftServer m_20194_() { return server; }
    /**
     * Respawns at once on death; the game waits for the client.
     */
    protected void die(DamageSource source) { super.die(source); server.m_6846_().respawn(this); }
}
