// Stand-in for Minecraft's net.minecraft.world.phys.AABB (not the real class): an axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = this.minX = Math.min(x1, x2);
        this.f_82289_ = this.minY = Math.min(y1, y2);
        this.f_82290_ = this.minZ = Math.min(z1, z2);
        this.f_82291_ = this.maxX = Math.max(x1, x2);
        this.f_82292_ = this.maxY = Math.max(y1, y2);
        this.f_82293_ = this.maxZ = Math.max(z1, z2);
    }
    public AABB(BlockPos pos) { this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1); }
    public AABB(BlockPos a, BlockPos b) { this(a.m_123341_(), a.m_123342_(), a.m_123343_(), b.m_123341_(), b.m_123342_(), b.m_123343_()); }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }

    public static AABB m_165882_(Vec3 c, double w, double h, double d) {
        return new AABB(c.x - w / 2.0D, c.y - h / 2.0D, c.z - d / 2.0D, c.x + w / 2.0D, c.y + h / 2.0D, c.z + d / 2.0D);
    }
    public static AABB ofSize(Vec3 c, double w, double h, double d) { return m_165882_(c, w, h, d); }
    public static AABB m_82333_(BlockPos p) { return new AABB(p); }

    public AABB m_82310_(double dx, double dy, double dz) {
        return new AABB(minX + (dx < 0 ? dx : 0), minY + (dy < 0 ? dy : 0), minZ + (dz < 0 ? dz : 0), maxX + (dx > 0 ? dx : 0), maxY + (dy > 0 ? dy : 0), maxZ + (dz > 0 ? dz : 0));
    }
    public AABB m_82363_(double dx, double dy, double dz) { return m_82310_(dx, dy, dz); }
    public AABB expandTowards(double dx, double dy, double dz) { return m_82310_(dx, dy, dz); }
    public AABB m_82369_(Vec3 v) { return m_82310_(v.x, v.y, v.z); }
    public AABB expandTowards(Vec3 v) { return m_82369_(v); }
    public AABB m_82377_(double dx, double dy, double dz) { return new AABB(minX - dx, minY - dy, minZ - dz, maxX + dx, maxY + dy, maxZ + dz); }
    public AABB inflate(double dx, double dy, double dz) { return m_82377_(dx, dy, dz); }
    public AABB m_82400_(double d) { return m_82377_(d, d, d); }
    public AABB inflate(double d) { return m_82400_(d); }
    public AABB m_82406_(double d) { return m_82400_(-d); }
    public AABB deflate(double d) { return m_82406_(d); }
    public AABB m_82386_(double dx, double dy, double dz) { return new AABB(minX + dx, minY + dy, minZ + dz, maxX + dx, maxY + dy, maxZ + dz); }
    public AABB move(double dx, double dy, double dz) { return m_82386_(dx, dy, dz); }
    public AABB m_82338_(BlockPos p) { return m_82386_(p.m_123341_(), p.m_123342_(), p.m_123343_()); }
    public AABB move(BlockPos p) { return m_82338_(p); }
    public AABB m_82383_(Vec3 v) { return m_82386_(v.x, v.y, v.z); }
    public AABB move(Vec3 v) { return m_82383_(v); }
    public AABB m_82323_(AABB o) { return new AABB(Math.max(minX, o.minX), Math.max(minY, o.minY), Math.max(minZ, o.minZ), Math.min(maxX, o.maxX), Math.min(maxY, o.maxY), Math.min(maxZ, o.maxZ)); }
    public AABB m_82367_(AABB o) { return new AABB(Math.min(minX, o.minX), Math.min(minY, o.minY), Math.min(minZ, o.minZ), Math.max(maxX, o.maxX), Math.max(maxY, o.maxY), Math.max(maxZ, o.maxZ)); }
    public boolean m_82314_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return minX < x2 && maxX > x1 && minY < y2 && maxY > y1 && minZ < z2 && maxZ > z1;
    }
    public boolean m_82381_(AABB o) { return m_82314_(o.minX, o.minY, o.minZ, o.maxX, o.maxY, o.maxZ); }
    public boolean intersects(AABB o) { return m_82381_(o); }
    public boolean m_82335_(Vec3 a, Vec3 b) { return m_82314_(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z), Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z)); }
    public boolean m_82393_(double x, double y, double z) { return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ; }
    public boolean contains(double x, double y, double z) { return m_82393_(x, y, z); }
    public boolean m_82390_(Vec3 v) { return m_82393_(v.x, v.y, v.z); }
    public boolean contains(Vec3 v) { return m_82390_(v); }
    public double m_82309_() { return (m_82362_() + m_82376_() + m_82385_()) / 3.0D; }
    public double getSize() { return m_82309_(); }
    public double m_82362_() { return maxX - minX; }
    public double m_82376_() { return maxY - minY; }
    public double m_82385_() { return maxZ - minZ; }
    public double getXsize() { return m_82362_(); }
    public double getYsize() { return m_82376_(); }
    public double getZsize() { return m_82385_(); }
    public Vec3 m_82399_() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }
    public Vec3 getCenter() { return m_82399_(); }
    public double m_82340_(net.minecraft.core.Direction.Axis a) { return a.m_6150_(minX, minY, minZ); }
    public double m_82374_(net.minecraft.core.Direction.Axis a) { return a.m_6150_(maxX, maxY, maxZ); }
    public AABB m_165887_(double v) { return new AABB(minX, minY, minZ, maxX, v, maxZ); }

    /** Slab clip: the point where the segment from a to b enters the box. */
    public Optional<Vec3> m_82371_(Vec3 a, Vec3 b) {
        // The entry parameter starts at 0 and is not excluded, so a segment that starts inside the
        // box, or on its surface, gives back its own start point. Minecraft's clip counts only a
        // face crossed strictly after the start, so it gives empty there. For example, with the
        // unit box, a = (0.5, 0.5, 0.5) and b = (2, 0.5, 0.5) give u = -1/3 and v = 1/3 on x. The
        // y and z axes pass the parallel test, t0 stays 0, and the result is a itself.
        double t0 = 0.0D, t1 = 1.0D;
        double[] s = {a.x, a.y, a.z}, d = {b.x - a.x, b.y - a.y, b.z - a.z};
        double[] mn = {minX, minY, minZ}, mx = {maxX, maxY, maxZ};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9D) {
                if (s[i] < mn[i] || s[i] > mx[i]) return Optional.empty();
            } else {
                double u = (mn[i] - s[i]) / d[i], v = (mx[i] - s[i]) / d[i];
                if (u > v) { double t = u; u = v; v = t; }
                t0 = Math.max(t0, u); t1 = Math.min(t1, v);
                if (t0 > t1) return Optional.empty();
            }
        }
        return Optional.of(new Vec3(a.x + d[0] * t0, a.y + d[1] * t0, a.z + d[2] * t0));
    }
    public Optional<Vec3> clip(Vec3 a, Vec3 b) { return m_82371_(a, b); }

    @Override public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
