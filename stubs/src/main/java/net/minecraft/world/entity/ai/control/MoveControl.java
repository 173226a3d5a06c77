// Stand-in for Minecraft's net.minecraft.world.entity.ai.control.MoveControl (not the real class): steers the mob's
// motion toward the wanted position at its movement speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl implements Control {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) { this.f_24974_ = mob; }

    public boolean m_24995_() { return this.f_24981_ == Operation.MOVE_TO; }
    public boolean hasWanted() { return m_24995_(); }
    public double m_24999_() { return f_24978_; }
    public void m_6849_(double x, double y, double z, double speed) {
        this.f_24975_ = x; this.f_24976_ = y; this.f_24977_ = z; this.f_24978_ = speed;
        if (this.f_24981_ != Operation.JUMPING) this.f_24981_ = Operation.MOVE_TO;
    }
    public void setWantedPosition(double x, double y, double z, double speed) { m_6849_(x, y, z, speed); }
    public double m_25000_() { return f_24975_; }
    public double m_25001_() { return f_24976_; }
    public double m_25002_() { return f_24977_; }

    public void m_8126_() {
        // STRAFE and JUMPING fall to the else branch here, whereas Minecraft handles each of them.
        if (this.f_24981_ == Operation.MOVE_TO) {
            this.f_24981_ = Operation.WAIT;
            double dx = this.f_24975_ - this.f_24974_.m_20185_();
            double dz = this.f_24977_ - this.f_24974_.m_20189_();
            double dy = this.f_24976_ - this.f_24974_.m_20186_();
            double d = dx * dx + dy * dy + dz * dz;
            if (d < 2.5E-7D) { this.f_24974_.m_21564_(0.0F); return; }
            float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
            this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), yaw, 90.0F));
            float speed = (float) (this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
            this.f_24974_.m_7910_(speed);
            double h = Math.sqrt(dx * dx + dz * dz);
            if (h > 1.0E-4D) {
                double step = Math.min(speed, h);
                net.minecraft.world.phys.Vec3 m = this.f_24974_.m_20184_();
                // The horizontal motion is set directly, whereas Minecraft only sets the mob's
                // speed and forward input; this stub also never jumps up steps.
                this.f_24974_.m_20334_(dx / h * step, m.f_82480_, dz / h * step);
            }
        } else {
            this.f_24974_.m_21564_(0.0F);
        }
    }
    public void tick() { m_8126_(); }
    protected float m_24991_(float from, float to, float max) {
        float f = Mth.m_14177_(to - from);
        if (f > max) f = max;
        if (f < -max) f = -max;
        float r = from + f;
        if (r < 0.0F) r += 360.0F; else if (r > 360.0F) r -= 360.0F;
        return r;
    }

    public enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }
}
