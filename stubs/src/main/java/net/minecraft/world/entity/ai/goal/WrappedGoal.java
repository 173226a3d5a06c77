// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.WrappedGoal (not the real class).
package net.minecraft.world.entity.ai.goal;

/**
 * Unlike Minecraft's WrappedGoal, this one does not extend Goal.
 */
public class WrappedGoal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    public Goal m_26015_() { return goal; }
    public Goal getGoal() { return m_26015_(); }
    public int m_26012_() { return priority; }
    public int getPriority() { return m_26012_(); }
    public boolean m_7620_() { return isRunning; }
    public boolean isRunning() { return m_7620_(); }
    public void start() { isRunning = true; goal.m_8056_(); }
    public void stop() { isRunning = false; goal.m_8041_(); }
}
