// Stand-in for brigadier's StringRange, not the real one.
package com.mojang.brigadier.context;

import com.mojang.brigadier.ImmutableStringReader;

/**
 * Unlike brigadier, there is no encompassing, equals, hashCode or toString, so ranges compare by
 * identity.
 */
public class StringRange {
    private final int start;
    private final int end;

    public StringRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public static StringRange at(int pos) { return new StringRange(pos, pos); }

    public static StringRange between(int start, int end) { return new StringRange(start, end); }

    public int getStart() { return start; }

    public int getEnd() { return end; }

    public String get(ImmutableStringReader reader) { return reader.getString().substring(start, end); }

    public String get(String string) { return string.substring(start, end); }

    public boolean isEmpty() { return start == end; }

    public int getLength() { return end - start; }
}
