// Stand-in for Minecraft's net.minecraft.world.entity.ai.control.LookControl (not the real class).
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl implements Control {
    protected final Mob f_24937_;
    protected double f_24941_, f_24942_, f_24943_;
    protected int f_186068_;

    public LookControl(Mob mob) { this.f_24937_ = mob; }

    public void m_148051_(Entity e) { m_24960_(e, 10.0F, 40.0F); }
    public void m_24960_(Entity e, float yMax, float xMax) { m_24950_(e.m_20185_(), e.m_20188_(), e.m_20189_(), yMax, xMax); }
    public void setLookAt(Entity e, float yMax, float xMax) { m_24960_(e, yMax, xMax); }
    public void m_24946_(double x, double y, double z) { m_24950_(x, y, z, 10.0F, 40.0F); }
    /**
     * Both turn limits are ignored, whereas Minecraft stores them to cap each tick's head turn.
     */
    public void m_24950_(double x, double y, double z, float yMax, float xMax) {
        this.f_24941_ = x; this.f_24942_ = y; this.f_24943_ = z; this.f_186068_ = 2;
    }
    public void setLookAt(double x, double y, double z, float yMax, float xMax) { m_24950_(x, y, z, yMax, xMax); }
    public boolean m_186069_() { return f_186068_ > 0; }
    public void m_8128_() {
        if (this.f_186068_ > 0) {
            --this.f_186068_;
            double dx = f_24941_ - f_24937_.m_20185_(), dy = f_24942_ - f_24937_.m_20188_(), dz = f_24943_ - f_24937_.m_20189_();
            double h = Math.sqrt(dx * dx + dz * dz);
            // Head yaw and pitch jump straight to the target, whereas Minecraft turns them
            // gradually.
            this.f_24937_.f_20885_ = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
            this.f_24937_.m_146926_((float) (-(Mth.m_14136_(dy, h) * (180F / Math.PI))));
        }
    }
    public void tick() { m_8128_(); }
}
