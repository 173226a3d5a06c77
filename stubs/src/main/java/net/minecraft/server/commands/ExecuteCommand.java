// Stand-in for Minecraft's net.minecraft.server.commands.ExecuteCommand (not the real class): only
// "execute in <dimension> run <command>" and "execute as <targets> run <command>".
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.world.entity.Entity;

public class ExecuteCommand {
    public static void m_214434_(CommandDispatcher<CommandSourceStack> dispatcher, Commands commands) {
        // Minecraft's run redirects into the command tree; here the rest of the line is kept as
        // text and parsed anew on each run.
        dispatcher.register(Commands.m_82127_("execute").requires(s -> s.m_6761_(2))
            .then(Commands.m_82127_("in").then(Commands.m_82129_("dimension", DimensionArgument.m_88805_())
                .then(Commands.m_82127_("run").then(Commands.m_82129_("command", StringArgumentType.greedyString())
                    .executes(c -> commands.m_230957_(c.getSource().m_81327_(DimensionArgument.m_88808_(c, "dimension")), StringArgumentType.getString(c, "command")))))))
            .then(Commands.m_82127_("as").then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                .then(Commands.m_82127_("run").then(Commands.m_82129_("command", StringArgumentType.greedyString())
                    .executes(c -> {
                        int n = 0;
                        for (Entity e : EntityArgument.m_91461_(c, "targets")) n += commands.m_230957_(c.getSource().m_81329_(e), StringArgumentType.getString(c, "command"));
                        return n;
                    }))))));
    }
}
