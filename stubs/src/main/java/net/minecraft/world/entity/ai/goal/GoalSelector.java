// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector (not the real class): a full tick stops goals
// that can no longer continue, starts usable goals whose flags are free (lower priority number wins), and ticks the
// running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    /**
     * Goals are only stopped when they can no longer continue, whereas Minecraft also stops goals
     * that hold a disabled flag.
     */
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public GoalSelector(Object profiler) {}
    public GoalSelector() {}

    /**
     * The list is kept sorted by priority, whereas Minecraft keeps goals in insertion order, so
     * start checks here run in a different order.
     */
    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); availableGoals.sort((a, b) -> Integer.compare(a.m_26012_(), b.m_26012_())); }
    public void addGoal(int priority, Goal goal) { m_25352_(priority, goal); }
    public void m_25363_(Goal goal) {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.m_26015_() == goal) {
                if (w.m_7620_()) { w.stop(); lockedFlags.values().removeIf(x -> x == w); }
                availableGoals.remove(w);
            }
        }
    }
    public void removeGoal(Goal goal) { m_25363_(goal); }
    public void m_262460_(Predicate<Goal> filter) {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) if (filter.test(w.m_26015_())) m_25363_(w.m_26015_());
    }
    public Set<WrappedGoal> m_148105_() { return Set.copyOf(availableGoals); }
    public Set<WrappedGoal> getAvailableGoals() { return m_148105_(); }
    public Stream<WrappedGoal> m_25386_() { return availableGoals.stream().filter(WrappedGoal::m_7620_); }
    public Stream<WrappedGoal> getRunningGoals() { return m_25386_(); }

    public void m_25373_() {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.m_7620_() && !w.m_26015_().m_8045_()) {
                w.stop();
                lockedFlags.values().removeIf(x -> x == w);
            }
        }
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.m_7620_()) continue;
            boolean free = true;
            for (Goal.Flag f : w.m_26015_().m_7684_()) {
                WrappedGoal holder = lockedFlags.get(f);
                if (holder != null && (holder.m_26012_() <= w.m_26012_() || !holder.m_26015_().m_6767_())) { free = false; break; }
            }
            if (free && w.m_26015_().m_8036_()) {
                for (Goal.Flag f : w.m_26015_().m_7684_()) {
                    WrappedGoal holder = lockedFlags.get(f);
                    if (holder != null && holder.m_7620_()) { holder.stop(); lockedFlags.values().removeIf(x -> x == holder); }
                    lockedFlags.put(f, w);
                }
                w.start();
            }
        }
        this.m_186081_(true);
    }
    public void tick() { m_25373_(); }
    /** Ticks the running goals: all of them, or only those that ask to be updated every tick. */
    public void m_186081_(boolean all) {
        for (WrappedGoal w : new ArrayList<>(availableGoals)) {
            if (w.m_7620_() && (all || w.m_26015_().m_183429_())) w.m_26015_().m_8037_();
        }
    }
    public void tickRunningGoals(boolean all) { m_186081_(all); }
}
