// Stand-in for Minecraft's net.minecraft.nbt.IntTag (not the real class).
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int v) { super(Tag.TAG_INT, v); }
    public static IntTag m_128679_(int v) { return new IntTag(v); }
    public static IntTag valueOf(int v) { return m_128679_(v); }
}
