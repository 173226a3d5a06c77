// Stand-in for Minecraft's net.minecraft.nbt.ShortTag (not the real class).
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private ShortTag(short v) { super(Tag.TAG_SHORT, v); }
    public static ShortTag m_129258_(short v) { return new ShortTag(v); }
    public static ShortTag valueOf(short v) { return m_129258_(v); }
}
