// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf (not the real class): real writes and reads over a
// netty ByteBuf (var-ints, strings, UUIDs, block positions, NBT, item stacks, enums, ids).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public FriendlyByteBuf() { this(Unpooled.buffer()); }

    public ByteBuf unwrap() { return source; }

    // --- plain netty calls ---
    public FriendlyByteBuf writeByte(int v) { source.writeByte(v); return this; }
    public byte readByte() { return source.readByte(); }
    public short readUnsignedByte() { return source.readUnsignedByte(); }
    public FriendlyByteBuf writeShort(int v) { source.writeShort(v); return this; }
    public short readShort() { return source.readShort(); }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeLong(long v) { source.writeLong(v); return this; }
    public long readLong() { return source.readLong(); }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public double readDouble() { return source.readDouble(); }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeBytes(byte[] b) { source.writeBytes(b); return this; }
    public FriendlyByteBuf writeBytes(ByteBuf b) { source.writeBytes(b); return this; }
    public FriendlyByteBuf readBytes(byte[] b) { source.readBytes(b); return this; }
    public int readableBytes() { return source.readableBytes(); }
    public boolean isReadable() { return source.isReadable(); }
    public int readerIndex() { return source.readerIndex(); }
    public FriendlyByteBuf readerIndex(int i) { source.readerIndex(i); return this; }
    public int writerIndex() { return source.writerIndex(); }
    public FriendlyByteBuf writerIndex(int i) { source.writerIndex(i); return this; }
    public FriendlyByteBuf copy() { return new FriendlyByteBuf(source.copy()); }
    public boolean release() { return source.release(); }

    // --- var-ints ---
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & -128) != 0) { source.writeByte(v & 127 | 128); v >>>= 7; }
        source.writeByte(v);
        return this;
    }
    public FriendlyByteBuf writeVarInt(int v) { return m_130130_(v); }
    public int m_130242_() {
        int out = 0, shift = 0;
        byte b;
        do {
            b = source.readByte();
            out |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) == 128);
        return out;
    }
    public int readVarInt() { return m_130242_(); }
    public FriendlyByteBuf m_130103_(long v) {
        while ((v & -128L) != 0L) { source.writeByte((int) (v & 127L) | 128); v >>>= 7; }
        source.writeByte((int) v);
        return this;
    }
    public long m_130258_() {
        long out = 0L; int shift = 0; byte b;
        do {
            b = source.readByte();
            out |= (long) (b & 127) << shift;
            shift += 7;
            if (shift > 70) throw new RuntimeException("VarLong too big");
        } while ((b & 128) == 128);
        return out;
    }

    // --- strings, ids, components ---
    public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, 32767); }
    public FriendlyByteBuf writeUtf(String s) { return m_130070_(s); }
    /**
     * The max argument is ignored; the game throws EncoderException when the string is longer than
     * max characters.
     */
    public FriendlyByteBuf m_130072_(String s, int max) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        source.writeBytes(b);
        return this;
    }
    public String m_130277_() { return m_130136_(32767); }
    public String readUtf() { return m_130277_(); }
    /**
     * The max argument is ignored, so any length prefix is read; the game throws DecoderException
     * when the prefix or the decoded string goes past the limit.
     */
    public String m_130136_(int max) {
        int len = m_130242_();
        byte[] b = new byte[len];
        source.readBytes(b);
        return new String(b, StandardCharsets.UTF_8);
    }
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }
    public FriendlyByteBuf writeResourceLocation(ResourceLocation id) { return m_130085_(id); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130136_(32767)); }
    public ResourceLocation readResourceLocation() { return m_130281_(); }
    /**
     * Only the plain text is sent, not the game's JSON form, so style, click events and
     * translation keys are lost, and readComponent gives back a literal.
     */
    public FriendlyByteBuf m_130083_(Component c) { return m_130070_(c.getString()); }
    public FriendlyByteBuf writeComponent(Component c) { return m_130083_(c); }
    public Component m_130238_() { return Component.m_237113_(m_130277_()); }
    public Component readComponent() { return m_130238_(); }
    public FriendlyByteBuf m_130087_(byte[] b) { m_130130_(b.length); source.writeBytes(b); return this; }
    public byte[] m_130052_() { byte[] b = new byte[m_130242_()]; source.readBytes(b); return b; }
    public FriendlyByteBuf m_130089_(int[] a) { m_130130_(a.length); for (int i : a) m_130130_(i); return this; }
    public int[] m_130100_() { int[] a = new int[m_130242_()]; for (int i = 0; i < a.length; i++) a[i] = m_130242_(); return a; }

    // --- enums, uuids, positions ---
    public FriendlyByteBuf m_130068_(Enum<?> e) { return m_130130_(e.ordinal()); }
    public FriendlyByteBuf writeEnum(Enum<?> e) { return m_130068_(e); }
    public <T extends Enum<T>> T m_130066_(Class<T> cls) { return cls.getEnumConstants()[m_130242_()]; }
    public <T extends Enum<T>> T readEnum(Class<T> cls) { return m_130066_(cls); }
    public FriendlyByteBuf m_130077_(UUID u) { source.writeLong(u.getMostSignificantBits()); source.writeLong(u.getLeastSignificantBits()); return this; }
    public FriendlyByteBuf writeUUID(UUID u) { return m_130077_(u); }
    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }
    public UUID readUUID() { return m_130259_(); }
    public FriendlyByteBuf m_130064_(BlockPos p) { source.writeLong(p.m_121878_()); return this; }
    public FriendlyByteBuf writeBlockPos(BlockPos p) { return m_130064_(p); }
    public BlockPos m_130135_() { return BlockPos.m_122022_(source.readLong()); }
    public BlockPos readBlockPos() { return m_130135_(); }
    public void m_252986_(Vec3 v) { source.writeDouble(v.f_82479_); source.writeDouble(v.f_82480_); source.writeDouble(v.f_82481_); }
    public Vec3 m_252707_() { return new Vec3(source.readDouble(), source.readDouble(), source.readDouble()); }

    // --- collections ---
    public <T> void m_236828_(Collection<T> c, Writer<T> w) { m_130130_(c.size()); for (T t : c) w.accept(this, t); }
    public <T> List<T> m_236845_(Reader<T> r) {
        int n = m_130242_();
        List<T> l = new ArrayList<>(n);
        for (int i = 0; i < n; i++) l.add(r.apply(this));
        return l;
    }

    // --- NBT and item stacks ---
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) { source.writeByte(0); return this; }
        source.writeByte(Tag.TAG_COMPOUND);
        writeTagBody(tag);
        return this;
    }
    public FriendlyByteBuf writeNbt(CompoundTag tag) { return m_130079_(tag); }
    /**
     * Both readNbt and readAnySizeNbt read with no size limit; the game caps readNbt through
     * NbtAccounter and leaves only readAnySizeNbt unlimited.
     */
    public CompoundTag m_130260_() {
        byte t = source.readByte();
        return t == 0 ? null : (CompoundTag) readTagBody(t);
    }
    public CompoundTag readNbt() { return m_130260_(); }
    public CompoundTag m_130261_() { return m_130260_(); }
    public CompoundTag readAnySizeNbt() { return m_130260_(); }

    /**
     * Byte arrays, long arrays and end tags throw here, though the game writes all three.
     */
    private void writeTagBody(Tag tag) {
        switch (tag.m_7060_()) {
            case Tag.TAG_BYTE -> source.writeByte(((NumericTag) tag).m_7063_());
            case Tag.TAG_SHORT -> source.writeShort(((NumericTag) tag).m_7053_());
            case Tag.TAG_INT -> source.writeInt(((NumericTag) tag).m_7047_());
            case Tag.TAG_LONG -> source.writeLong(((NumericTag) tag).m_7046_());
            case Tag.TAG_FLOAT -> source.writeFloat(((NumericTag) tag).m_7057_());
            case Tag.TAG_DOUBLE -> source.writeDouble(((NumericTag) tag).m_7061_());
            case Tag.TAG_STRING -> m_130070_(tag.m_7916_());
            case Tag.TAG_INT_ARRAY -> m_130089_(((IntArrayTag) tag).m_128648_());
            case Tag.TAG_LIST -> {
                ListTag l = (ListTag) tag;
                m_130130_(l.size());
                for (Tag t : l) { source.writeByte(t.m_7060_()); writeTagBody(t); }
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag c = (CompoundTag) tag;
                m_130130_(c.m_128440_());
                for (String k : c.m_128431_()) {
                    Tag t = c.m_128423_(k);
                    m_130070_(k);
                    source.writeByte(t.m_7060_());
                    writeTagBody(t);
                }
            }
            default -> throw new IllegalArgumentException("Unsupported tag type " + tag.m_7060_());
        }
    }

    private Tag readTagBody(byte type) {
        return switch (type) {
            case Tag.TAG_BYTE -> ByteTag.m_128266_(source.readByte());
            case Tag.TAG_SHORT -> ShortTag.m_129258_(source.readShort());
            case Tag.TAG_INT -> IntTag.m_128679_(source.readInt());
            case Tag.TAG_LONG -> LongTag.m_128882_(source.readLong());
            case Tag.TAG_FLOAT -> FloatTag.m_128566_(source.readFloat());
            case Tag.TAG_DOUBLE -> DoubleTag.m_128500_(source.readDouble());
            case Tag.TAG_STRING -> StringTag.m_129297_(m_130277_());
            case Tag.TAG_INT_ARRAY -> new IntArrayTag(m_130100_());
            case Tag.TAG_LIST -> {
                ListTag l = new ListTag();
                int n = m_130242_();
                for (int i = 0; i < n; i++) l.add(readTagBody(source.readByte()));
                yield l;
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag c = new CompoundTag();
                int n = m_130242_();
                for (int i = 0; i < n; i++) {
                    String k = m_130277_();
                    c.m_128365_(k, readTagBody(source.readByte()));
                }
                yield c;
            }
            default -> throw new IllegalArgumentException("Unsupported tag type " + type);
        };
    }

    /**
     * The item goes out as its id string; the game writes the item's numeric registry id as a
     * var-int.
     */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) { source.writeBoolean(false); return this; }
        source.writeBoolean(true);
        m_130085_(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
        source.writeByte(stack.m_41613_());
        m_130079_(stack.m_41783_());
        return this;
    }
    public FriendlyByteBuf writeItem(ItemStack stack) { return m_130055_(stack); }
    public ItemStack m_130267_() {
        if (!source.readBoolean()) return ItemStack.f_41583_;
        Item item = BuiltInRegistries.f_257033_.m_7745_(m_130281_());
        int count = source.readByte();
        ItemStack stack = new ItemStack(item, count);
        stack.m_41751_(m_130260_());
        return stack;
    }
    public ItemStack readItem() { return m_130267_(); }

    @FunctionalInterface
    public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {}
    @FunctionalInterface
    public interface Reader<T> extends Function<FriendlyByteBuf, T> {}
}
