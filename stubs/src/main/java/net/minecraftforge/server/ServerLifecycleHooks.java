// Host stand-in.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    /**
     * Unassigned in this stub, unlike Forge, which sets it when a server starts.
     */
    static MinecraftServer currentServer;
    public static MinecraftServer getCurrentServer() { return currentServer; }
}
