// Stand-in for Minecraft's net.minecraft.world.phys.Vec2 (not the real class): a float pair (e.g. rotation).
package net.minecraft.world.phys;

public class Vec2 {
    public static final Vec2 f_82462_ = new Vec2(0.0F, 0.0F);
    public static final Vec2 ZERO = f_82462_;
    public final float f_82470_;
    public final float f_82471_;
    public final float x;
    public final float y;

    public Vec2(float x, float y) { this.f_82470_ = x; this.f_82471_ = y; this.x = x; this.y = y; }
    public Vec2 m_165903_(float f) { return new Vec2(x * f, y * f); }
    public Vec2 m_165910_(Vec2 o) { return new Vec2(x + o.x, y + o.y); }
    public float m_165905_() { return (float) Math.sqrt(x * x + y * y); }
    public Vec2 m_165902_() { float l = m_165905_(); return l < 1.0E-4F ? ZERO : new Vec2(x / l, y / l); }
    @Override public String toString() { return "(" + x + ", " + y + ")"; }
}
