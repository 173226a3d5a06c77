// Stand-in for Minecraft's net.minecraft.network.Connection (not the real class): an in-memory link to one player.
// A packet sent goes to the receiver set by the client side (if any).
package net.minecraft.network;

import java.util.function.Consumer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class Connection {
    private final ServerPlayer player;
    private Consumer<Packet<?>> receiver;

    public Connection(ServerPlayer player) { this.player = player; }

    public ServerPlayer getPlayer() { return player; }
    public void setReceiver(Consumer<Packet<?>> receiver) { this.receiver = receiver; }
    public Consumer<Packet<?>> receiver() { return receiver; }
    public void m_129512_(Packet<?> packet) { if (receiver != null) receiver.accept(packet); }
    public void send(Packet<?> packet) { m_129512_(packet); }
    public boolean m_129537_() { return false; }
    public boolean isMemoryConnection() { return m_129537_(); }
    public boolean m_129536_() { return true; }
    public boolean isConnected() { return m_129536_(); }
}
