// Stand-in for brigadier's ParsedArgument, not the real one.
package com.mojang.brigadier.context;

/**
 * No equals or hashCode, unlike brigadier, so two parsed arguments compare by identity here.
 */
public class ParsedArgument<S, T> {
    private final StringRange range;
    private final T result;

    public ParsedArgument(int start, int end, T result) {
        this.range = StringRange.between(start, end);
        this.result = result;
    }

    public StringRange getRange() { return range; }

    public T getResult() { return result; }
}
