// Stand-in for Minecraft's net.minecraft.world.entity.EntityDimensions (not the real class).
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float f_20377_;
    public final float f_20378_;
    public final boolean f_20379_;
    public final float width;
    public final float height;
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.f_20377_ = this.width = width;
        this.f_20378_ = this.height = height;
        this.f_20379_ = this.fixed = fixed;
    }
    public static EntityDimensions m_20395_(float w, float h) { return new EntityDimensions(w, h, false); }
    public static EntityDimensions scalable(float w, float h) { return m_20395_(w, h); }
    public static EntityDimensions m_20398_(float w, float h) { return new EntityDimensions(w, h, true); }
    public static EntityDimensions fixed(float w, float h) { return m_20398_(w, h); }

    public AABB m_20393_(Vec3 v) { return m_20384_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public AABB m_20384_(double x, double y, double z) {
        float hw = width / 2.0F;
        return new AABB(x - hw, y, z - hw, x + hw, y + height, z + hw);
    }
    public AABB makeBoundingBox(double x, double y, double z) { return m_20384_(x, y, z); }
    public EntityDimensions m_20388_(float f) { return m_20390_(f, f); }
    public EntityDimensions scale(float f) { return m_20388_(f); }
    public EntityDimensions m_20390_(float fw, float fh) { return !fixed && (fw != 1.0F || fh != 1.0F) ? m_20395_(width * fw, height * fh) : this; }
    @Override public String toString() { return "EntityDimensions w=" + width + ", h=" + height + ", fixed=" + fixed; }
}
