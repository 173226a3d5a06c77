// Stand-in for brigadier's Suggestions, not the real one.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.context.StringRange;

public class Suggestions {
    private static final Suggestions EMPTY = new Suggestions(StringRange.at(0), List.of());

    private final StringRange range;
    private final List<Suggestion> suggestions;

    public Suggestions(StringRange range, List<Suggestion> suggestions) {
        this.range = range;
        this.suggestions = suggestions;
    }

    public StringRange getRange() { return range; }

    public List<Suggestion> getList() { return suggestions; }

    public boolean isEmpty() { return suggestions.isEmpty(); }

    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(EMPTY); }

    /** All suggestions of the inputs, each text once, sorted case-insensitively. */
    public static Suggestions merge(String command, Collection<Suggestions> input) {
        // The command string is ignored. Brigadier expands every suggestion to the merged range
        // and returns a lone input unchanged. Here each suggestion keeps its own range, and
        // duplicates are matched by text alone.
        Map<String, Suggestion> texts = new LinkedHashMap<>();
        int start = Integer.MAX_VALUE, end = Integer.MIN_VALUE;
        for (Suggestions s : input) {
            for (Suggestion suggestion : s.getList()) {
                texts.putIfAbsent(suggestion.getText(), suggestion);
                start = Math.min(start, suggestion.getRange().getStart());
                end = Math.max(end, suggestion.getRange().getEnd());
            }
        }
        if (texts.isEmpty()) return EMPTY;
        List<Suggestion> sorted = new ArrayList<>(texts.values());
        sorted.sort((a, b) -> a.getText().compareToIgnoreCase(b.getText()));
        return new Suggestions(StringRange.between(start, end), sorted);
    }
}
