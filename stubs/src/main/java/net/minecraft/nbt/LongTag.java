// Stand-in for Minecraft's net.minecraft.nbt.LongTag (not the real class).
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private LongTag(long v) { super(Tag.TAG_LONG, v); }
    public static LongTag m_128882_(long v) { return new LongTag(v); }
    public static LongTag valueOf(long v) { return m_128882_(v); }
}
