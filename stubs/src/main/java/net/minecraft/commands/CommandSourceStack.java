// Stand-in for the host (Minecraft).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.HostConsole;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final MinecraftServer server;
    public CommandSourceStack(ServerPlayer player, MinecraftServer server) { this.player = player; this.server = server; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
    public MinecraftServer m_81377_() { return server; }
    public void m_288197_(Supplier<Component> message, boolean broadcast) { HostConsole.log("[" + name() + "] " + message.get().getString()); }
    public void m_81352_(Component message) { HostConsole.log("[" + name() + "] (failure) " + message.getString()); }
    private String name() { return player == null ? "Server" : player.m_7755_().getString(); }
}
