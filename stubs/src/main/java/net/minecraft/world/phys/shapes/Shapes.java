// Stand-in for Minecraft's net.minecraft.world.phys.shapes.Shapes (not the real class).
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape m_83040_() { return EMPTY; }
    public static VoxelShape empty() { return EMPTY; }
    public static VoxelShape m_83144_() { return BLOCK; }
    public static VoxelShape block() { return BLOCK; }
    public static VoxelShape m_83064_(AABB box) { return new VoxelShape(List.of(box)); }
    public static VoxelShape create(AABB box) { return m_83064_(box); }
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) { return m_83064_(new AABB(x1, y1, z1, x2, y2, z2)); }
    /**
     * Reversed bounds are silently sorted by AABB here, where Minecraft's Shapes.box throws
     * IllegalArgumentException.
     */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return m_83048_(x1, y1, z1, x2, y2, z2); }
    /**
     * Boxes are only appended, so overlapping or repeated boxes stay separate, while Minecraft
     * merges them into one shape.
     */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> l = new ArrayList<>(a.m_83299_());
        l.addAll(b.m_83299_());
        return new VoxelShape(l);
    }
    public static VoxelShape or(VoxelShape a, VoxelShape... more) {
        VoxelShape r = a;
        for (VoxelShape s : more) r = m_83110_(r, s);
        return r;
    }
    public static VoxelShape m_83124_(VoxelShape a, VoxelShape... more) { return or(a, more); }
}
