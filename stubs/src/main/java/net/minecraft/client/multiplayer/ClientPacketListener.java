// Stand-in for the host class net.minecraft.client.multiplayer.ClientPacketListener, not the real one: the connection's
// list of online players (the local player's profile and any added).
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final List<PlayerInfo> players = new ArrayList<>();

    public ClientPacketListener(Minecraft minecraft, GameProfile localProfile) {
        this.minecraft = minecraft;
        if (localProfile != null) {
            players.add(new PlayerInfo(localProfile));
        }
    }

    /** Lists another player. */
    public void addPlayer(GameProfile profile) {
        players.add(new PlayerInfo(profile));
    }

    /** getOnlinePlayers() */
    public Collection<PlayerInfo> m_105142_() {
        return players;
    }

    /** getPlayerInfo(uuid) */
    public PlayerInfo m_104949_(java.util.UUID uuid) {
        for (PlayerInfo info : players) {
            if (info.m_105312_().getId().equals(uuid)) {
                return info;
            }
        }
        return null;
    }
}
