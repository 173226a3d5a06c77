// Stand-in for Minecraft's net.minecraft.server.players.OldUsersConverter (not the real class).
package net.minecraft.server.players;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class OldUsersConverter {
    /** A UUID string as it is, or the UUID of the online player with that name; null when neither. */
    public static UUID m_11083_(MinecraftServer server, String name) {
        if (name == null || name.isEmpty()) return null;
        try {
            return UUID.fromString(name);
        } catch (IllegalArgumentException e) {
            if (server == null) return null;
            ServerPlayer p = server.m_6846_().m_11255_(name);
            return p == null ? null : p.m_20148_();
        }
    }
}
