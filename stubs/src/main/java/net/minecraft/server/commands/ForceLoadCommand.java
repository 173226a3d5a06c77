// Stand-in for Minecraft's net.minecraft.server.commands.ForceLoadCommand (not the real class): every part of the
// stand-in level is always loaded, so "forceload add|remove" only succeed.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class ForceLoadCommand {
    public static void m_137676_(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("forceload").requires(s -> s.m_6761_(2))
            .then(Commands.m_82127_("add").then(Commands.m_82129_("columns", StringArgumentType.greedyString()).executes(c -> 1)))
            .then(Commands.m_82127_("remove").then(Commands.m_82129_("columns", StringArgumentType.greedyString()).executes(c -> 1))));
    }
}
