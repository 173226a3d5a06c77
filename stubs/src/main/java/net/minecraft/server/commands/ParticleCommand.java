// Stand-in for Minecraft's net.minecraft.server.commands.ParticleCommand (not the real class): particles are not drawn
// by the stand-in, so "particle ..." only succeeds.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

public class ParticleCommand {
    public static void m_138122_(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("particle").requires(s -> s.m_6761_(2))
            .then(Commands.m_82129_("particle", StringArgumentType.greedyString()).executes(c -> 1)));
    }
}
