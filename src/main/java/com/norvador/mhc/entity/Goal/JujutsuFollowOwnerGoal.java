package com.norvador.mhc.entity.Goal;

import com.norvador.mhc.entity.MHCEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Keeps an owned MHCEntity near its owner: it walks (or flies) to the owner once farther than
 * startDistance and stops within stopDistance. Past 12 blocks it is put next to the owner.
 */
public class JujutsuFollowOwnerGoal extends Goal {
    private final MHCEntity mob;
    private final double speed;
    private final float startDistance;
    private final float stopDistance;
    private final boolean canFly;
    private LivingEntity owner;

    public JujutsuFollowOwnerGoal(MHCEntity mob, double speed, float startDistance, float stopDistance, boolean canFly) {
        this.mob = mob;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canFly = canFly;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity living = this.mob.getOwner();
        if (living == null || !living.m_6084_() || this.mob.m_5448_() != null) {
            return false;
        }
        if (this.mob.m_20280_(living) < (double) (this.startDistance * this.startDistance)) {
            return false;
        }
        this.owner = living;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return this.owner != null && this.owner.m_6084_() && this.mob.m_5448_() == null
                && this.mob.m_20280_(this.owner) > (double) (this.stopDistance * this.stopDistance);
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.owner == null) {
            return;
        }
        this.mob.m_21563_().m_24960_(this.owner, 10.0F, (float) this.mob.m_8132_());
        if (this.mob.m_20280_(this.owner) >= 144.0D) {
            // Too far to follow: placed beside the owner, one block above its feet when it can fly.
            this.mob.m_7678_(this.owner.m_20185_() + 1.0D, this.owner.m_20186_() + (this.canFly ? 1.0D : 0.0D), this.owner.m_20189_(),
                    this.mob.m_146908_(), this.mob.m_146909_());
            this.mob.m_21573_().m_26573_();
        } else {
            this.mob.m_21573_().m_5624_(this.owner, this.speed);
        }
    }
}
