/*
 * The goal may start whenever the mob's target is alive. Each tick while it runs, it points the
 * head and the move control at that target; the continue check adds a sight test.
 */
package com.norvador.mhc.entity.Goal;

import com.norvador.mhc.entity.MHCEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Flies a flying MHCEntity straight at its target's eyes through its move control. Unless
 * followingTargetEvenIfNotSeen is set, it gives up on a target it can no longer see.
 */
public class JujutsuFlyingFollowTargetGoal extends Goal {
    private final MHCEntity mob;
    private final double speed;
    private final boolean followingTargetEvenIfNotSeen;

    public JujutsuFlyingFollowTargetGoal(MHCEntity mob, double speed, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speed = speed;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        // Claiming MOVE and LOOK keeps other goals that need those flags from running at the same
        // time.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        // Sight is tested only here, so the goal can start on a target out of view and then stop
        // at the next continue check.
        return this.followingTargetEvenIfNotSeen || this.mob.m_21574_().m_148306_(target);
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        // The target can be cleared after the last continue check; the tick then does nothing.
        if (target == null) {
            return;
        }
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        // The speed given at construction goes to the move control unchanged each tick.
        this.mob.m_21566_().m_6849_(target.m_20185_(), target.m_20188_(), target.m_20189_(), this.speed);
    }
}
