// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.TargetGoal (not the real class).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;
    protected LivingEntity f_26137_;
    protected int f_26138_ = 60;

    public TargetGoal(Mob mob, boolean mustSee) { this(mob, mustSee, false); }
    /**
     * mustReach is dropped, so no reach check is made, unlike Minecraft.
     */
    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) { this.f_26135_ = mob; this.f_26136_ = mustSee; }

    /**
     * mustSee and f_26138_ are never read, so an unseen target is kept, unlike Minecraft, which
     * drops it after that many unseen ticks.
     */
    @Override public boolean m_8045_() {
        LivingEntity target = this.f_26135_.m_5448_();
        if (target == null) target = this.f_26137_;
        if (target == null || !this.f_26135_.m_6779_(target)) return false;
        if (this.f_26135_.m_7307_(target)) return false;
        double d = this.m_7623_();
        if (this.f_26135_.m_20280_(target) > d * d) return false;
        this.f_26135_.m_6710_(target);
        return true;
    }
    protected double m_7623_() { return this.f_26135_.m_21133_(Attributes.f_22277_); }
    @Override public void m_8056_() {}
    @Override public void m_8041_() { this.f_26135_.m_6710_(null); this.f_26137_ = null; }
    protected boolean m_26150_(LivingEntity target, TargetingConditions cond) {
        if (target == null) return false;
        if (!cond.m_26885_(this.f_26135_, target)) return false;
        return this.f_26135_.m_21444_(target.m_20183_());
    }
    protected boolean canAttack(LivingEntity target, TargetingConditions cond) { return m_26150_(target, cond); }
    public TargetGoal m_26146_(int ticks) { this.f_26138_ = ticks; return this; }
}
