// Stand-in for Minecraft's net.minecraft.nbt.DoubleTag (not the real class).
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double v) { super(Tag.TAG_DOUBLE, v); }
    public static DoubleTag m_128500_(double v) { return new DoubleTag(v); }
    public static DoubleTag valueOf(double v) { return m_128500_(v); }
}
