// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal (not the real class): targets
// whoever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_().m_26893_();
    private int timestamp;
    private final Class<?>[] toIgnoreDamage;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnore) {
        super(mob, true);
        this.toIgnoreDamage = toIgnore;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override public boolean m_8036_() {
        int i = this.f_26135_.m_21213_();
        LivingEntity attacker = this.f_26135_.m_21188_();
        if (i != this.timestamp && attacker != null) {
            for (Class<?> c : toIgnoreDamage) if (c.isAssignableFrom(attacker.getClass())) return false;
            return this.m_26150_(attacker, HURT_BY_TARGETING);
        }
        return false;
    }
    /**
     * Ignores the classes and alerts no nearby mobs, unlike Minecraft, where this turns on
     * alerting others of the same type.
     */
    public HurtByTargetGoal m_26044_(Class<?>... classes) { return this; }
    @Override public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26135_.m_21188_());
        this.f_26137_ = this.f_26135_.m_5448_();
        this.timestamp = this.f_26135_.m_21213_();
        super.m_8056_();
    }
}
