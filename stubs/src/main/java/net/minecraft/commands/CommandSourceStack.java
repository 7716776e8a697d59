// Host stand-in.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    final ServerPlayer player;
    final MinecraftServer server;
    public CommandSourceStack(ServerPlayer player, MinecraftServer server) { this.player = player; this.server = server; }

    public ServerPlayer m_81375_() throws CommandSyntaxException { return player; }
    public MinecraftServer m_81377_() { return server; }
    public void m_288197_(Supplier<Component> message, boolean broadcast) { player.m_213846_(message.get()); }
    public void m_81352_(Component message) { player.m_213846_(Component.m_237113_("(failure) " + message.getString())); }
}
