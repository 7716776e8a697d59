// Host stand-in.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    /**
     * Only one level exists here, unlike the game.
     */
    public final ServerLevel level = new ServerLevel(this);
    final PlayerList playerList = new PlayerList(this);
    public PlayerList m_6846_() { return playerList; }
}
