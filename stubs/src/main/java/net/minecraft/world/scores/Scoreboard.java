// Stand-in for Minecraft's net.minecraft.world.scores.Scoreboard (not the real class): teams and their members.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teamsByName = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    public PlayerTeam m_83489_(String name) { return teamsByName.get(name); }
    public PlayerTeam m_83492_(String name) { return teamsByName.computeIfAbsent(name, n -> new PlayerTeam(this, n)); }
    public boolean m_6546_(String player, PlayerTeam team) {
        PlayerTeam old = teamsByPlayer.put(player, team);
        if (old != null) old.m_6809_().remove(player);
        team.m_6809_().add(player);
        return true;
    }
    public boolean m_83495_(String player) {
        PlayerTeam t = teamsByPlayer.remove(player);
        if (t == null) return false;
        t.m_6809_().remove(player);
        return true;
    }
    public PlayerTeam m_83500_(String player) { return teamsByPlayer.get(player); }
    public PlayerTeam getPlayersTeam(String player) { return m_83500_(player); }
}
