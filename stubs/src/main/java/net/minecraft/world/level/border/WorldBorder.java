// Stand-in for Minecraft's net.minecraft.world.level.border.WorldBorder (not the real class): a square around a centre.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;

public class WorldBorder {
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7D;

    public double m_61955_() { return Math.max(centerX - size / 2.0D, -2.9999984E7D); }
    public double m_61956_() { return Math.max(centerZ - size / 2.0D, -2.9999984E7D); }
    public double m_61957_() { return Math.min(centerX + size / 2.0D, 2.9999984E7D); }
    public double m_61958_() { return Math.min(centerZ + size / 2.0D, 2.9999984E7D); }
    public boolean m_61937_(BlockPos pos) {
        return pos.m_123341_() + 1 > m_61955_() && pos.m_123341_() < m_61957_() && pos.m_123343_() + 1 > m_61956_() && pos.m_123343_() < m_61958_();
    }
    public boolean isWithinBounds(BlockPos pos) { return m_61937_(pos); }
    public boolean m_61935_(AABB box) { return box.maxX > m_61955_() && box.minX < m_61957_() && box.maxZ > m_61956_() && box.minZ < m_61958_(); }
    public BlockPos m_187569_(double x, double y, double z) {
        return BlockPos.m_274561_(Mth.m_14008_(x, m_61955_(), m_61957_() - 1.0D), y, Mth.m_14008_(z, m_61956_(), m_61958_() - 1.0D));
    }
    public BlockPos clampToBounds(double x, double y, double z) { return m_187569_(x, y, z); }
    public double m_61959_() { return size; }
    /**
     * Stores the size only; Minecraft's border also tells its listeners of the change.
     */
    public void m_61917_(double v) { this.size = v; }
    public double m_6347_() { return centerX; }
    public double m_6345_() { return centerZ; }
    public void m_61949_(double x, double z) { this.centerX = x; this.centerZ = z; }
}
