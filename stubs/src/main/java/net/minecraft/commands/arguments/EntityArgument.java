// Stand-in for Minecraft's net.minecraft.commands.arguments.EntityArgument (not the real class): entity and player
// selector arguments.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static final SimpleCommandExceptionType f_91436_ = new SimpleCommandExceptionType(new LiteralMessage("Only one entity is allowed, but the provided selector allows more than one"));
    public static final SimpleCommandExceptionType f_91437_ = new SimpleCommandExceptionType(new LiteralMessage("Only one player is allowed, but the provided selector allows more than one"));
    public static final SimpleCommandExceptionType f_91438_ = new SimpleCommandExceptionType(new LiteralMessage("Only players may be affected by this command, but the provided selector includes entities"));
    public static final SimpleCommandExceptionType f_91439_ = new SimpleCommandExceptionType(new LiteralMessage("No entity was found"));
    public static final SimpleCommandExceptionType f_91441_ = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    public static final SimpleCommandExceptionType f_91442_ = new SimpleCommandExceptionType(new LiteralMessage("Invalid name or UUID"));
    final boolean single;
    final boolean playersOnly;

    protected EntityArgument(boolean single, boolean playersOnly) { this.single = single; this.playersOnly = playersOnly; }

    public static EntityArgument m_91449_() { return new EntityArgument(true, false); }
    public static EntityArgument entity() { return m_91449_(); }
    public static EntityArgument m_91460_() { return new EntityArgument(false, false); }
    public static EntityArgument entities() { return m_91460_(); }
    public static EntityArgument m_91466_() { return new EntityArgument(true, true); }
    public static EntityArgument player() { return m_91466_(); }
    public static EntityArgument m_91470_() { return new EntityArgument(false, true); }
    public static EntityArgument players() { return m_91470_(); }

    public static Entity m_91452_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        return ctx.getArgument(name, EntitySelector.class).m_121139_(ctx.getSource());
    }
    public static Entity getEntity(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { return m_91452_(ctx, name); }
    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        Collection<? extends Entity> c = m_91467_(ctx, name);
        if (c.isEmpty()) throw f_91439_.create();
        return c;
    }
    public static Collection<? extends Entity> getEntities(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { return m_91461_(ctx, name); }
    public static Collection<? extends Entity> m_91467_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        return ctx.getArgument(name, EntitySelector.class).m_121160_(ctx.getSource());
    }
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        return ctx.getArgument(name, EntitySelector.class).m_121163_(ctx.getSource());
    }
    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { return m_91474_(ctx, name); }
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        java.util.List<ServerPlayer> l = ctx.getArgument(name, EntitySelector.class).m_121166_(ctx.getSource());
        if (l.isEmpty()) throw f_91441_.create();
        return l;
    }
    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { return m_91477_(ctx, name); }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        EntitySelector sel = EntitySelector.parse(reader);
        if (sel.m_121138_() > 1 && single) {
            reader.setCursor(start);
            throw (playersOnly ? f_91437_ : f_91436_).createWithContext(reader);
        }
        // A player argument refuses any selector marked as including entities, and here every @e
        // selector is so marked, so @e[type=player] is refused, unlike the game, which treats a
        // type=player filter as players only.
        if (sel.m_121150_() && playersOnly) {
            reader.setCursor(start);
            throw f_91438_.createWithContext(reader);
        }
        return sel;
    }

    /**
     * Suggests only the five selector heads and the names of online players; the game's
     * suggestions also complete the options inside a selector's brackets.
     */
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (context.getSource() instanceof CommandSourceStack src && src.m_81377_() != null) {
            String rem = builder.getRemaining().toLowerCase(java.util.Locale.ROOT);
            for (String s : new String[] {"@s", "@p", "@a", "@e", "@r"}) if (s.startsWith(rem) && !(playersOnly && s.equals("@e"))) builder.suggest(s);
            for (ServerPlayer p : src.m_81377_().m_6846_().m_11314_()) {
                String n = p.m_36316_().getName();
                if (n.toLowerCase(java.util.Locale.ROOT).startsWith(rem)) builder.suggest(n);
            }
        }
        return builder.buildFuture();
    }
}
