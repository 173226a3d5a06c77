// Stand-in for brigadier's Suggestion, not the real one.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

public class Suggestion {
    private final StringRange range;
    private final String text;

    public Suggestion(StringRange range, String text) {
        this.range = range;
        this.text = text;
    }

    public StringRange getRange() { return range; }

    public String getText() { return text; }

    /**
     * Gives only the text, while brigadier's toString also shows the range and tooltip.
     */
    @Override
    public String toString() { return text; }
}
