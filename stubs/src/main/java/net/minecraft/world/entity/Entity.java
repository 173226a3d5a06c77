// Stand-in for Minecraft's net.minecraft.world.entity.Entity (not the real class): position, motion (moved by
// motion each tick, no collisions), rotation, UUID, id, synched data, persistent data, passengers and removal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> implements CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static double viewScale = 1.0D;
    protected static final EntityDataAccessor<Byte> f_19805_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Pose> DATA_POSE = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135045_);

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_ = UUID.randomUUID();
    protected String f_19821_ = f_19820_.toString();
    protected final SynchedEntityData f_19804_;
    protected final SynchedEntityData entityData;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    private CompoundTag persistentData;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private boolean onGround;
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private int remainingFireTicks;
    private boolean invulnerable;
    private Component customName;
    private boolean customNameVisible;
    private boolean silent;

    public double f_19854_, f_19855_, f_19856_;
    public double f_19790_, f_19791_, f_19792_;
    public float f_19859_, f_19860_;
    public int f_19797_;
    public int f_19802_;
    public float f_19789_;
    public boolean f_19794_;
    public boolean f_19812_;
    public boolean f_19864_;
    public boolean f_19850_;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean f_19803_ = true;
    public EntityDimensions f_19815_;
    public float f_19816_;
    public float f_19867_;
    public float f_19787_;
    public boolean f_146808_;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.f_19815_ = type.m_20680_();
        this.f_19804_ = this.entityData = new SynchedEntityData(this);
        this.f_19804_.m_135372_(f_19805_, (byte) 0);
        this.f_19804_.m_135372_(DATA_NO_GRAVITY, false);
        this.f_19804_.m_135372_(DATA_POSE, Pose.STANDING);
        this.defineSynchedData();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.f_19816_ = this.m_6380_(Pose.STANDING, this.f_19815_);
        // The game's Forge constructor also posts an EntityConstructing event before gathering
        // capabilities; none is posted here.
        this.gatherCapabilities();
    }

    protected abstract void m_8097_();
    /** Mojang name of m_8097_; the constructor calls this, which runs m_8097_ unless a subclass overrides it. */
    protected void defineSynchedData() { this.m_8097_(); }
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    // --- identity ---
    public EntityType<?> m_6095_() { return type; }
    public EntityType<?> getType() { return m_6095_(); }
    public int m_19879_() { return id; }
    public int getId() { return m_19879_(); }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return f_19820_; }
    public UUID getUUID() { return m_20148_(); }
    public String m_20149_() { return f_19821_; }
    public String getStringUUID() { return m_20149_(); }
    public void m_20084_(UUID uuid) { this.f_19820_ = uuid; this.f_19821_ = uuid.toString(); }
    public void setUUID(UUID uuid) { m_20084_(uuid); }
    public String m_20078_() {
        ResourceLocation key = EntityType.m_20613_(type);
        return type.m_20584_() && key != null ? key.toString() : null;
    }
    public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    public Level m_20193_() { return level; }
    public void m_284535_(Level level) { this.level = level; }
    public void setLevel(Level level) { m_284535_(level); }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public MinecraftServer getServer() { return m_20194_(); }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public DamageSources damageSources() { return m_269291_(); }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public SynchedEntityData getEntityData() { return m_20088_(); }
    public void m_7350_(EntityDataAccessor<?> key) {
        if (DATA_POSE.equals(key)) this.m_6210_();
    }
    public RandomSource m_217043_() { return f_19796_; }
    public RandomSource getRandom() { return m_217043_(); }
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }
    public boolean m_7306_(Entity other) { return this == other; }
    public Component m_7755_() { return customName != null ? customName : Component.m_237115_(type.m_20675_()); }
    public Component getName() { return m_7755_(); }
    /**
     * The display name is the plain name here; the game formats it with the team and adds a hover
     * event and the UUID as insertion text.
     */
    public Component m_5446_() { return m_7755_(); }
    public Component getDisplayName() { return m_5446_(); }
    public Component m_7770_() { return customName; }
    public Component getCustomName() { return m_7770_(); }
    public boolean m_8077_() { return customName != null; }
    public boolean hasCustomName() { return m_8077_(); }
    public void m_6593_(Component name) { this.customName = name; }
    public void setCustomName(Component name) { m_6593_(name); }
    public void m_20340_(boolean v) { this.customNameVisible = v; }
    public boolean m_20151_() { return customNameVisible; }
    public boolean m_6052_() { return customNameVisible && m_8077_(); }
    public boolean shouldShowName() { return m_6052_(); }
    public boolean m_20067_() { return silent; }
    public void m_20225_(boolean v) { this.silent = v; }
    public Team m_5647_() { return level.m_6188_().m_83500_(this.m_6302_()); }
    public Team getTeam() { return m_5647_(); }
    public String m_6302_() { return f_19821_; }
    public boolean m_7307_(Entity other) { Team t = m_5647_(); return t != null && t.m_83536_(other.m_5647_()); }
    public boolean isAlliedTo(Entity other) { return m_7307_(other); }

    // --- position and motion ---
    public double m_20185_() { return position.f_82479_; }
    public double getX() { return m_20185_(); }
    public double m_20186_() { return position.f_82480_; }
    public double getY() { return m_20186_(); }
    public double m_20189_() { return position.f_82481_; }
    public double getZ() { return m_20189_(); }
    public double m_20227_(double f) { return position.f_82480_ + m_20206_() * f; }
    public double getY(double f) { return m_20227_(f); }
    public double m_20165_(double f) { return position.f_82479_ + m_20205_() * f; }
    public double m_20246_(double f) { return position.f_82481_ + m_20205_() * f; }
    public double m_20208_(double f) { return m_20165_((2.0D * f19796Double() - 1.0D) * f); }
    public double m_20262_(double f) { return m_20246_((2.0D * f19796Double() - 1.0D) * f); }
    public double m_20187_() { return m_20227_(f19796Double()); }
    private double f19796Double() { return f_19796_.m_188500_(); }
    public double m_20188_() { return position.f_82480_ + f_19816_; }
    public double getEyeY() { return m_20188_(); }
    public Vec3 m_20182_() { return position; }
    public Vec3 position() { return m_20182_(); }
    public BlockPos m_20183_() { return blockPosition; }
    public BlockPos blockPosition() { return m_20183_(); }
    public BlockPos m_20097_() { return BlockPos.m_274561_(position.f_82479_, position.f_82480_ - 0.2D, position.f_82481_); }
    public BlockPos getOnPos() { return m_20097_(); }
    public Vec3 m_20318_(float partial) {
        return new Vec3(Mth.m_14139_(partial, f_19790_, m_20185_()), Mth.m_14139_(partial, f_19791_, m_20186_()), Mth.m_14139_(partial, f_19792_, m_20189_()));
    }
    public void m_6034_(double x, double y, double z) { this.setPosRaw(x, y, z); this.m_20011_(this.f_19815_.m_20384_(x, y, z)); }
    public void setPos(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_146884_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public void setPos(Vec3 v) { m_146884_(v); }
    private void setPosRaw(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.m_274561_(x, y, z);
    }
    public void m_20343_(double x, double y, double z) { this.m_6034_(x, y, z); }
    public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, m_146908_(), m_146909_()); }
    public void moveTo(double x, double y, double z) { m_6027_(x, y, z); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.f_19854_ = this.f_19790_ = x;
        this.f_19855_ = this.f_19791_ = y;
        this.f_19856_ = this.f_19792_ = z;
        this.m_146922_(yRot);
        this.m_146926_(xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { m_7678_(x, y, z, yRot, xRot); }
    public void m_20219_(Vec3 v) { m_6027_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public void moveTo(Vec3 v) { m_20219_(v); }
    public void m_20035_(BlockPos p, float yRot, float xRot) { m_7678_(p.m_123341_() + 0.5D, p.m_123342_(), p.m_123343_() + 0.5D, yRot, xRot); }
    public void m_19890_(double x, double y, double z, float yRot, float xRot) { m_7678_(x, y, z, yRot, xRot); }
    /**
     * Runs on either side and leaves passengers in place; the game's version only moves on a
     * server level and then teleports passengers with it.
     */
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, m_146908_(), m_146909_()); }
    public void teleportTo(double x, double y, double z) { m_6021_(x, y, z); }
    public void m_20324_(double x, double y, double z) { m_6021_(x, y, z); }
    /**
     * The target level and relative flags are ignored and pitch is not clamped. The game clamps
     * pitch to -90..90, moves passengers along, and for another level copies the entity there.
     */
    public boolean m_264318_(ServerLevel level, double x, double y, double z, java.util.Set<?> flags, float yRot, float xRot) {
        m_7678_(x, y, z, yRot, xRot);
        return true;
    }
    public Vec3 m_20184_() { return deltaMovement; }
    public Vec3 m_272267_(float partial) { return deltaMovement; }
    public Vec3 getDeltaMovement() { return m_20184_(); }
    public void m_20256_(Vec3 v) { this.deltaMovement = v; }
    public void setDeltaMovement(Vec3 v) { m_20256_(v); }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public void setDeltaMovement(double x, double y, double z) { m_20334_(x, y, z); }
    public void m_5997_(double x, double y, double z) { m_20256_(deltaMovement.m_82520_(x, y, z)); this.f_19812_ = true; }
    public void push(double x, double y, double z) { m_5997_(x, y, z); }
    public void m_246865_(Vec3 v) { m_5997_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public void m_7334_(Entity other) {
        if (this.m_20365_(other) || other.f_19794_ || this.f_19794_) return;
        double dx = other.m_20185_() - this.m_20185_(), dz = other.m_20189_() - this.m_20189_();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01D) {
            d = Math.sqrt(d);
            dx /= d; dz /= d;
            double f = Math.min(1.0D, 1.0D / d) * 0.05D;
            if (!this.m_20160_() && this.m_6094_()) this.m_5997_(-dx * f, 0.0D, -dz * f);
            if (!other.m_20160_() && other.m_6094_()) other.m_5997_(dx * f, 0.0D, dz * f);
        }
    }
    public void push(Entity other) { m_7334_(other); }
    public boolean m_20365_(Entity other) { return this.m_20201_() == other.m_20201_(); }
    public boolean m_7337_(Entity other) { return other.m_5829_() && !this.m_20365_(other); }
    public boolean canCollideWith(Entity other) { return m_7337_(other); }
    /** Moves by the vector (no collisions); then the entity is on the ground when a solid block top is right under its feet. */
    public void m_6478_(MoverType type, Vec3 movement) {
        if (this.f_19794_ || movement.m_82556_() > 0) this.m_6034_(m_20185_() + movement.f_82479_, m_20186_() + movement.f_82480_, m_20189_() + movement.f_82481_);
        BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 1.0E-3D, m_20189_());
        BlockState state = level.m_8055_(below);
        boolean ground = false;
        if (!state.m_60795_()) {
            net.minecraft.world.phys.shapes.VoxelShape shape = state.m_60812_(level, below);
            ground = !shape.m_83281_() && Math.abs(below.m_123342_() + shape.m_83297_(net.minecraft.core.Direction.Axis.Y) - m_20186_()) < 1.0E-3D;
        }
        // Unlike the game's move, fall distance, step sounds and block step-on reactions are not
        // updated here.
        this.onGround = ground;
    }
    public void move(MoverType type, Vec3 movement) { m_6478_(type, movement); }
    protected void m_7840_(double dy, boolean onGround, BlockState state, BlockPos pos) {
        // The game also calls the block's fallOn handler when landing with fall distance, before
        // resetting it.
        if (onGround) this.f_19789_ = 0.0F; else if (dy < 0.0D) this.f_19789_ -= (float) dy;
    }
    /**
     * Returns false without passing the fall on; the game's base version first hands it to each
     * passenger unless the type is fall-damage immune.
     */
    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }
    protected void m_20101_() {}
    protected void m_20090_() { this.m_6034_(m_20185_(), m_20186_(), m_20189_()); }
    public boolean m_20096_() { return onGround; }
    public boolean onGround() { return m_20096_(); }
    public void m_6853_(boolean v) { this.onGround = v; }
    public boolean m_20039_(BlockPos pos, BlockState state) { return !state.m_60795_() && m_20191_().m_82381_(new AABB(pos)); }
    public float m_20270_(Entity o) { return (float) Math.sqrt(m_20280_(o)); }
    public float distanceTo(Entity o) { return m_20270_(o); }
    public double m_20280_(Entity o) { return position.m_82557_(o.m_20182_()); }
    public double distanceToSqr(Entity o) { return m_20280_(o); }
    public double m_20238_(Vec3 v) { return position.m_82557_(v); }
    public double distanceToSqr(Vec3 v) { return m_20238_(v); }
    public double m_20275_(double x, double y, double z) { return position.m_82531_(x, y, z); }
    public static double m_20150_() { return viewScale; }
    public static void m_20103_(double v) { viewScale = v; }
    public boolean m_6783_(double distSqr) {
        double d0 = this.m_20191_().m_82309_();
        if (Double.isNaN(d0)) d0 = 1.0D;
        d0 *= 64.0D * viewScale;
        return distSqr < d0 * d0;
    }
    public boolean m_6000_(double x, double y, double z) { return m_6783_(m_20275_(x, y, z)); }

    // --- rotation and look ---
    public float m_146908_() { return yRot; }
    public float getYRot() { return m_146908_(); }
    public float m_146909_() { return xRot; }
    public float getXRot() { return m_146909_(); }
    public void m_146922_(float v) { if (Float.isFinite(v)) this.yRot = v; }
    public void setYRot(float v) { m_146922_(v); }
    public void m_146926_(float v) { if (Float.isFinite(v)) this.xRot = v; }
    public void setXRot(float v) { m_146926_(v); }
    public float m_6080_() { return 0.0F; }
    public float getYHeadRot() { return m_6080_(); }
    public void m_5616_(float v) {}
    public void setYHeadRot(float v) { m_5616_(v); }
    public void m_5618_(float v) {}
    public void setYBodyRot(float v) { m_5618_(v); }
    public float m_6079_() { return 0.0F; }
    public Vec2 m_20155_() { return new Vec2(m_146909_(), m_146908_()); }
    public Vec3 m_20154_() { return m_20252_(1.0F); }
    public Vec3 getLookAngle() { return m_20154_(); }
    public Vec3 m_20252_(float partial) { return Vec3.m_82498_(m_5686_(partial), m_5675_(partial)); }
    public Vec3 getViewVector(float partial) { return m_20252_(partial); }
    public float m_5686_(float partial) { return partial == 1.0F ? m_146909_() : Mth.m_14179_(partial, f_19860_, m_146909_()); }
    public float m_5675_(float partial) { return partial == 1.0F ? m_146908_() : Mth.m_14179_(partial, f_19859_, m_146908_()); }
    public Vec3 m_20299_(float partial) {
        double x = Mth.m_14139_(partial, f_19790_, m_20185_());
        double y = Mth.m_14139_(partial, f_19791_, m_20186_()) + m_20192_();
        double z = Mth.m_14139_(partial, f_19792_, m_20189_());
        return new Vec3(x, y, z);
    }
    public Vec3 getEyePosition(float partial) { return m_20299_(partial); }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    public Vec3 getEyePosition() { return m_146892_(); }
    public void m_19884_(double dy, double dx) {
        this.m_146926_(Mth.m_14036_(m_146909_() + (float) dy * 0.15F, -90.0F, 90.0F));
        this.m_146922_(m_146908_() + (float) dx * 0.15F);
    }
    // --- size ---
    public AABB m_20191_() { return bb; }
    public AABB getBoundingBox() { return m_20191_(); }
    public void m_20011_(AABB box) { this.bb = box; }
    public void setBoundingBox(AABB box) { m_20011_(box); }
    public float m_20205_() { return f_19815_.f_20377_; }
    public float getBbWidth() { return m_20205_(); }
    public float m_20206_() { return f_19815_.f_20378_; }
    public float getBbHeight() { return m_20206_(); }
    public float m_20192_() { return f_19816_; }
    public float getEyeHeight() { return m_20192_(); }
    public float m_20236_(Pose pose) { return m_6380_(pose, m_6972_(pose)); }
    public float getEyeHeight(Pose pose) { return m_20236_(pose); }
    protected float m_6380_(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }
    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }
    public EntityDimensions getDimensions(Pose pose) { return m_6972_(pose); }
    public void m_6210_() {
        EntityDimensions old = this.f_19815_;
        Pose pose = this.m_20089_();
        EntityDimensions now = this.m_6972_(pose);
        net.minecraftforge.event.entity.EntityEvent.Size event =
            net.minecraftforge.event.ForgeEventFactory.getEntitySizeForge(this, pose, old, now, this.m_6380_(pose, now));
        this.f_19815_ = event.getNewSize();
        this.f_19816_ = event.getNewEyeHeight();
        this.m_20011_(this.f_19815_.m_20384_(m_20185_(), m_20186_(), m_20189_()));
    }
    public void refreshDimensions() { m_6210_(); }
    public Pose m_20089_() { return f_19804_.m_135370_(DATA_POSE); }
    public Pose getPose() { return m_20089_(); }
    public void m_20124_(Pose pose) { f_19804_.m_135381_(DATA_POSE, pose); }
    public void setPose(Pose pose) { m_20124_(pose); }
    public boolean m_20175_(Pose pose) { return m_20089_() == pose; }

    // --- flags ---
    protected boolean m_20291_(int flag) { return (f_19804_.m_135370_(f_19805_) & 1 << flag) != 0; }
    protected void m_20115_(int flag, boolean v) {
        byte b = f_19804_.m_135370_(f_19805_);
        f_19804_.m_135381_(f_19805_, (byte) (v ? b | 1 << flag : b & ~(1 << flag)));
    }
    /**
     * Ignores fire immunity and reads flag 0 on both sides; the game reports false for fire-immune
     * entities and reads the flag only on the client.
     */
    public boolean m_6060_() { return remainingFireTicks > 0 || m_20291_(0); }
    public boolean isOnFire() { return m_6060_(); }
    public boolean m_6144_() { return m_20291_(1); }
    public boolean isShiftKeyDown() { return m_6144_(); }
    public void m_20260_(boolean v) { m_20115_(1, v); }
    public void setShiftKeyDown(boolean v) { m_20260_(v); }
    /**
     * The shift key also counts here; the game's isCrouching checks only the crouching pose.
     */
    public boolean m_6047_() { return m_20175_(Pose.CROUCHING) || m_6144_(); }
    public boolean isCrouching() { return m_6047_(); }
    public boolean m_20142_() { return m_20291_(3); }
    public boolean isSprinting() { return m_20142_(); }
    public void m_6858_(boolean v) { m_20115_(3, v); }
    public void setSprinting(boolean v) { m_6858_(v); }
    public boolean m_6069_() { return m_20291_(4); }
    public void m_20282_(boolean v) { m_20115_(4, v); }
    public boolean m_20145_() { return m_20291_(5); }
    public boolean isInvisible() { return m_20145_(); }
    public void m_6842_(boolean v) { m_20115_(5, v); }
    public void setInvisible(boolean v) { m_6842_(v); }
    /**
     * Team visibility options are ignored: a teammate never sees it as invisible here, while the
     * game checks whether the team lets members see invisible teammates.
     */
    public boolean m_20177_(Player player) { return player.m_5833_() ? false : m_20145_() && (m_5647_() == null || player.m_5647_() != m_5647_()); }
    public boolean m_142038_() { return m_20291_(6); }
    public void m_146915_(boolean v) { m_20115_(6, v); }
    public boolean m_20068_() { return f_19804_.m_135370_(DATA_NO_GRAVITY); }
    public boolean isNoGravity() { return m_20068_(); }
    public void m_20242_(boolean v) { f_19804_.m_135381_(DATA_NO_GRAVITY, v); }
    public void setNoGravity(boolean v) { m_20242_(v); }
    /**
     * No fluid tracking: the water, water-or-rain and lava checks always give false.
     */
    public boolean m_20069_() { return false; }
    public boolean isInWater() { return m_20069_(); }
    public boolean m_20070_() { return m_20069_(); }
    public boolean m_20077_() { return false; }
    /** isInWall: a solid (occluding) block at the eyes; never without physics. */
    public boolean m_5830_() {
        if (this.f_19794_) return false;
        // Only the one block at the eye position is tested for occlusion. The game tests every
        // block touched by an eye-level box 0.8 widths wide, using suffocation and collision
        // shapes.
        net.minecraft.world.level.block.state.BlockState s = m_9236_().m_8055_(BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_()));
        return !s.m_60795_() && s.m_60815_();
    }
    public boolean isInWall() { return m_5830_(); }
    public boolean m_5825_() { return type.m_20672_(); }
    public boolean fireImmune() { return m_5825_(); }
    public int m_20094_() { return remainingFireTicks; }
    public void m_7311_(int t) { this.remainingFireTicks = t; }
    /**
     * No fire protection reduction: the game lowers the ticks for living entities by their fire
     * protection before comparing.
     */
    public void m_20254_(int seconds) { if (remainingFireTicks < seconds * 20) remainingFireTicks = seconds * 20; }
    public void setSecondsOnFire(int seconds) { m_20254_(seconds); }
    public void m_20095_() { this.remainingFireTicks = 0; }
    public void m_252836_() { this.m_20095_(); }
    public void extinguishFire() { m_252836_(); }
    public void m_245125_() { this.f_19789_ = 0.0F; }
    public void m_183634_() { this.f_19789_ = 0.0F; }
    public void resetFallDistance() { m_183634_(); }
    public void clearFire() { m_20095_(); }
    public boolean m_20147_() { return invulnerable; }
    public boolean isInvulnerable() { return m_20147_(); }
    public void m_20331_(boolean v) { this.invulnerable = v; }
    public void setInvulnerable(boolean v) { m_20331_(v); }
    /**
     * Only the out_of_world key bypasses invulnerability here; the game checks the
     * bypasses_invulnerability damage type tag.
     */
    public boolean m_6673_(DamageSource source) { return this.m_213877_() || this.invulnerable && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268724_) && !source.m_269014_(); }
    public boolean isInvulnerableTo(DamageSource source) { return m_6673_(source); }
    public boolean m_5833_() { return false; }
    public boolean isSpectator() { return m_5833_(); }
    public boolean m_6087_() { return false; }
    public Iterable<ItemStack> m_6168_() { return java.util.List.of(); }
    public boolean shouldRiderSit() { return true; }
    public boolean canRiderInteract() { return false; }
    public boolean isPickable() { return m_6087_(); }
    public boolean m_6094_() { return false; }
    public boolean isPushable() { return m_6094_(); }
    public boolean m_5829_() { return false; }
    public boolean canBeCollidedWith() { return m_5829_(); }
    public boolean m_6097_() { return true; }
    public boolean m_6127_() { return false; }
    public boolean m_6072_() { return false; }
    public boolean m_142079_() { return true; }
    public boolean m_6090_() { return false; }
    protected Entity.MovementEmission m_142319_() { return MovementEmission.ALL; }
    public boolean m_6128_() { return false; }
    public boolean m_142265_(net.minecraft.world.level.Level level, BlockPos pos) { return true; }

    // --- life ---
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source)) return false;
        this.m_5834_();
        return false;
    }
    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }
    protected void m_5834_() { this.f_19812_ = true; }
    public void markHurt() { m_5834_(); }
    public boolean m_6084_() { return !m_213877_(); }
    public boolean isAlive() { return m_6084_(); }
    public boolean m_213877_() { return removalReason != null; }
    public boolean isRemoved() { return m_213877_(); }
    public RemovalReason m_146911_() { return removalReason; }
    public void m_142687_(RemovalReason reason) {
        if (this.removalReason == null) this.removalReason = reason;
        // Passengers are ejected, but the entity keeps its own vehicle even when killed or
        // discarded. The game dismounts it for reasons that destroy it and tells the level
        // callback.
        this.m_20153_();
        this.invalidateCaps();
    }
    public void remove(RemovalReason reason) { m_142687_(reason); }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void discard() { m_146870_(); }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    public void kill() { m_6074_(); }
    public void m_146912_() { this.removalReason = null; }
    /** Forge: brings a removed entity back (e.g. the dead original when a player is cloned) and revives its capabilities. */
    public void revive() { this.removalReason = null; this.reviveCaps(); }
    public void onRemovedFromWorld() {}
    public void onAddedToWorld() {}
    public void m_6667_(DamageSource source) {}

    // --- tick ---
    public void m_8119_() { this.m_6075_(); }
    public void tick() { m_8119_(); }
    public void m_6075_() {
        this.f_19854_ = this.f_19790_ = m_20185_();
        this.f_19855_ = this.f_19791_ = m_20186_();
        this.f_19856_ = this.f_19792_ = m_20189_();
        this.f_19860_ = m_146909_();
        this.f_19859_ = m_146908_();
        // Fire only counts down and never burns. The game's base tick also deals fire damage,
        // handles lava, portals, water and freezing, and burns fire-immune entities out four ticks
        // at a time.
        if (this.remainingFireTicks > 0) this.remainingFireTicks--;
        this.f_19803_ = false;
    }
    public void baseTick() { m_6075_(); }
    /** Called by the level each tick: ages the entity and runs its tick. */
    public void levelTick() {
        this.f_19797_++;
        if (this.f_19802_ > 0) this.f_19802_--;
        if (this.vehicle != null) {
            this.m_6083_();
        } else {
            this.m_8119_();
        }
    }
    public void m_6083_() {
        this.m_20256_(Vec3.f_82478_);
        this.m_8119_();
        if (this.vehicle != null) this.vehicle.m_7332_(this);
    }
    public void m_7332_(Entity passenger) {
        passenger.m_6034_(m_20185_(), m_20186_() + m_6048_() + passenger.m_6049_(), m_20189_());
    }
    public double m_6048_() { return f_19815_.f_20378_ * 0.75D; }
    public double m_6049_() { return 0.0D; }

    // --- riding ---
    public Entity m_20202_() { return vehicle; }
    public Entity getVehicle() { return m_20202_(); }
    public boolean m_20159_() { return vehicle != null; }
    public boolean isPassenger() { return m_20159_(); }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public boolean isVehicle() { return m_20160_(); }
    public List<Entity> m_20197_() { return List.copyOf(passengers); }
    public List<Entity> getPassengers() { return m_20197_(); }
    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
    public Entity getFirstPassenger() { return m_146895_(); }
    public Entity m_6688_() { return null; }
    public boolean m_20363_(Entity e) { return passengers.contains(e); }
    public boolean m_20329_(Entity vehicle) { return m_7998_(vehicle, false); }
    public boolean startRiding(Entity vehicle) { return m_20329_(vehicle); }
    public boolean m_7998_(Entity vehicle, boolean force) {
        // The force flag is ignored and there is no canRide, canAddPassenger or riding-cycle
        // check. The game refuses those cases unless forced, and its cycle check always applies.
        if (vehicle == this.vehicle || vehicle == this) return false;
        if (this.vehicle != null) this.m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }
    public void m_8127_() {
        if (this.vehicle != null) {
            Entity v = this.vehicle;
            this.vehicle = null;
            v.passengers.remove(this);
        }
    }
    public void stopRiding() { m_8127_(); }
    public void m_20153_() {
        for (Entity p : new ArrayList<>(passengers)) p.m_8127_();
    }
    public void ejectPassengers() { m_20153_(); }
    public Entity m_20201_() { Entity e = this; while (e.vehicle != null) e = e.vehicle; return e; }

    // --- interaction ---
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public InteractionResult interact(Player player, InteractionHand hand) { return m_6096_(player, hand); }
    public void m_6123_(Player player) {}
    public boolean m_7313_(Entity attacker) { return false; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!this.m_20067_()) level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }
    public void playSound(SoundEvent sound, float volume, float pitch) { m_5496_(sound, volume, pitch); }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public net.minecraft.world.entity.item.ItemEntity m_19998_(net.minecraft.world.level.ItemLike item) { return m_5552_(new ItemStack(item), 0.0F); }
    public net.minecraft.world.entity.item.ItemEntity m_5552_(ItemStack stack, float dy) {
        // The item is added directly, with no pickup delay and no capture-drops list. The game
        // sets the default pickup delay and adds to Forge's captured drops when those are being
        // collected.
        if (stack.m_41619_() || level.f_46443_) return null;
        net.minecraft.world.entity.item.ItemEntity e = new net.minecraft.world.entity.item.ItemEntity(level, m_20185_(), m_20186_() + dy, m_20189_(), stack);
        level.m_7967_(e);
        return e;
    }

    // --- saving ---
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rot = new ListTag();
        rot.add(FloatTag.m_128566_(yRot));
        rot.add(FloatTag.m_128566_(xRot));
        tag.m_128365_("Rotation", rot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128376_("Fire", (short) remainingFireTicks);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", f_19820_);
        // The custom name is saved as plain text and read back as a literal, losing styling; the
        // game stores it as JSON. Air, silence, glowing and name visibility are not saved here
        // either.
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        if (m_20068_()) tag.m_128379_("NoGravity", true);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        tag.m_128365_("ForgeCaps", this.serializeCaps());
        this.m_7380_(tag);
        return tag;
    }
    public CompoundTag saveWithoutId(CompoundTag tag) { return m_20240_(tag); }
    public boolean m_20223_(CompoundTag tag) {
        String id = m_20078_();
        // Any removed entity is refused here; the game still saves one whose removal reason allows
        // saving, such as unloading to a chunk.
        if (id == null || m_213877_()) return false;
        tag.m_128359_("id", id);
        m_20240_(tag);
        return true;
    }
    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        // Position is not clamped or checked for finite values, and old positions are not reset.
        // The game clamps Y, resets old coordinates and throws on non-finite values.
        if (pos.size() == 3) this.m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
        ListTag mot = tag.m_128437_("Motion", 6);
        if (mot.size() == 3) this.m_20334_(mot.m_128772_(0), mot.m_128772_(1), mot.m_128772_(2));
        ListTag rot = tag.m_128437_("Rotation", 5);
        if (rot.size() == 2) { this.m_146922_(rot.m_128775_(0)); this.m_146926_(rot.m_128775_(1)); }
        this.f_19789_ = tag.m_128457_("FallDistance");
        this.remainingFireTicks = tag.m_128448_("Fire");
        this.onGround = tag.m_128471_("OnGround");
        this.invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) this.m_20084_(tag.m_128342_("UUID"));
        if (tag.m_128441_("CustomName")) this.customName = Component.m_237113_(tag.m_128461_("CustomName"));
        this.m_20242_(tag.m_128471_("NoGravity"));
        if (tag.m_128441_("ForgeData")) this.persistentData = tag.m_128469_("ForgeData");
        if (tag.m_128441_("ForgeCaps")) this.deserializeCaps(tag.m_128469_("ForgeCaps"));
        this.m_7378_(tag);
    }
    public void load(CompoundTag tag) { m_20258_(tag); }
    private static ListTag doubles(double... values) {
        ListTag l = new ListTag();
        for (double v : values) l.add(DoubleTag.m_128500_(v));
        return l;
    }
    public void m_20361_(Entity from) {
        CompoundTag tag = from.m_20240_(new CompoundTag());
        // The UUID is dropped so the copy keeps its own; the game's restoreFrom removes the
        // dimension entry instead and copies the UUID.
        tag.m_128473_("UUID");
        this.m_20258_(tag);
    }
    public void restoreFrom(Entity from) { m_20361_(from); }

    // --- network ---
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
    public Packet<ClientGamePacketListener> getAddEntityPacket() { return m_5654_(); }
    public void m_141965_(ClientboundAddEntityPacket packet) {
        this.m_20234_(packet.m_131496_());
        this.m_20084_(packet.m_131497_());
        this.m_7678_(packet.m_131500_(), packet.m_131501_(), packet.m_131502_(), packet.m_131506_(), packet.m_131505_());
    }
    public void recreateFromPacket(ClientboundAddEntityPacket packet) { m_141965_(packet); }

    // --- commands ---
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), m_20155_(), level instanceof ServerLevel s ? s : null, this.m_8088_(), m_7755_().getString(), m_5446_(), m_20194_(), this);
    }
    public CommandSourceStack createCommandSourceStack() { return m_20203_(); }
    protected int m_8088_() { return 0; }
    public boolean m_20310_(int level) { return this.m_8088_() >= level; }
    public boolean hasPermissions(int level) { return m_20310_(level); }
    @Override public void m_213846_(Component message) {}
    public void sendSystemMessage(Component message) { m_213846_(message); }
    @Override public boolean m_6999_() { return false; }
    @Override public boolean m_7028_() { return false; }
    @Override public boolean m_6102_() { return false; }

    @Override public String toString() {
        // The game's text also names the level and, for a removed entity, the removal reason.
        return String.format(java.util.Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), m_7755_().getString(), id, m_20185_(), m_20186_(), m_20189_());
    }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);
        private final boolean destroy;
        private final boolean save;
        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }
        public boolean m_146965_() { return destroy; }
        public boolean m_146966_() { return save; }
    }

    public enum MovementEmission {
        NONE(false, false), SOUNDS(true, false), EVENTS(false, true), ALL(true, true);
        final boolean sounds;
        final boolean events;
        MovementEmission(boolean sounds, boolean events) { this.sounds = sounds; this.events = events; }
        public boolean m_146944_() { return events || sounds; }
    }
}
