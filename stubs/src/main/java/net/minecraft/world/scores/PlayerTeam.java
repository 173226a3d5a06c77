// Stand-in for Minecraft's net.minecraft.world.scores.PlayerTeam (not the real class).
package net.minecraft.world.scores;

import java.util.HashSet;
import java.util.Set;

public class PlayerTeam extends Team {
    private final String name;
    private final Set<String> players = new HashSet<>();
    private boolean allowFriendlyFire = true;

    /**
     * The scoreboard argument is ignored here, unlike in Minecraft, where the team keeps it.
     */
    public PlayerTeam(Scoreboard scoreboard, String name) { this.name = name; }
    @Override public String m_5758_() { return name; }
    @Override public boolean m_6260_() { return allowFriendlyFire; }
    public void m_83355_(boolean v) { this.allowFriendlyFire = v; }
    public Set<String> m_6809_() { return players; }
}
