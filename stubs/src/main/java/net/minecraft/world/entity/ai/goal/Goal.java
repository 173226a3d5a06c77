// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.Goal (not the real class).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_();
    public boolean canUse() { return m_8036_(); }
    public boolean m_8045_() { return this.m_8036_(); }
    public boolean canContinueToUse() { return m_8045_(); }
    public boolean m_6767_() { return true; }
    public void m_8056_() {}
    public void start() { m_8056_(); }
    public void m_8041_() {}
    public void stop() { m_8041_(); }
    public boolean m_183429_() { return false; }
    public void m_8037_() {}
    public void tick() { m_8037_(); }
    public void m_7021_(EnumSet<Flag> f) { flags.clear(); flags.addAll(f); }
    public void setFlags(EnumSet<Flag> f) { m_7021_(f); }
    public EnumSet<Flag> m_7684_() { return flags; }
    public EnumSet<Flag> getFlags() { return m_7684_(); }
    protected int m_183277_(int ticks) { return this.m_183429_() ? ticks : m_186073_(ticks); }
    protected static int m_186073_(int ticks) { return (ticks + 1) / 2; }
    @Override public String toString() { return getClass().getSimpleName(); }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
