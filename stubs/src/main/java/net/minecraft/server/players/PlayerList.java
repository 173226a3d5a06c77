// Stand-in for Minecraft's net.minecraft.server.players.PlayerList (not the real class): the logged-in players and ops.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, Integer> ops = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /** Logs the player in: adds it to the list and its level, sends the client its login, and posts Forge's PlayerLoggedInEvent. */
    public void m_11261_(net.minecraft.network.Connection connection, ServerPlayer player) {
        // The connection argument is ignored here, and unlike Minecraft no saved player data is
        // loaded and no join message is broadcast.
        players.add(player);
        player.m_284548_().m_8834_(player);
        net.minecraft.client.player.LocalPlayer.loginFromServer(player);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent(player));
    }
    public void placeNewPlayer(ServerPlayer player) { m_11261_(player.f_8906_.f_9742_, player); }
    /**
     * Unlike Minecraft, this does not save the player's data before removing the player.
     */
    public void m_11286_(ServerPlayer player) {
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent(player));
        player.m_284548_().removeEntity(player);
        players.remove(player);
    }
    public void remove(ServerPlayer player) { m_11286_(player); }

    /** Replaces a (dead) player with a new one of the same profile in the overworld; posts Forge's Clone and PlayerRespawnEvent. */
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
        players.remove(old);
        old.m_284548_().removeEntity(old);
        ServerLevel level = server.m_129783_();
        ServerPlayer fresh = new ServerPlayer(server, level, old.m_36316_());
        fresh.m_20234_(old.m_19879_());
        fresh.f_8906_.f_9742_.setReceiver(old.f_8906_.f_9742_.receiver());
        fresh.m_9015_(old, keepEverything);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.Clone(fresh, old, !keepEverything));
        // This is always the top of column 0, 0 in the overworld, whereas Minecraft uses the
        // player's respawn point, such as a bed, or else the world spawn.
        fresh.m_7678_(0.5D, level.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, 0, 0), 0.5D, 0.0F, 0.0F);
        level.m_8834_(fresh);
        players.add(fresh);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.PlayerRespawnEvent(fresh, keepEverything));
        return fresh;
    }
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) { return m_11236_(old, keepEverything); }

    public List<ServerPlayer> m_11314_() { return players; }
    public List<ServerPlayer> getPlayers() { return m_11314_(); }
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }
    public ServerPlayer getPlayer(UUID id) { return m_11259_(id); }
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        return null;
    }
    public ServerPlayer getPlayerByName(String name) { return m_11255_(name); }
    public int m_11309_() { return players.size(); }
    public String[] m_11291_() { return players.stream().map(p -> p.m_36316_().getName()).toArray(String[]::new); }
    public void m_11268_(Packet<?> packet) { for (ServerPlayer p : players) p.f_8906_.m_9829_(packet); }
    public void broadcastAll(Packet<?> packet) { m_11268_(packet); }
    public void m_240416_(Component message, boolean overlay) { for (ServerPlayer p : players) p.m_240418_(message, overlay); }
    public void broadcastSystemMessage(Component message, boolean overlay) { m_240416_(message, overlay); }

    /**
     * The level is fixed at 4 here, whereas Minecraft takes it from the server's op permission
     * level setting and saves ops to a file.
     */
    public void m_5749_(GameProfile profile) { ops.put(profile.getId(), 4); }
    public void op(GameProfile profile) { m_5749_(profile); }
    public void op(GameProfile profile, int level) { ops.put(profile.getId(), level); }
    public void m_5750_(GameProfile profile) { ops.remove(profile.getId()); }
    public boolean m_11303_(GameProfile profile) { return ops.containsKey(profile.getId()); }
    public boolean isOp(GameProfile profile) { return m_11303_(profile); }
    public int opLevel(GameProfile profile) { return ops.getOrDefault(profile.getId(), 0); }
    public MinecraftServer m_7873_() { return server; }
    public ServerLevel overworld() { return server.m_129783_(); }
}
