// Stand-in for Minecraft's net.minecraft.world.entity.Mob (not the real class): goals and target goals ticked each
// server tick, a target, navigation and move/look controls, hand and armour items, and a melee attack.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    private static final net.minecraft.network.syncher.EntityDataAccessor<Byte> DATA_MOB_FLAGS_ID =
        net.minecraft.network.syncher.SynchedEntityData.m_135353_(Mob.class, net.minecraft.network.syncher.EntityDataSerializers.f_135027_);
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected JumpControl f_21343_;
    protected PathNavigation f_21344_;
    private final Sensing sensing;
    private final NonNullList<ItemStack> handItems = NonNullList.m_122780_(2, ItemStack.f_41583_);
    private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);
    private LivingEntity target;
    private boolean persistenceRequired;
    /**
     * These are plain fields here; the game keeps aggressive, no-AI and left-handed in the synced
     * DATA_MOB_FLAGS_ID byte, so clients see them.
     */
    private boolean aggressive;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21343_ = new JumpControl(this);
        this.f_21344_ = this.m_6037_(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    @Override protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_MOB_FLAGS_ID, (byte) 0);
    }

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_); }
    public static AttributeSupplier.Builder createMobAttributes() { return m_21552_(); }
    /**
     * Always true here; the game's check accepts SPAWNER spawns but otherwise needs a valid spawn
     * block beneath the position.
     */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) { return true; }
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) { return m_217057_(type, level, reason, pos, random); }

    protected void m_8099_() {}
    protected void registerGoals() { m_8099_(); }
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    public PathNavigation m_21573_() { return f_21344_; }
    public PathNavigation getNavigation() { return m_21573_(); }
    public LookControl m_21563_() { return f_21365_; }
    public LookControl getLookControl() { return m_21563_(); }
    public MoveControl m_21566_() { return f_21342_; }
    public MoveControl getMoveControl() { return m_21566_(); }
    public JumpControl m_21569_() { return f_21343_; }
    public Sensing m_21574_() { return sensing; }
    public Sensing getSensing() { return m_21574_(); }
    public LivingEntity m_5448_() { return target; }
    public LivingEntity getTarget() { return m_5448_(); }
    public void m_6710_(LivingEntity t) { this.target = t; }
    public void setTarget(LivingEntity t) { m_6710_(t); }
    /**
     * Accepts every type; the game refuses only the ghast type.
     */
    public boolean m_6549_(EntityType<?> type) { return true; }
    public int m_8085_() { return 40; }
    public int m_8132_() { return 75; }
    public int m_8102_() { return 10; }
    public void m_21561_(boolean v) { this.aggressive = v; }
    public boolean m_5912_() { return aggressive; }
    public boolean isAggressive() { return m_5912_(); }
    public void m_21557_(boolean v) { this.noAi = v; }
    public boolean m_21525_() { return noAi; }
    public boolean isNoAi() { return m_21525_(); }
    public void m_21530_() { this.persistenceRequired = true; }
    public void setPersistenceRequired() { m_21530_(); }
    public boolean m_21532_() { return persistenceRequired; }
    public boolean m_21526_() { return false; }
    public boolean isLeftHanded() { return m_21526_(); }
    /**
     * Ignores its argument, and m_21526_ always answers false, unlike the game, where handedness
     * is stored and read back.
     */
    public void m_21559_(boolean left) {}
    public boolean m_21444_(BlockPos pos) { return true; }
    public void m_21564_(float v) { this.f_20902_ = v; }
    public void setZza(float v) { m_21564_(v); }
    public void m_21570_(float v) { this.f_20901_ = v; }
    public void m_21567_(float v) { this.f_20900_ = v; }
    protected boolean m_8028_() { return false; }
    public boolean m_6785_(double distSqr) { return true; }
    public boolean removeWhenFarAway(double distSqr) { return m_6785_(distSqr); }
    public void m_6043_() {}
    public void checkDespawn() { m_6043_(); }
    public boolean m_8023_() { return false; }
    /**
     * Returns the data untouched; the game's version also adds a random follow-range bonus and may
     * make the mob left-handed.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        return data;
    }
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) { return m_6518_(level, difficulty, reason, data, tag); }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    @Override public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!this.m_6084_()) return InteractionResult.PASS;
        return this.m_6071_(player, hand);
    }
    public net.minecraft.sounds.SoundEvent m_7515_() { return null; }
    public void m_8032_() {}
    public int m_8100_() { return 80; }

    /**
     * Leaves out the game's enchantment damage and knockback bonuses and fire-aspect burning, so
     * only the attribute values count.
     */
    @Override
    public boolean m_7327_(Entity target) {
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        float knockback = this.m_21204_().m_22171_(Attributes.f_22282_) ? (float) this.m_21133_(Attributes.f_22282_) : 0.0F;
        boolean hurt = target.m_6469_(this.m_269291_().m_269333_(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                living.m_147240_(knockback * 0.5F, Math.sin(this.m_146908_() * ((float) Math.PI / 180F)), -Math.cos(this.m_146908_() * ((float) Math.PI / 180F)));
                this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }
            this.m_21335_(target);
        }
        return hurt;
    }

    @Override protected void m_6140_() {
        if (this.noAi) return;
        this.sensing.m_26789_();
        // as the game does: the full goal selection every other tick, in between only the goals that tick every tick
        if ((this.f_19797_ + this.m_19879_()) % 2 == 0 && this.f_19797_ > 1) {
            this.f_21346_.m_25373_();
            this.f_21345_.m_25373_();
        } else {
            this.f_21346_.m_186081_(false);
            this.f_21345_.m_186081_(false);
        }
        this.f_21344_.m_7638_();
        this.f_21342_.m_8126_();
        this.f_21365_.m_8128_();
        this.f_21343_.m_8124_();
    }
    protected void serverAiStep() { m_6140_(); }

    // --- equipment ---
    @Override public Iterable<ItemStack> m_6168_() { return armorItems; }
    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems.get(slot.m_20749_()) : armorItems.get(slot.m_20749_());
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems.set(slot.m_20749_(), stack); else armorItems.set(slot.m_20749_(), stack);
    }
    @Override public HumanoidArm m_5737_() { return this.m_21526_() ? HumanoidArm.LEFT : HumanoidArm.RIGHT; }
    /**
     * Drop chances are not stored here; the game keeps one per slot.
     */
    public void m_21409_(EquipmentSlot slot, float chance) {}

    /**
     * Saves just two flags; the game also stores equipment, drop chances, loot pickup, leash and
     * handedness.
     */
    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", this.persistenceRequired);
        if (this.noAi) tag.m_128379_("NoAI", true);
    }
    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
        this.noAi = tag.m_128471_("NoAI");
    }
}
