// Stand-in for Minecraft's net.minecraft.core.BlockPos (not the real class): an immutable block position.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    public static final BlockPos ZERO = f_121853_;

    public BlockPos(int x, int y, int z) { super(x, y, z); }
    public BlockPos(Vec3i v) { this(v.m_123341_(), v.m_123342_(), v.m_123343_()); }

    public static BlockPos m_274561_(double x, double y, double z) { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
    public static BlockPos containing(double x, double y, double z) { return m_274561_(x, y, z); }
    public static BlockPos m_274446_(net.minecraft.core.Position p) { return m_274561_(p.m_7096_(), p.m_7098_(), p.m_7094_()); }
    public static BlockPos containing(net.minecraft.core.Position p) { return m_274446_(p); }
    public static long m_121878_(int x, int y, int z) { return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL); }
    public long m_121878_() { return m_121878_(x, y, z); }
    public long asLong() { return m_121878_(); }
    public static BlockPos m_122022_(long v) { return new BlockPos((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38)); }
    public static BlockPos of(long v) { return m_122022_(v); }
    /**
     * Builds a list of fresh immutable positions with x varying fastest, then z, then y; the game
     * instead yields one reused mutable position stepping x, then y, then z, so callers that keep
     * positions must copy each with immutable() there.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        java.util.List<BlockPos> list = new java.util.ArrayList<>();
        for (int yy = Math.min(a.y, b.y); yy <= Math.max(a.y, b.y); yy++)
            for (int zz = Math.min(a.z, b.z); zz <= Math.max(a.z, b.z); zz++)
                for (int xx = Math.min(a.x, b.x); xx <= Math.max(a.x, b.x); xx++) list.add(new BlockPos(xx, yy, zz));
        return list;
    }
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) { return m_121940_(a, b); }

    public BlockPos m_7918_(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos offset(int dx, int dy, int dz) { return m_7918_(dx, dy, dz); }
    public BlockPos m_121955_(Vec3i v) { return m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
    public BlockPos offset(Vec3i v) { return m_121955_(v); }
    public BlockPos m_121996_(Vec3i v) { return m_7918_(-v.m_123341_(), -v.m_123342_(), -v.m_123343_()); }
    public BlockPos m_7494_() { return m_6630_(1); }
    public BlockPos above() { return m_7494_(); }
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
    public BlockPos above(int n) { return m_6630_(n); }
    public BlockPos m_7495_() { return m_6625_(1); }
    public BlockPos below() { return m_7495_(); }
    public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); }
    public BlockPos below(int n) { return m_6625_(n); }
    public BlockPos m_122012_() { return m_7918_(0, 0, -1); }
    public BlockPos m_122019_() { return m_7918_(0, 0, 1); }
    public BlockPos m_122024_() { return m_7918_(-1, 0, 0); }
    public BlockPos m_122029_() { return m_7918_(1, 0, 0); }
    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }
    public BlockPos relative(Direction d) { return m_121945_(d); }
    public BlockPos m_5484_(Direction d, int n) { return m_7918_(d.m_122429_() * n, d.m_122430_() * n, d.m_122431_() * n); }
    public BlockPos relative(Direction d, int n) { return m_5484_(d, n); }
    public BlockPos m_7949_() { return this; }
    public BlockPos immutable() { return m_7949_(); }
    public BlockPos.MutableBlockPos m_122032_() { return new MutableBlockPos(x, y, z); }
    public Vec3 m_252807_() { return Vec3.m_82512_(this); }
    public Vec3 getCenter() { return m_252807_(); }

    /**
     * Unlike the game, this mutable position does not override offset, so offset(0, 0, 0) and
     * other zero moves return the same mutable object instead of an immutable copy.
     */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
        public MutableBlockPos(double x, double y, double z) { super(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
        public MutableBlockPos m_122178_(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        public MutableBlockPos set(int x, int y, int z) { return m_122178_(x, y, z); }
        public MutableBlockPos m_122169_(double x, double y, double z) { return m_122178_(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }
        public MutableBlockPos m_122190_(Vec3i v) { return m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
        public MutableBlockPos set(Vec3i v) { return m_122190_(v); }
        public MutableBlockPos m_122173_(Direction d) { return m_122175_(d, 1); }
        public MutableBlockPos move(Direction d) { return m_122173_(d); }
        public MutableBlockPos m_122175_(Direction d, int n) { return m_122178_(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n); }
        public MutableBlockPos m_122184_(int dx, int dy, int dz) { return m_122178_(x + dx, y + dy, z + dz); }
        public MutableBlockPos move(int dx, int dy, int dz) { return m_122184_(dx, dy, dz); }
        public void m_142451_(int x) { this.x = x; }
        public void m_142448_(int y) { this.y = y; }
        public void m_142443_(int z) { this.z = z; }
        public MutableBlockPos m_122154_(Vec3i v, int dx, int dy, int dz) { return m_122178_(v.m_123341_() + dx, v.m_123342_() + dy, v.m_123343_() + dz); }
        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
