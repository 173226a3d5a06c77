// Stand-in for Minecraft's net.minecraft.commands.Commands (not the real class): the command dispatcher and running
// a command line, with the vanilla commands the mod runs. Forge's RegisterCommandsEvent is fired by the start with m_82094_() as its dispatcher.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;

public class Commands {
    public static final int LEVEL_ALL = 0, LEVEL_MODERATORS = 1, LEVEL_GAMEMASTERS = 2, LEVEL_ADMINS = 3, LEVEL_OWNERS = 4;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** Registers the vanilla commands the mod runs (tp/teleport, execute in|as ... run, forceload, particle). */
    public Commands(CommandSelection selection) {
        net.minecraft.server.commands.TeleportCommand.m_139008_(dispatcher);
        net.minecraft.server.commands.ExecuteCommand.m_214434_(dispatcher, this);
        net.minecraft.server.commands.ForceLoadCommand.m_137676_(dispatcher);
        net.minecraft.server.commands.ParticleCommand.m_138122_(dispatcher);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return m_82127_(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return m_82129_(name, type); }

    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return m_82094_(); }

    /** Runs a command line (a leading '/' is dropped); failures are reported to the source. Returns the result, 0 on failure. */
    public int m_230957_(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        return m_242611_(dispatcher.parse(line, source), line);
    }
    public int performPrefixedCommand(CommandSourceStack source, String command) { return m_230957_(source, command); }
    public int m_242611_(ParseResults<CommandSourceStack> parse, String command) {
        CommandSourceStack source = parse.getContext().getSource();
        try {
            return dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int i = Math.min(e.getInput().length(), e.getCursor());
                String context = (i > 10 ? "..." : "") + e.getInput().substring(Math.max(0, i - 10), i) + e.getInput().substring(i) + "<--[HERE]";
                source.m_81352_(Component.m_237113_(context));
            }
            return 0;
        } catch (RuntimeException e) {
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
            return 0;
        }
    }
    public int performCommand(ParseResults<CommandSourceStack> parse, String command) { return m_242611_(parse, command); }

    public enum CommandSelection { ALL, DEDICATED, INTEGRATED }
}
