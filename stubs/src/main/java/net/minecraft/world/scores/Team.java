// Stand-in for Minecraft's net.minecraft.world.scores.Team (not the real class).
package net.minecraft.world.scores;

public abstract class Team {
    public boolean m_83536_(Team other) { return other != null && this == other; }
    public boolean isAlliedTo(Team other) { return m_83536_(other); }
    public abstract String m_5758_();
    public abstract boolean m_6260_();

    public enum Visibility { ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM }
    public enum CollisionRule { ALWAYS, NEVER, PUSH_OTHER_TEAMS, PUSH_OWN_TEAM }
}
