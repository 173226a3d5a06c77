// Stand-in for Minecraft's net.minecraft.nbt.FloatTag (not the real class).
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private FloatTag(float v) { super(Tag.TAG_FLOAT, v); }
    public static FloatTag m_128566_(float v) { return new FloatTag(v); }
    public static FloatTag valueOf(float v) { return m_128566_(v); }
}
