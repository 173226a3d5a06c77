// Stand-in for Minecraft's net.minecraft.server.network.ServerConnectionListener (not the real class):
// one connection per logged-in player.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerConnectionListener {
    private final MinecraftServer server;

    public ServerConnectionListener(MinecraftServer server) { this.server = server; }
    /**
     * Lists only the logged-in players' connections; Minecraft's listener also holds connections
     * still logging in.
     */
    public List<Connection> m_184193_() {
        List<Connection> out = new ArrayList<>();
        for (ServerPlayer p : server.m_6846_().m_11314_()) out.add(p.f_8906_.f_9742_);
        return out;
    }
    public List<Connection> getConnections() { return m_184193_(); }
}
