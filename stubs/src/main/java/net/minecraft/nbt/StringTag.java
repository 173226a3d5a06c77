// Stand-in for Minecraft's net.minecraft.nbt.StringTag (not the real class).
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;

    private StringTag(String data) { this.data = data; }
    public static StringTag m_129297_(String s) { return new StringTag(s); }
    public static StringTag valueOf(String s) { return m_129297_(s); }

    @Override public byte m_7060_() { return TAG_STRING; }
    @Override public Tag m_6426_() { return this; }
    @Override public String m_7916_() { return data; }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.data.equals(data); }
    @Override public int hashCode() { return data.hashCode(); }
    /**
     * Only double quotes are escaped; the game also escapes backslashes and may quote with single
     * quotes.
     */
    @Override public String toString() { return "\"" + data.replace("\"", "\\\"") + "\""; }
}
