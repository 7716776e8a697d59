// Host stand-in: the player's replies are printed as the player reads them.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer m_81375_, MinecraftServer m_81377_) {
    public void m_288197_(Supplier<Component> message, boolean broadcast) { m_81375_.m_213846_(message.get()); }
    public void m_81352_(Component message) { m_81375_.m_213846_(Component.m_237113_("(failure) " + message.getString())); }
}
