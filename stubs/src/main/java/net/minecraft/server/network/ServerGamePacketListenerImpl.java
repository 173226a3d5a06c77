// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl (not the real class): a player's
// link; sent packets are handed to a listener the client twin may set, else dropped.
package net.minecraft.server.network;

import java.util.function.Consumer;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;
    public final ServerPlayer player;
    public final Connection f_9742_;
    public final Connection connection;
    private final MinecraftServer server;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.f_9743_ = this.player = player;
        this.f_9742_ = this.connection = new Connection(player);
    }
    public void m_9829_(Packet<?> packet) { connection.m_129512_(packet); }
    public void send(Packet<?> packet) { m_9829_(packet); }
    public ServerPlayer m_142253_() { return player; }
    public ServerPlayer getPlayer() { return m_142253_(); }
    public void m_9942_(net.minecraft.network.chat.Component reason) {}
}
