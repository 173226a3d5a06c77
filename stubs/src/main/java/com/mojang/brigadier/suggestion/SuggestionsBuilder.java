// Stand-in for brigadier's SuggestionsBuilder, not the real one.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.context.StringRange;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final String remaining;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
        this.remaining = input.substring(start);
    }

    public String getInput() { return input; }

    public int getStart() { return start; }

    public String getRemaining() { return remaining; }

    public String getRemainingLowerCase() { return remaining.toLowerCase(Locale.ROOT); }

    public Suggestions build() {
        // Keeps insertion order and duplicates. Brigadier's build sorts case-insensitively, drops
        // duplicates, and gives the shared empty result at position 0 when nothing was suggested.
        return new Suggestions(StringRange.between(start, input.length()), new ArrayList<>(result));
    }

    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }

    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(remaining)) result.add(new Suggestion(StringRange.between(start, input.length()), text));
        return this;
    }

    public SuggestionsBuilder suggest(int value) {
        result.add(new Suggestion(StringRange.between(start, input.length()), Integer.toString(value)));
        return this;
    }

    public SuggestionsBuilder createOffset(int start) { return new SuggestionsBuilder(input, start); }

    public SuggestionsBuilder restart() { return createOffset(start); }
}
