// Stand-in for Minecraft's net.minecraft.server.MinecraftServer (not the real class): its levels (the overworld made
// at construction), player list, command dispatcher, advancements, recipes and a tick that posts Forge's server tick
// events around the tick of every level.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerConnectionListener;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class MinecraftServer implements CommandSource {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands(Commands.CommandSelection.ALL);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerConnectionListener connection = new ServerConnectionListener(this);
    private int tickCount;
    private boolean pvp = true;

    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public ServerLevel overworld() { return m_129783_(); }
    /**
     * The level of that dimension: the overworld, or one whose dimension data
     * (data/&lt;ns&gt;/dimension/&lt;path&gt;.json) is on the class path, made when first asked for;
     * null for a dimension that no data defines.
     */
    public ServerLevel m_129880_(ResourceKey<Level> key) {
        if (key == null) return null;
        if (levels.containsKey(key)) return levels.get(key);
        String data = "data/" + key.m_135782_().m_135827_() + "/dimension/" + key.m_135782_().m_135815_() + ".json";
        return MinecraftServer.class.getClassLoader().getResource(data) == null ? null : createLevel(key);
    }
    public ServerLevel getLevel(ResourceKey<Level> key) { return m_129880_(key); }
    public ServerLevel createLevel(ResourceKey<Level> key) { return levels.computeIfAbsent(key, k -> new ServerLevel(this, k)); }
    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public Iterable<ServerLevel> getAllLevels() { return m_129785_(); }
    public PlayerList m_6846_() { return playerList; }
    public PlayerList getPlayerList() { return m_6846_(); }
    public Commands m_129892_() { return commands; }
    public Commands getCommands() { return m_129892_(); }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public ServerAdvancementManager getAdvancements() { return m_129889_(); }
    public RecipeManager m_129894_() { return recipeManager; }
    public RecipeManager getRecipeManager() { return m_129894_(); }
    public RegistryAccess.Frozen m_206579_() { return (RegistryAccess.Frozen) RegistryAccess.BUILTIN; }
    public RegistryAccess.Frozen registryAccess() { return m_206579_(); }
    public ServerConnectionListener m_129919_() { return connection; }
    public ServerConnectionListener getConnection() { return m_129919_(); }
    public boolean m_129799_() { return pvp; }
    public boolean isPvpAllowed() { return m_129799_(); }
    public void m_129997_(boolean v) { this.pvp = v; }
    public int m_129921_() { return tickCount; }
    public int getTickCount() { return m_129921_(); }
    public boolean m_6982_() { return false; }
    public boolean isDedicatedServer() { return m_6982_(); }
    public boolean m_129792_() { return true; }
    /**
     * Fixed true here, unlike Minecraft, which checks the calling thread; so execute below always
     * runs the task at once.
     */
    public boolean isSameThread() { return true; }
    public void execute(Runnable task) { task.run(); }
    public int m_129944_(GameProfile profile) { return playerList.opLevel(profile); }
    public int getProfilePermissions(GameProfile profile) { return m_129944_(profile); }

    /** Logs a player with this profile into the overworld; opLevel 0..4 (4 = full operator). */
    public ServerPlayer loginPlayer(GameProfile profile, int opLevel) {
        ServerPlayer player = new ServerPlayer(this, m_129783_(), profile);
        if (opLevel > 0) playerList.op(profile, opLevel);
        playerList.placeNewPlayer(player);
        return player;
    }

    public CommandSourceStack m_129893_() {
        ServerLevel level = m_129783_();
        // The source always sits at the origin here, where Minecraft puts the server's command
        // source at the overworld's spawn point.
        return new CommandSourceStack(this, Vec3.f_82478_, Vec2.f_82462_, level, 4, "Server", Component.m_237113_("Server"), this, null);
    }
    public CommandSourceStack createCommandSourceStack() { return m_129893_(); }

    /** One server tick: ServerTickEvent START, every level's tick, ServerTickEvent END. */
    public void m_5705_(BooleanSupplier haveTime) {
        ForgeEventFactory.onPreServerTick(haveTime, this);
        ++this.tickCount;
        // Minecraft also ticks functions, network connections and the player list and autosaves;
        // this stub only ticks the levels.
        for (ServerLevel level : levels.values()) level.m_8793_(haveTime);
        ForgeEventFactory.onPostServerTick(haveTime, this);
    }
    public void tickServer(BooleanSupplier haveTime) { m_5705_(haveTime); }
    public void tick() { m_5705_(() -> true); }

    /**
     * Printed to standard output with a [server] prefix; Minecraft writes it to the log instead.
     */
    @Override public void m_213846_(Component message) { System.out.println("[server] " + message.getString()); }
    @Override public boolean m_6999_() { return true; }
    @Override public boolean m_7028_() { return true; }
    @Override public boolean m_6102_() { return false; }
}
