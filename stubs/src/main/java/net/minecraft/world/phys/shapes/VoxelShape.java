// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape (not the real class): a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) { this.boxes = boxes; }

    public boolean m_83281_() { return boxes.isEmpty(); }
    public boolean isEmpty() { return m_83281_(); }
    public List<AABB> m_83299_() { return new ArrayList<>(boxes); }
    public List<AABB> toAabbs() { return m_83299_(); }
    public double m_83297_(Direction.Axis axis) {
        double v = Double.NEGATIVE_INFINITY;
        for (AABB b : boxes) v = Math.max(v, b.m_82374_(axis));
        return v;
    }
    public double max(Direction.Axis axis) { return m_83297_(axis); }
    public double m_83288_(Direction.Axis axis) {
        double v = Double.POSITIVE_INFINITY;
        for (AABB b : boxes) v = Math.min(v, b.m_82340_(axis));
        return v;
    }
    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB r = boxes.get(0);
        for (AABB b : boxes) r = r.m_82367_(b);
        return r;
    }
    public AABB bounds() { return m_83215_(); }
    public VoxelShape m_83216_(double dx, double dy, double dz) {
        List<AABB> l = new ArrayList<>();
        for (AABB b : boxes) l.add(b.m_82386_(dx, dy, dz));
        return new VoxelShape(l);
    }
}
