/*
 * Registers the /party, /guild and /duel command trees with Brigadier. Every leaf wraps its
 * manager call in an Action and hands it to reply. reply turns a null result into the leaf's
 * success text with command result 1, and any other string into an error message with result 0.
 * Party leaves go through party first, which reads the enablePartySystem config on each run; guild
 * and duel leaves have no config gate.
 */
package DA.daswordartonmine.common.command;

import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.server.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.*;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class SaoCommands {
    // Every manager call answers null on success, else the failure message.
    private interface Action {
        /**
         * Unlike a plain Supplier, run may throw CommandSyntaxException, which lets self and
         * target be called inside the lambdas.
         */
        String run() throws CommandSyntaxException;
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("party")
                .then(Commands.m_82127_("invite").then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(c -> party(c, "Party invite sent", () -> PartyManager.invite(self(c), target(c))))))
                .then(Commands.m_82127_("accept")
                        .executes(c -> party(c, "You joined the party", () -> PartyManager.accept(self(c)))))
                .then(Commands.m_82127_("leave")
                        .executes(c -> party(c, "You left the party", () -> PartyManager.leave(self(c))))));
        // The guild name is a single Brigadier word, so it cannot contain spaces.
        dispatcher.register(Commands.m_82127_("guild")
                .then(Commands.m_82127_("create").then(Commands.m_82129_("name", StringArgumentType.word())
                        .executes(c -> reply(c, "Guild created", () -> GuildManager.create(self(c), StringArgumentType.getString(c, "name"))))))
                .then(Commands.m_82127_("invite").then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(c -> reply(c, "Guild invite sent", () -> GuildManager.invite(self(c), target(c))))))
                .then(Commands.m_82127_("accept")
                        .executes(c -> reply(c, "You joined the guild", () -> GuildManager.accept(self(c)))))
                .then(Commands.m_82127_("leave")
                        .executes(c -> reply(c, "You left the guild", () -> GuildManager.leave(self(c))))));
        dispatcher.register(Commands.m_82127_("duel").then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .executes(c -> reply(c, "Duel request sent", () -> DuelManager.request(self(c), target(c))))));
    }

    private static ServerPlayer self(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        return c.getSource().m_81375_();
    }

    private static ServerPlayer target(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        return EntityArgument.m_91474_(c, "player");
    }

    /**
     * The config is read inside the Action, so a disabled party system gives the error reply and
     * result 0 instead of running the manager call.
     */
    private static int party(CommandContext<CommandSourceStack> c, String ok, Action a) throws CommandSyntaxException {
        return reply(c, ok, () -> SaoConfig.ENABLE_PARTY_SYSTEM.get() ? a.run() : "The party system is disabled");
    }

    /**
     * Exceptions thrown by the Action are not caught here and pass up to the dispatcher; the
     * success text is built lazily through a lambda.
     */
    private static int reply(CommandContext<CommandSourceStack> c, String ok, Action a) throws CommandSyntaxException {
        String error = a.run();
        if (error != null) {
            c.getSource().m_81352_(Component.m_237113_(error));
            return 0;
        }
        c.getSource().m_288197_(() -> Component.m_237113_(ok), false);
        return 1;
    }
}
