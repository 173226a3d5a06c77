// Stand-in for brigadier's CommandSyntaxException, not the real one.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    public static final int CONTEXT_AMOUNT = 10;
    /**
     * Final and typed as the concrete class, unlike brigadier's settable field of its provider
     * interface type.
     */
    public static final BuiltInExceptions BUILT_IN_EXCEPTIONS = new BuiltInExceptions();

    private final CommandExceptionType type;
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        // Stack traces and suppression are always off here, while brigadier ties both to its
        // ENABLE_COMMAND_STACK_TRACES flag.
        super(message.getString(), null, false, false);
        this.type = type;
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        String context = getContext();
        return context == null ? message.getString() : message.getString() + " at position " + cursor + ": " + context;
    }

    public Message getRawMessage() { return message; }

    public String getContext() {
        if (input == null || cursor < 0) return null;
        int c = Math.min(input.length(), cursor);
        StringBuilder builder = new StringBuilder();
        if (c > CONTEXT_AMOUNT) builder.append("...");
        builder.append(input, Math.max(0, c - CONTEXT_AMOUNT), c);
        builder.append("<--[HERE]");
        return builder.toString();
    }

    public CommandExceptionType getType() { return type; }

    public String getInput() { return input; }

    public int getCursor() { return cursor; }
}
