// Stand-in for Minecraft's net.minecraft.world.entity.ai.control.FlyingMoveControl (not the real class): moves in 3D.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    /**
     * Stored but never read, whereas Minecraft's flying control uses it to cap each tick's pitch
     * turn.
     */
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) { super(mob); this.maxTurn = maxTurn; this.hoversInPlace = hoversInPlace; }

    @Override public void m_8126_() {
        if (this.f_24981_ == Operation.MOVE_TO) {
            this.f_24981_ = Operation.WAIT;
            this.f_24974_.m_20242_(true);
            double dx = this.f_24975_ - this.f_24974_.m_20185_(), dy = this.f_24976_ - this.f_24974_.m_20186_(), dz = this.f_24977_ - this.f_24974_.m_20189_();
            double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (d < 1.0E-4D) return;
            // Flying speed is used whenever the mob has it, and the motion is set directly,
            // whereas Minecraft uses movement speed on the ground and sets the mob's speed
            // instead.
            double speed = this.f_24978_ * this.f_24974_.m_21133_(this.f_24974_.m_21204_().m_22171_(Attributes.f_22280_) ? Attributes.f_22280_ : Attributes.f_22279_);
            double step = Math.min(speed, d);
            this.f_24974_.m_20334_(dx / d * step, dy / d * step, dz / d * step);
            this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F, 90.0F));
        } else if (!hoversInPlace) {
            this.f_24974_.m_20242_(false);
        }
    }
}
