// Stand-in for brigadier's CommandDispatcher, not the real one: parses a command line against the
// registered tree (literals, arguments, requirements), runs the command found, and lists
// suggestions for the part being typed.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    public static final String ARGUMENT_SEPARATOR = " ";
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

    private final RootCommandNode<S> root;

    public CommandDispatcher(RootCommandNode<S> root) { this.root = root; }

    public CommandDispatcher() { this(new RootCommandNode<>()); }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    public RootCommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(new StringReader(input), source);
    }

    public int execute(StringReader input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Unlike brigadier, which walks child contexts for redirects and forks and applies redirect
     * modifiers and a result consumer, this stub runs only the built context's one command and
     * returns its result.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getReader().canRead()) {
            if (parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
            if (parse.getContext().getRange().isEmpty())
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(parse.getReader());
        }
        String command = parse.getReader().getString();
        CommandContext<S> context = parse.getContext().build(command);
        if (context.getCommand() == null)
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source) { return parse(new StringReader(command), source); }

    public ParseResults<S> parse(StringReader command, S source) {
        CommandContextBuilder<S> context = new CommandContextBuilder<>(root, source, command.getCursor());
        return parseNodes(root, command, context);
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader originalReader, CommandContextBuilder<S> contextSoFar) {
        S source = contextSoFar.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        int cursor = originalReader.getCursor();
        for (CommandNode<S> child : node.getRelevantNodes(originalReader)) {
            if (!child.canUse(source)) continue;
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(originalReader);
            try {
                // A RuntimeException thrown by a node's parse escapes here, while brigadier turns
                // it into a dispatcher parse error.
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR_CHAR)
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
            } catch (CommandSyntaxException ex) {
                errors.put(child, ex);
                reader.setCursor(cursor);
                continue;
            }
            context.withCommand(child.getCommand());
            CommandNode<S> next = child.getRedirect() == null ? child : child.getRedirect();
            if (reader.canRead(child.getRedirect() == null ? 2 : 1)) {
                reader.skip();
                // A redirect keeps parsing into this same copied context, not into a child context
                // at the target as in brigadier, so arguments from both sides land in one context.
                potentials.add(parseNodes(next, reader, context));
            } else {
                potentials.add(new ParseResults<>(context, reader, Map.of()));
            }
        }
        if (!potentials.isEmpty()) {
            potentials.sort((a, b) -> {
                if (!a.getReader().canRead() && b.getReader().canRead()) return -1;
                if (a.getReader().canRead() && !b.getReader().canRead()) return 1;
                if (a.getExceptions().isEmpty() && !b.getExceptions().isEmpty()) return -1;
                if (!a.getExceptions().isEmpty() && b.getExceptions().isEmpty()) return 1;
                return 0;
            });
            return potentials.get(0);
        }
        return new ParseResults<>(contextSoFar, originalReader, errors);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        return getCompletionSuggestions(parse, parse.getReader().getTotalLength());
    }

    /** Suggestions for the word at the cursor, from the children of the node parsed before it. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        CommandContextBuilder<S> context = parse.getContext();
        List<ParsedCommandNode<S>> nodes = context.getNodes();
        CommandNode<S> parent = root;
        int start = 0;
        for (int i = 0; i < nodes.size(); i++) {
            ParsedCommandNode<S> n = nodes.get(i);
            if (n.getRange().getEnd() < cursor) {
                CommandNode<S> target = n.getNode().getRedirect();
                parent = target == null ? n.getNode() : target;
                start = n.getRange().getEnd() + 1;
            }
        }
        String fullInput = parse.getReader().getString();
        String truncated = fullInput.substring(0, cursor);
        CommandContext<S> built = context.build(truncated);
        List<Suggestions> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(context.getSource())) continue;
            try {
                // Each provider is joined in turn and an already completed future is returned,
                // while brigadier completes only once all providers have run.
                all.add(child.listSuggestions(built, new SuggestionsBuilder(truncated, Math.min(start, truncated.length()))).join());
            } catch (CommandSyntaxException ignored) {
                // A provider that fails offers nothing.
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(fullInput, all));
    }
}
