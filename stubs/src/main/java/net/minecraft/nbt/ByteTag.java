// Stand-in for Minecraft's net.minecraft.nbt.ByteTag (not the real class).
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private ByteTag(byte v) { super(Tag.TAG_BYTE, v); }
    public static ByteTag m_128266_(byte v) { return new ByteTag(v); }
    public static ByteTag valueOf(byte v) { return m_128266_(v); }
    public static ByteTag m_128273_(boolean b) { return m_128266_((byte) (b ? 1 : 0)); }
}
