// Stand-in for Minecraft's net.minecraft.nbt.IntArrayTag (not the real class).
package net.minecraft.nbt;

import java.util.Arrays;

/**
 * Unlike the game's version, this is not a List of IntTag elements; only the raw array can be
 * reached.
 */
public class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) { this.data = data; }
    public int[] m_128648_() { return data; }
    public int[] getAsIntArray() { return data; }
    @Override public byte m_7060_() { return TAG_INT_ARRAY; }
    @Override public Tag m_6426_() { return new IntArrayTag(data.clone()); }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    @Override public String toString() { return "[I;" + Arrays.toString(data).replaceAll("[\\[\\] ]", "") + "]"; }
}
