// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (not the real class): the server's level; its tick
// posts Forge's level tick events and ticks every entity, dropping removed ones.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.ForgeEventFactory;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }
    @Override public ServerLevel m_6018_() { return this; }
    public ServerChunkCache m_7726_() { return chunkSource; }
    public ServerChunkCache getChunkSource() { return m_7726_(); }

    @Override public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }
    @Override public List<ServerPlayer> players() { return m_6907_(); }
    public Entity m_8791_(UUID id) { return getEntityByUUID(id); }
    public Entity getEntity(UUID id) { return m_8791_(id); }
    /** Adds the entity; then, as entity tracking does, every player here starts tracking it (a new player: every entity here),
     *  posting Forge's PlayerEvent.StartTracking. */
    @Override public boolean m_7967_(Entity entity) {
        if (!super.m_7967_(entity)) return false;
        if (entity instanceof ServerPlayer sp) {
            for (Entity e : new ArrayList<>(entities)) if (e != sp) startTracking(sp, e);
        }
        // Every player in the level starts tracking, whatever the distance; Minecraft starts
        // tracking only within an entity's tracking range.
        for (ServerPlayer sp : m_6907_()) if (sp != entity) startTracking(sp, entity);
        return true;
    }
    private static void startTracking(ServerPlayer player, Entity target) {
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.StartTracking(player, target));
    }
    public void m_8834_(ServerPlayer player) { this.m_7967_(player); }
    public void addNewPlayer(ServerPlayer player) { m_8834_(player); }
    public void m_143261_(Entity entity, Entity.RemovalReason reason) { entity.m_142687_(reason); removeEntity(entity); }

    /**
     * Sends nothing and always gives 0; Minecraft sends the particles to players in range and
     * gives how many received them.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return m_8767_(particle, x, y, z, count, dx, dy, dz, speed); }
    /**
     * Always true here; Minecraft gives false when the player is too far to be sent them.
     */
    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return true; }
    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return m_8624_(player, particle, force, x, y, z, count, dx, dy, dz, speed); }
    /**
     * The two time arguments are ignored here; Minecraft stores the clear and rain durations.
     */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) { this.raining = raining; this.thundering = thundering; }
    public void m_8615_(long time) { this.dayTime = time; }
    /**
     * A fixed 0 here, where Minecraft gives the world seed.
     */
    public long m_8044_() { return 0L; }
    public long getSeed() { return m_8044_(); }

    /** One game tick: Forge's level tick START, every entity's tick, Forge's level tick END. */
    public void m_8793_(BooleanSupplier haveTime) {
        ForgeEventFactory.onPreLevelTick(this, haveTime);
        this.advanceTime();
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            if (e.m_20159_() && !e.m_20202_().m_213877_() && entities.contains(e.m_20202_())) continue;
            e.levelTick();
            for (Entity p : e.m_20197_()) if (!p.m_213877_()) p.levelTick();
        }
        for (Entity e : new ArrayList<>(entities)) if (e.m_213877_()) removeEntity(e);
        this.tickBlockEntities();
        ForgeEventFactory.onPostLevelTick(this, haveTime);
    }
    public void tick(BooleanSupplier haveTime) { m_8793_(haveTime); }

    /** Runs the ticker each block entity's block gives (EntityBlock.getTicker). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (net.minecraft.world.level.block.entity.BlockEntity be : blockEntityList()) {
            if (be.m_58901_()) continue;
            net.minecraft.world.level.block.state.BlockState state = this.m_8055_(be.m_58899_());
            if (state.m_60734_() instanceof net.minecraft.world.level.block.EntityBlock eb) {
                net.minecraft.world.level.block.entity.BlockEntityTicker ticker = eb.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType) be.m_58903_());
                if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
            }
        }
    }
    @Override public String toString() { return "ServerLevel[" + m_46472_().m_135782_() + "]"; }
}
