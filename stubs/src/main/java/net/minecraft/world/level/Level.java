// Stand-in for Minecraft's net.minecraft.world.level.Level (not the real class): a level holding its entities in a
// list and its block states in a map (air where nothing was set), with look-ups by box and class, ray clips against
// block shapes, a random source, game time and rules. Sounds and particles are not played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level extends net.minecraftforge.common.capabilities.CapabilityProvider<Level> implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> OVERWORLD = f_46428_;
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> NETHER = f_46429_;
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));
    public static final ResourceKey<Level> END = f_46430_;

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder worldBorder = new WorldBorder();
    private final Scoreboard scoreboard = new Scoreboard();
    private final DamageSources damageSources = new DamageSources(RegistryAccess.BUILTIN);
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected boolean thundering;
    protected Difficulty difficulty = Difficulty.NORMAL;

    protected Level(boolean isClientSide) { this(f_46428_, isClientSide); }
    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        super(Level.class);
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    @Override public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public ResourceKey<Level> dimension() { return m_46472_(); }
    @Override public MinecraftServer m_7654_() { return null; }
    @Override public RandomSource m_213780_() { return f_46441_; }
    @Override public RegistryAccess m_9598_() { return RegistryAccess.BUILTIN; }
    public DamageSources m_269111_() { return damageSources; }
    public DamageSources damageSources() { return m_269111_(); }
    public <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<? extends T>> key) { return this.m_9598_().<T>m_175515_(key).m_255303_(); }
    public <T> HolderLookup<T> holderLookup(ResourceKey<? extends Registry<? extends T>> key) { return m_246945_(key); }
    public GameRules m_46469_() { return gameRules; }
    public GameRules getGameRules() { return m_46469_(); }
    @Override public WorldBorder m_6857_() { return worldBorder; }
    public Scoreboard m_6188_() { return scoreboard; }
    public Scoreboard getScoreboard() { return m_6188_(); }
    @Override public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public long getDayTime() { return m_46468_(); }
    public void setDayTime(long t) { this.dayTime = t; }
    public boolean m_46470_() { return thundering; }
    public boolean isThundering() { return m_46470_(); }
    public boolean m_46471_() { return raining; }
    public boolean isRaining() { return m_46471_(); }
    /**
     * Day is dayTime mod 24000 below 13000 in any dimension (30000 gives 6000, so day); Minecraft
     * needs sky darkening under 4 and no fixed time.
     */
    public boolean m_46461_() { return dayTime % 24000L < 13000L; }
    public boolean isDay() { return m_46461_(); }
    public boolean m_46462_() { return !m_46461_(); }
    @Override public Difficulty m_46791_() { return difficulty; }
    public void setDifficulty(Difficulty d) { this.difficulty = d; }
    /**
     * Inhabited time is 0 and the moon factor 1.0 here; Minecraft reads the chunk's inhabited time
     * and the moon phase.
     */
    @Override public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(m_46791_(), m_46468_(), 0L, 1.0F); }
    /**
     * Plains for every position here, unlike Minecraft, which returns the biome stored at that
     * position.
     */
    @Override public Holder<Biome> m_204166_(BlockPos pos) {
        return BuiltInRegistries.BIOME.m_246971_(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("plains")));
    }
    /**
     * Sky light 15 and block light 0 everywhere, unlike Minecraft's values from its light engine.
     */
    @Override public int m_45517_(LightLayer layer, BlockPos pos) { return layer == LightLayer.SKY ? 15 : 0; }
    public int getBrightness(LightLayer layer, BlockPos pos) { return m_45517_(layer, pos); }
    public int m_7445_() { return 0; }
    public int getSkyDarken() { return m_7445_(); }
    /**
     * Every position counts as loaded, even outside build height, where Minecraft returns false.
     */
    public boolean m_46749_(BlockPos pos) { return true; }
    public boolean isLoaded(BlockPos pos) { return m_46749_(pos); }

    // --- blocks ---
    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos.m_121878_());
        // Unset positions give plain air even outside build height, where Minecraft gives void
        // air.
        return s == null ? Blocks.f_50016_.m_49966_() : s;
    }
    /**
     * Flags are ignored, so no neighbour, light or client update runs, and it returns true even
     * for an unchanged state or an out-of-height position, where Minecraft returns false.
     */
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) blocks.remove(pos.m_121878_()); else blocks.put(pos.m_121878_(), state);
        if (old.m_60734_() != state.m_60734_()) {
            BlockEntity be = blockEntities.remove(pos.m_121878_());
            if (be != null) be.m_7651_();
            if (state.m_155947_() && state.m_60734_() instanceof net.minecraft.world.level.block.EntityBlock eb) {
                BlockEntity made = eb.m_142194_(pos.m_7949_(), state);
                if (made != null) { made.m_142339_(this); blockEntities.put(pos.m_121878_(), made); }
            }
        }
        BlockEntity be = blockEntities.get(pos.m_121878_());
        if (be != null) be.m_155250_(state);
        return true;
    }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return m_46597_(pos, state); }
    public boolean m_7731_(BlockPos pos, BlockState state, int flags, int recursion) { return m_7731_(pos, state, flags); }
    @Override public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    public boolean removeBlock(BlockPos pos, boolean moving) { return m_7471_(pos, moving); }
    @Override public boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }
    public boolean destroyBlock(BlockPos pos, boolean drop) { return m_46961_(pos, drop); }
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) { return m_7740_(pos, drop, breaker, 512); }
    /**
     * Drop, breaker and recursion are ignored, so nothing drops and no break effect plays, and a
     * waterlogged block becomes air, unlike Minecraft, which leaves its fluid.
     */
    public boolean m_7740_(BlockPos pos, boolean drop, Entity breaker, int recursion) {
        BlockState s = m_8055_(pos);
        if (s.m_60795_()) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos.m_121878_()); }
    public void m_151523_(BlockEntity be) {
        be.m_142339_(this);
        blockEntities.put(be.m_58899_().m_121878_(), be);
    }
    public void setBlockEntity(BlockEntity be) { m_151523_(be); }
    public void m_46747_(BlockPos pos) { BlockEntity be = blockEntities.remove(pos.m_121878_()); if (be != null) be.m_7651_(); }
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void m_46672_(BlockPos pos, net.minecraft.world.level.block.Block block) {}
    public void m_46717_(BlockPos pos, net.minecraft.world.level.block.Block block) {}
    public void m_6289_(BlockPos pos, net.minecraft.world.level.block.Block block) {}
    public List<BlockEntity> blockEntityList() { return new ArrayList<>(blockEntities.values()); }
    @Override public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_()); }
    /**
     * The heightmap type is ignored: any type gives one above the top non-air block in the column
     * (top at y 70 gives 71), or -64 if empty, unlike Minecraft's distinct types.
     */
    @Override public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = Integer.MIN_VALUE;
        for (Map.Entry<Long, BlockState> e : blocks.entrySet()) {
            BlockPos p = BlockPos.m_122022_(e.getKey());
            if (p.m_123341_() == x && p.m_123343_() == z && !e.getValue().m_60795_()) top = Math.max(top, p.m_123342_() + 1);
        }
        return top == Integer.MIN_VALUE ? m_141937_() : top;
    }
    public int getHeight(Heightmap.Types type, int x, int z) { return m_6924_(type, x, z); }

    /** Walks the ray block by block and clips against each block's shape. */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_(), to = ctx.m_45693_();
        if (from.equals(to)) return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274446_(to));
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // About four samples per block of length (a 2-block ray gives 9 steps, 10 samples) can
        // miss a block the ray only grazes at a corner, which Minecraft's cell-by-cell walk
        // visits; fluids are never tested, whatever the context asks.
        int steps = (int) Math.ceil(len * 4.0D) + 1;
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos p = BlockPos.m_274561_(from.f_82479_ + dx * t, from.f_82480_ + dy * t, from.f_82481_ + dz * t);
            if (p.equals(last)) continue;
            last = p;
            BlockState s = m_8055_(p);
            if (s.m_60795_()) continue;
            VoxelShape shape = ctx.m_45694_(s, this, p);
            BlockHitResult best = null;
            double bestD = Double.MAX_VALUE;
            for (AABB box : shape.m_83299_()) {
                Optional<Vec3> hit = box.m_82338_(p).m_82371_(from, to);
                if (hit.isPresent()) {
                    double d = hit.get().m_82557_(from);
                    if (d < bestD) {
                        bestD = d;
                        best = new BlockHitResult(hit.get(), faceOf(hit.get(), box.m_82338_(p)), p, false);
                    }
                }
            }
            if (best != null) return best;
        }
        Vec3 v = from.m_82546_(to);
        return BlockHitResult.m_82426_(to, Direction.m_122372_(v.f_82479_, v.f_82480_, v.f_82481_), BlockPos.m_274446_(to));
    }
    public BlockHitResult clip(ClipContext ctx) { return m_45547_(ctx); }
    /**
     * Picks the first bound within 1e-6 of the hit, Y first, so edge hits report UP or DOWN;
     * Minecraft takes the face from the clip itself.
     */
    private static Direction faceOf(Vec3 hit, AABB box) {
        double e = 1.0E-6D;
        if (Math.abs(hit.f_82480_ - box.maxY) < e) return Direction.UP;
        if (Math.abs(hit.f_82480_ - box.minY) < e) return Direction.DOWN;
        if (Math.abs(hit.f_82479_ - box.minX) < e) return Direction.WEST;
        if (Math.abs(hit.f_82479_ - box.maxX) < e) return Direction.EAST;
        if (Math.abs(hit.f_82481_ - box.minZ) < e) return Direction.NORTH;
        return Direction.SOUTH;
    }
    /**
     * Always returns the given position, where Minecraft searches for a free spot and may return
     * empty.
     */
    public Optional<Vec3> m_151418_(Entity entity, VoxelShape shape, Vec3 pos, double w, double h, double d) { return Optional.of(pos); }

    // --- entities ---
    /** Adds the entity (unless a Forge EntityJoinLevelEvent handler cancels). */
    public boolean m_7967_(Entity entity) {
        if (entity == null || entities.contains(entity)) return false;
        if (entity.m_9236_() != this) entity.m_284535_(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        entity.onAddedToWorld();
        return true;
    }
    public boolean addFreshEntity(Entity entity) { return m_7967_(entity); }
    public void removeEntity(Entity entity) { if (entities.remove(entity)) entity.onRemovedFromWorld(); }
    public List<Entity> allEntities() { return new ArrayList<>(entities); }
    public Iterable<Entity> getAllEntities() { return allEntities(); }
    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }
    public Entity getEntity(int id) { return m_6815_(id); }
    public Entity getEntityByUUID(UUID id) {
        for (Entity e : entities) if (e.m_20148_().equals(id)) return e;
        return null;
    }
    @Override public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        }
        return out;
    }
    @Override public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            T t = test.m_141992_(e);
            if (t != null && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(t)) out.add(t);
        }
        return out;
    }
    @Override public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) out.add(p);
        return out;
    }
    public <T extends Entity> T m_45963_(List<? extends T> list, net.minecraft.world.entity.ai.targeting.TargetingConditions cond, net.minecraft.world.entity.LivingEntity self, double x, double y, double z) {
        double best = -1.0D;
        T found = null;
        for (T t : list) {
            if (!(t instanceof net.minecraft.world.entity.LivingEntity l) || cond.m_26885_(self, l)) {
                double d = t.m_20275_(x, y, z);
                if (best == -1.0D || d < best) { best = d; found = t; }
            }
        }
        return found;
    }
    public void m_7605_(Entity entity, byte event) {}
    public void broadcastEntityEvent(Entity entity, byte event) { m_7605_(entity, event); }

    // --- sounds and particles (not played) ---
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { m_6263_(except, x, y, z, sound, source, volume, pitch); }
    @Override public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { m_5594_(except, pos, sound, source, volume, pitch); }
    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
    }
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { m_7106_(particle, x, y, z, dx, dy, dz); }
    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) { m_7106_(particle, x, y, z, dx, dy, dz); }
    public void m_7107_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { m_7106_(particle, x, y, z, dx, dy, dz); }

    /** Advances game and day time by one tick. */
    protected void advanceTime() { gameTime++; dayTime++; }
}
