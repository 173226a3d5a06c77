// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.FloatGoal (not the real class): the stand-in has no water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) { this.mob = mob; this.m_7021_(EnumSet.of(Goal.Flag.JUMP)); mob.m_21573_().m_7008_(true); }
    @Override public boolean m_8036_() { return this.mob.m_20069_(); }
    @Override public boolean m_183429_() { return true; }
    @Override public void m_8037_() { this.mob.m_21569_().m_24901_(); }
}
