// Stand-in for Minecraft's net.minecraft.nbt.NumericTag (not the real class): one number of a given NBT type.
package net.minecraft.nbt;

/**
 * This class is concrete and holds any Number with a type id; the game's NumericTag is abstract,
 * with one subclass per type.
 */
public class NumericTag implements Tag {
    private final byte type;
    private final Number value;

    public NumericTag(byte type, Number value) { this.type = type; this.value = value; }

    /** A float or double read as a whole number rounds down, as the game's tags do (-3.3 gives -4). */
    public long m_7046_() { return type == TAG_FLOAT || type == TAG_DOUBLE ? (long) Math.floor(value.doubleValue()) : value.longValue(); }
    public int m_7047_() { return type == TAG_FLOAT || type == TAG_DOUBLE ? (int) Math.floor(value.doubleValue()) : value.intValue(); }
    public short m_7053_() { return (short) m_7047_(); }
    public byte m_7063_() { return (byte) m_7047_(); }
    public double m_7061_() { return value.doubleValue(); }
    public float m_7057_() { return value.floatValue(); }
    public Number m_8103_() { return value; }
    public int getAsInt() { return m_7047_(); }
    public double getAsDouble() { return m_7061_(); }
    public float getAsFloat() { return m_7057_(); }
    public long getAsLong() { return m_7046_(); }
    @Override public byte m_7060_() { return type; }
    @Override public Tag m_6426_() { return this; }
    @Override public String m_7916_() { return String.valueOf(value); }
    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.type == type && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode() * 31 + type; }
    @Override public String toString() {
        return switch (type) {
            case TAG_BYTE -> value + "b"; case TAG_SHORT -> value + "s"; case TAG_LONG -> value + "L";
            case TAG_FLOAT -> value + "f"; case TAG_DOUBLE -> value + "d"; default -> String.valueOf(value);
        };
    }
}
