// Stand-in for the host class net.minecraft.client.multiplayer.PlayerInfo, not the real one: a listed player's profile.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    /** getProfile() */
    public GameProfile m_105312_() {
        return profile;
    }
}
