// Stand-in for Minecraft's net.minecraft.server.level.ServerChunkCache (not the real class): packets to trackers go nowhere.
package net.minecraft.server.level;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ServerChunkCache {
    private final ServerLevel level;

    public ServerChunkCache(ServerLevel level) { this.level = level; }
    /**
     * Drops the packet; Minecraft sends it to players tracking the entity.
     */
    public void m_8445_(Entity entity, Packet<?> packet) {}
    public void broadcast(Entity entity, Packet<?> packet) { m_8445_(entity, packet); }
    public void m_8394_(Entity entity, Packet<?> packet) {}
    public void broadcastAndSend(Entity entity, Packet<?> packet) { m_8394_(entity, packet); }
    public ServerLevel m_7653_() { return level; }
}
