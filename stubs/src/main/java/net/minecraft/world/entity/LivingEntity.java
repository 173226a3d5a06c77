// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (not the real class): health, hurt with damage
// sources (armour, resistance, invulnerability time, Forge's attack/hurt/damage/death events), death, effects that
// tick, attributes from the type's AttributeSupplier, equipment whose item modifiers are applied, knockback,
// using and eating items. Moves by motion each tick with simple damping; no gravity or collisions.
package net.minecraft.world.entity;

import com.google.common.collect.Multimap;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class LivingEntity extends Entity {
    protected static final EntityDataAccessor<Byte> f_20909_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public boolean f_20911_;
    public InteractionHand f_20912_;
    public int f_20913_;
    public int f_20916_;
    public int f_20917_;
    public int f_20919_;
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public float f_20900_, f_20901_, f_20902_;
    protected boolean f_20899_;
    protected boolean f_20890_;
    protected int f_20937_;
    protected float f_20898_;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Entity lastHurtMob;
    private int lastHurtMobTimestamp;
    private DamageSource lastDamageSource;
    private long lastDamageStamp;
    protected Player f_20888_;
    protected int f_20889_;
    private float absorptionAmount;
    private float speed = 0.02F;
    private float maxUpStep = 0.6F;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.m_21153_(this.m_21233_());
        this.f_19850_ = true;
        this.m_146922_((float) (Math.random() * (Math.PI * 2D)));
        this.f_20885_ = this.m_146908_();
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(f_20909_, (byte) 0);
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    public static AttributeSupplier.Builder m_21183_() {
        AttributeSupplier.Builder b = AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
            .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
        b.m_22266_(net.minecraftforge.common.ForgeMod.ENTITY_GRAVITY.get()).m_22266_(net.minecraftforge.common.ForgeMod.STEP_HEIGHT_ADDITION.get());
        return b;
    }
    public static AttributeSupplier.Builder createLivingAttributes() { return m_21183_(); }

    // --- attributes ---
    public AttributeMap m_21204_() { return attributes; }
    public AttributeMap getAttributes() { return m_21204_(); }
    public AttributeInstance m_21051_(Attribute a) { return attributes.m_22146_(a); }
    public AttributeInstance getAttribute(Attribute a) { return m_21051_(a); }
    /**
     * When the map lacks the attribute, this falls back to the attribute's default, where
     * Minecraft's attribute map throws; m_21172_ below does the same.
     */
    public double m_21133_(Attribute a) { return attributes.m_22171_(a) ? attributes.m_22181_(a) : a.m_22082_(); }
    public double getAttributeValue(Attribute a) { return m_21133_(a); }
    public double m_21172_(Attribute a) { return attributes.m_22171_(a) ? attributes.m_22185_(a) : a.m_22082_(); }
    public double getAttributeBaseValue(Attribute a) { return m_21172_(a); }
    public int m_21230_() { return Mth.m_14107_(m_21133_(Attributes.f_22284_)); }
    public int getArmorValue() { return m_21230_(); }

    // --- health ---
    public float m_21223_() { return this.f_19804_.m_135370_(DATA_HEALTH_ID); }
    public float getHealth() { return m_21223_(); }
    public void m_21153_(float v) { this.f_19804_.m_135381_(DATA_HEALTH_ID, Mth.m_14036_(v, 0.0F, m_21233_())); }
    public void setHealth(float v) { m_21153_(v); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float getMaxHealth() { return m_21233_(); }
    public void m_5634_(float amount) {
        float h = m_21223_();
        if (h > 0.0F) m_21153_(h + amount);
    }
    public void heal(float amount) { m_5634_(amount); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    public boolean isDeadOrDying() { return m_21224_(); }
    @Override public boolean m_6084_() { return !this.m_213877_() && m_21223_() > 0.0F; }
    public float m_6103_() { return absorptionAmount; }
    public float getAbsorptionAmount() { return m_6103_(); }
    public void m_7911_(float v) { this.absorptionAmount = Math.max(0.0F, v); }
    public void setAbsorptionAmount(float v) { m_7911_(v); }
    public boolean m_6162_() { return false; }
    public boolean isBaby() { return m_6162_(); }
    public float m_6134_() { return 1.0F; }
    public float getScale() { return m_6134_(); }
    public boolean m_21255_() { return m_20291_(7); }
    public boolean isFallFlying() { return m_21255_(); }
    public int m_21256_() { return f_20937_; }
    public Direction m_21259_() { return null; }
    public int m_21234_() { return 0; }
    public float m_274421_() { return maxUpStep; }
    public void m_274367_(float v) { this.maxUpStep = v; }
    public void setMaxUpStep(float v) { m_274367_(v); }
    public float m_6113_() { return speed; }
    public void m_7910_(float v) { this.speed = v; }
    public boolean m_6126_() { return true; }
    public boolean m_21515_() { return !this.m_9236_().f_46443_; }
    public boolean m_5803_() { return false; }
    public boolean isSleeping() { return m_5803_(); }
    public boolean m_6040_() { return false; }
    public boolean m_6117_() { return !f_20935_.m_41619_(); }
    public boolean isUsingItem() { return m_6117_(); }
    @Override public boolean m_6087_() { return !this.m_213877_(); }
    @Override public boolean m_6094_() { return this.m_6084_() && !this.m_5833_(); }
    @Override public float m_6080_() { return f_20885_; }
    @Override public void m_5616_(float v) { this.f_20885_ = v; }
    @Override public void m_5618_(float v) { this.f_20883_ = v; }
    public boolean m_142066_() { return true; }

    // --- combat ---
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public LivingEntity getLastHurtByMob() { return m_21188_(); }
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public void m_6703_(LivingEntity mob) { this.lastHurtByMob = mob; this.lastHurtByMobTimestamp = this.f_19797_; }
    public void setLastHurtByMob(LivingEntity mob) { m_6703_(mob); }
    public void m_6598_(Player player) { this.f_20888_ = player; this.f_20889_ = this.f_19797_; }
    public LivingEntity m_21214_() { return lastHurtMob instanceof LivingEntity l ? l : null; }
    public int m_21215_() { return lastHurtMobTimestamp; }
    public void m_21335_(Entity e) { this.lastHurtMob = e; this.lastHurtMobTimestamp = this.f_19797_; }
    public void setLastHurtMob(Entity e) { m_21335_(e); }
    public DamageSource m_21225_() {
        if (this.m_9236_().m_46467_() - this.lastDamageStamp > 40L) this.lastDamageSource = null;
        return lastDamageSource;
    }
    public boolean m_7327_(Entity target) { this.m_21335_(target); return false; }
    public boolean doHurtTarget(Entity target) { return m_7327_(target); }
    /**
     * Minecraft also refuses to attack players on Peaceful difficulty; this stub has no difficulty
     * check.
     */
    public boolean m_6779_(LivingEntity target) { return target.m_6084_() && !target.m_5833_(); }
    public boolean canAttack(LivingEntity target) { return m_6779_(target); }
    /**
     * Always true, unlike Minecraft, which traces a ray through blocks from eye to eye.
     */
    public boolean m_142582_(Entity e) { return true; }
    public boolean hasLineOfSight(Entity e) { return m_142582_(e); }

    /**
     * Unlike Minecraft, this hurt has no shield blocking, totem check, hurt sound or entity event;
     * the invulnerability window, knockback strength of 0.4 and 40-tick damage-source memory
     * follow the game.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!ForgeHooks.onLivingAttack(this, source, amount)) return false;
        if (this.m_6673_(source)) return false;
        if (this.m_9236_().f_46443_) return false;
        if (this.m_21224_()) return false;
        if (source.m_269533_(DamageTypeTags.f_268415_) && this.m_21023_(MobEffects.f_19607_)) return false;
        boolean fresh = true;
        if ((float) this.f_19802_ > 10.0F && !source.m_269533_(DamageTypeTags.f_268738_)) {
            if (amount <= this.f_20898_) return false;
            this.m_6475_(source, amount - this.f_20898_);
            this.f_20898_ = amount;
            fresh = false;
        } else {
            this.f_20898_ = amount;
            this.f_19802_ = 20;
            this.m_6475_(source, amount);
            this.f_20917_ = 10;
            this.f_20916_ = this.f_20917_;
        }
        Entity attacker = source.m_7639_();
        if (attacker != null) {
            if (attacker instanceof LivingEntity living && !source.m_276093_(DamageTypes.f_268724_)) this.m_6703_(living);
            if (attacker instanceof Player p) this.m_6598_(p);
        }
        if (fresh) {
            this.m_5834_();
            Entity by = source.m_7639_();
            if (by != null && !source.m_269533_(DamageTypeTags.IS_EXPLOSION)) {
                double dx = by.m_20185_() - this.m_20185_();
                double dz = by.m_20189_() - this.m_20189_();
                while (dx * dx + dz * dz < 1.0E-4D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                    dz = (Math.random() - Math.random()) * 0.01D;
                }
                this.m_147240_(0.4F, dx, dz);
            }
        }
        if (this.m_21224_()) {
            this.m_6667_(source);
        }
        this.lastDamageSource = source;
        this.lastDamageStamp = this.m_9236_().m_46467_();
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) {
        if (this.m_6673_(source)) return;
        amount = ForgeHooks.onLivingHurt(this, source, amount);
        if (amount <= 0) return;
        amount = this.m_21161_(source, amount);
        amount = this.m_6515_(source, amount);
        float before = amount;
        amount = Math.max(amount - this.m_6103_(), 0.0F);
        this.m_7911_(this.m_6103_() - (before - amount));
        amount = ForgeHooks.onLivingDamage(this, source, amount);
        if (amount != 0.0F) {
            this.m_21153_(this.m_21223_() - amount);
        }
    }
    protected void actuallyHurt(DamageSource source, float amount) { m_6475_(source, amount); }

    /**
     * Armour is not worn down, unlike Minecraft, which damages the armour pieces first. Example:
     * armour 10, toughness 0, amount 8 gives f=2, f1=clamp(6,2,20)=6, result 8*(1-6/25)=6.08.
     */
    protected float m_21161_(DamageSource source, float amount) {
        if (!source.m_269533_(DamageTypeTags.f_268490_)) {
            float armor = (float) this.m_21230_();
            float toughness = (float) this.m_21133_(Attributes.f_22285_);
            float f = 2.0F + toughness / 4.0F;
            float f1 = Mth.m_14036_(armor - amount / f, armor * 0.2F, 20.0F);
            amount = amount * (1.0F - f1 / 25.0F);
        }
        return amount;
    }
    /**
     * No enchantment protection is applied, unlike Minecraft; only Resistance reduces damage, by 5
     * of 25 parts per level, so amplifier 0 keeps 20/25, e.g. 10 becomes 8.
     */
    protected float m_6515_(DamageSource source, float amount) {
        if (source.m_269533_(DamageTypeTags.f_268437_)) return amount;
        if (this.m_21023_(MobEffects.f_19606_) && !source.m_276093_(DamageTypes.f_268724_)) {
            int i = (this.m_21124_(MobEffects.f_19606_).m_19564_() + 1) * 5;
            int j = 25 - i;
            amount = Math.max(amount * (float) j / 25.0F, 0.0F);
        }
        return amount;
    }

    @Override
    public void m_6667_(DamageSource source) {
        if (ForgeHooks.onLivingDeath(this, source)) return;
        if (this.m_213877_() || this.f_20890_) return;
        this.f_20890_ = true;
        this.m_20124_(Pose.DYING);
    }
    public void die(DamageSource source) { m_6667_(source); }
    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ >= 20 && !this.m_9236_().f_46443_ && !this.m_213877_()) {
            this.m_142687_(RemovalReason.KILLED);
        }
    }
    protected void tickDeath() { m_6153_(); }
    @Override public void m_6074_() { this.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE); }

    public void m_147240_(double strength, double x, double z) {
        net.minecraftforge.event.entity.living.LivingKnockBackEvent event = ForgeHooks.onLivingKnockBack(this, (float) strength, x, z);
        if (event == null) return;
        strength = event.getStrength();
        x = event.getRatioX();
        z = event.getRatioZ();
        strength *= 1.0D - this.m_21133_(Attributes.f_22278_);
        if (strength > 0.0D) {
            this.f_19812_ = true;
            Vec3 m = this.m_20184_();
            Vec3 v = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
            this.m_20334_(m.f_82479_ / 2.0D - v.f_82479_, this.m_20096_() ? Math.min(0.4D, m.f_82480_ / 2.0D + strength) : m.f_82480_, m.f_82481_ / 2.0D - v.f_82481_);
        }
    }
    public void knockback(double strength, double x, double z) { m_147240_(strength, x, z); }

    /**
     * Jump Boost is not subtracted from the distance and no fall sound plays, unlike Minecraft;
     * distance 5 with multiplier 1 gives ceil(2)=2 damage, while 3 or less gives none.
     */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        float[] ret = ForgeHooks.onLivingFall(this, distance, multiplier);
        if (ret == null) return false;
        int dmg = (int) Math.ceil((ret[0] - 3.0F) * ret[1]);
        if (dmg > 0) { this.m_6469_(source, (float) dmg); return true; }
        return false;
    }

    // --- effects ---
    public boolean m_7292_(MobEffectInstance inst) { return m_147207_(inst, null); }
    public boolean addEffect(MobEffectInstance inst) { return m_7292_(inst); }
    public boolean m_147207_(MobEffectInstance inst, Entity source) {
        if (!this.m_7301_(inst)) return false;
        MobEffectInstance old = activeEffects.get(inst.m_19544_());
        if (old == null) {
            activeEffects.put(inst.m_19544_(), inst);
            this.m_142540_(inst, source);
            return true;
        } else if (old.m_19558_(inst)) {
            this.m_141973_(old, true, source);
            return true;
        }
        return false;
    }
    public boolean m_7301_(MobEffectInstance inst) { return true; }
    public boolean canBeAffected(MobEffectInstance inst) { return m_7301_(inst); }
    public void m_147215_(MobEffectInstance inst, Entity source) {
        if (!this.m_7301_(inst)) return;
        MobEffectInstance old = activeEffects.put(inst.m_19544_(), inst);
        if (old == null) this.m_142540_(inst, source); else this.m_141973_(inst, true, source);
    }
    /** Set when the effects change; the next effect tick then makes the entity invisible while it has Invisibility. */
    private boolean effectsDirty;
    protected void m_142540_(MobEffectInstance inst, Entity source) {
        effectsDirty = true;
        if (!this.m_9236_().f_46443_) inst.m_19544_().m_6385_(this, this.m_21204_(), inst.m_19564_());
    }
    protected void m_141973_(MobEffectInstance inst, boolean reapply, Entity source) {
        effectsDirty = true;
        if (reapply && !this.m_9236_().f_46443_) {
            MobEffect e = inst.m_19544_();
            e.m_6386_(this, this.m_21204_(), inst.m_19564_());
            e.m_6385_(this, this.m_21204_(), inst.m_19564_());
        }
    }
    protected void m_7285_(MobEffectInstance inst) {
        effectsDirty = true;
        if (!this.m_9236_().f_46443_) inst.m_19544_().m_6386_(this, this.m_21204_(), inst.m_19564_());
    }
    public boolean m_21023_(MobEffect e) { return activeEffects.containsKey(e); }
    public boolean hasEffect(MobEffect e) { return m_21023_(e); }
    public MobEffectInstance m_21124_(MobEffect e) { return activeEffects.get(e); }
    public MobEffectInstance getEffect(MobEffect e) { return m_21124_(e); }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    public Collection<MobEffectInstance> getActiveEffects() { return m_21220_(); }
    public Map<MobEffect, MobEffectInstance> m_21221_() { return activeEffects; }
    public MobEffectInstance m_6234_(MobEffect e) { return activeEffects.remove(e); }
    public boolean m_21195_(MobEffect e) {
        MobEffectInstance inst = this.m_6234_(e);
        if (inst != null) { this.m_7285_(inst); return true; }
        return false;
    }
    public boolean removeEffect(MobEffect e) { return m_21195_(e); }
    public boolean m_21219_() {
        if (this.m_9236_().f_46443_) return false;
        boolean any = false;
        for (MobEffectInstance inst : new java.util.ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(inst.m_19544_()) != inst) continue;
            activeEffects.remove(inst.m_19544_());
            this.m_7285_(inst);
            any = true;
        }
        return any;
    }
    public boolean removeAllEffects() { return m_21219_(); }
    protected void m_21217_() {
        if (effectsDirty && !this.m_9236_().f_46443_) this.m_6842_(this.m_21023_(MobEffects.f_19609_));
        effectsDirty = false;
        for (MobEffect e : new java.util.ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance inst = activeEffects.get(e);
            if (inst == null) continue;
            if (!inst.m_19552_(this, () -> {})) {
                if (!this.m_9236_().f_46443_ && activeEffects.get(e) == inst) { activeEffects.remove(e); this.m_7285_(inst); }
            }
        }
    }
    protected void tickEffects() { m_21217_(); }

    // --- equipment and hands ---
    @Override public abstract Iterable<ItemStack> m_6168_();
    public abstract ItemStack m_6844_(EquipmentSlot slot);
    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);
    public abstract HumanoidArm m_5737_();
    public ItemStack getItemBySlot(EquipmentSlot slot) { return m_6844_(slot); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { m_8061_(slot, stack); }
    public Iterable<ItemStack> getArmorSlots() { return m_6168_(); }
    public HumanoidArm getMainArm() { return m_5737_(); }
    public ItemStack m_21205_() { return this.m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack getMainHandItem() { return m_21205_(); }
    public ItemStack m_21206_() { return this.m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack getOffhandItem() { return m_21206_(); }
    public ItemStack m_21120_(InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND) return this.m_6844_(EquipmentSlot.MAINHAND);
        if (hand == InteractionHand.OFF_HAND) return this.m_6844_(EquipmentSlot.OFFHAND);
        throw new IllegalArgumentException("Invalid hand " + hand);
    }
    public ItemStack getItemInHand(InteractionHand hand) { return m_21120_(hand); }
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) this.m_8061_(EquipmentSlot.MAINHAND, stack);
        else if (hand == InteractionHand.OFF_HAND) this.m_8061_(EquipmentSlot.OFFHAND, stack);
        else throw new IllegalArgumentException("Invalid hand " + hand);
    }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { m_21008_(hand, stack); }
    public boolean m_21093_(java.util.function.Predicate<net.minecraft.world.item.Item> p) { return p.test(m_21205_().m_41720_()) || p.test(m_21206_().m_41720_()); }
    public void m_21166_(EquipmentSlot slot) {}
    /**
     * Does nothing here; Minecraft sends the pickup animation to nearby clients on the server.
     */
    public void m_7938_(Entity taken, int amount) {}
    public void take(Entity taken, int amount) { m_7938_(taken, amount); }
    public void broadcastBreakEvent(EquipmentSlot slot) { m_21166_(slot); }
    public void m_21190_(InteractionHand hand) {}
    /**
     * The broadcast flag is ignored; Minecraft sends the swing to nearby clients when it is set on
     * the server.
     */
    public void m_21011_(InteractionHand hand, boolean broadcast) {
        ItemStack stack = this.m_21120_(hand);
        if (!stack.m_41619_() && stack.m_41720_().onEntitySwing(stack, this)) return;
        if (!this.f_20911_ || this.f_20913_ < 0) {
            this.f_20913_ = -1;
            this.f_20911_ = true;
            this.f_20912_ = hand;
        }
    }
    public void swing(InteractionHand hand, boolean broadcast) { m_21011_(hand, broadcast); }
    public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }
    public void swing(InteractionHand hand) { m_6674_(hand); }
    /**
     * A swing always lasts 6 ticks here, while in Minecraft Haste shortens it and Mining Fatigue
     * lengthens it.
     */
    private void updateSwingTime() {
        if (this.f_20911_) {
            ++this.f_20913_;
            if (this.f_20913_ >= 6) { this.f_20913_ = 0; this.f_20911_ = false; }
        } else {
            this.f_20913_ = 0;
        }
    }
    /**
     * Always false, so shields never block in this stub; Minecraft reports true while a shield is
     * raised.
     */
    public boolean m_21254_() { return false; }
    public boolean isBlocking() { return m_21254_(); }

    /** Applies and removes the attribute modifiers of the items that came into or left each slot. */
    private void detectEquipmentUpdates() {
        // No Forge equipment-change event is posted for a changed slot, unlike Forge.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = this.m_6844_(slot);
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            if (!ItemStack.m_41728_(before, now)) {
                if (!before.m_41619_()) this.m_21204_().m_22178_(before.getAttributeModifiers(slot));
                if (!now.m_41619_()) this.m_21204_().m_22161_(now.getAttributeModifiers(slot));
                lastEquipment.put(slot, now.m_41777_());
            }
        }
    }

    // --- using items ---
    public ItemStack m_21211_() { return f_20935_; }
    public ItemStack getUseItem() { return m_21211_(); }
    public int m_21212_() { return f_20936_; }
    public int getUseItemRemainingTicks() { return m_21212_(); }
    public int m_21252_() { return m_6117_() ? f_20935_.m_41779_() - f_20936_ : 0; }
    public InteractionHand m_7655_() { return usingHand; }
    public InteractionHand getUsedItemHand() { return m_7655_(); }
    private InteractionHand usingHand = InteractionHand.MAIN_HAND;
    /**
     * No Forge use-start event is posted, so the duration is always the item's own and cannot be
     * changed or cancelled, unlike Forge.
     */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = this.m_21120_(hand);
        if (!stack.m_41619_() && !this.m_6117_()) {
            this.f_20935_ = stack;
            this.f_20936_ = stack.m_41779_();
            this.usingHand = hand;
        }
    }
    public void startUsingItem(InteractionHand hand) { m_6672_(hand); }
    public void m_5810_() { this.f_20935_ = ItemStack.f_41583_; this.f_20936_ = 0; }
    public void stopUsingItem() { m_5810_(); }
    public void m_21253_() {
        if (!this.f_20935_.m_41619_()) this.f_20935_.m_41674_(this.m_9236_(), this, this.m_21212_());
        this.m_5810_();
    }
    public void releaseUsingItem() { m_21253_(); }
    protected void m_8095_() {
        if (this.m_6117_()) {
            InteractionHand hand = this.usingHand;
            if (!this.f_20935_.equals(this.m_21120_(hand))) { this.m_21253_(); return; }
            if (!this.f_20935_.m_41619_()) {
                ItemStack copy = this.f_20935_.m_41777_();
                ItemStack result = ForgeEventFactory.onItemUseFinish(this, copy, this.m_21212_(), this.f_20935_.m_41671_(this.m_9236_(), this));
                if (result != this.f_20935_) this.m_21008_(hand, result);
                this.m_5810_();
            }
        }
    }
    protected void completeUsingItem() { m_8095_(); }
    private void updatingUsingItem() {
        if (this.m_6117_()) {
            if (ItemStack.m_41656_(this.m_21120_(this.usingHand), this.f_20935_)) {
                this.f_20935_ = this.m_21120_(this.usingHand);
                this.f_20935_.m_41731_(this.m_9236_(), this, this.m_21212_());
                if (--this.f_20936_ <= 0 && !this.m_9236_().f_46443_) this.m_8095_();
            } else {
                this.m_5810_();
            }
        }
    }
    public ItemStack m_5584_(Level level, ItemStack stack) {
        if (stack.m_41614_()) {
            FoodProperties food = stack.getFoodProperties(this);
            if (food != null) {
                for (FoodProperties.EffectChance p : food.m_38749_()) {
                    if (!level.f_46443_ && p.getFirst() != null && level.f_46441_.m_188501_() < p.getSecond()) this.m_7292_(new MobEffectInstance(p.getFirst()));
                }
            }
            if (!(this instanceof Player pl && pl.m_150110_().f_35937_)) stack.m_41774_(1);
        }
        return stack;
    }
    public ItemStack eat(Level level, ItemStack stack) { return m_5584_(level, stack); }
    public SoundEvent m_7866_(ItemStack stack) { return stack.m_41615_(); }

    // --- sounds ---
    protected SoundEvent m_7975_(DamageSource source) { return net.minecraft.sounds.SoundEvents.f_11885_; }
    protected SoundEvent m_5592_() { return net.minecraft.sounds.SoundEvents.f_11884_; }
    protected float m_6121_() { return 1.0F; }
    public float m_6100_() { return 1.0F; }

    // --- tick ---
    @Override
    public void m_8119_() {
        if (ForgeHooks.onLivingTick(this)) return;
        super.m_8119_();
        this.updatingUsingItem();
        this.updateSwingTime();
        if (!this.m_9236_().f_46443_) this.detectEquipmentUpdates();
        this.m_8107_();
        this.f_20884_ = this.f_20883_;
        this.f_20886_ = this.f_20885_;
        if (this.m_21255_()) ++this.f_20937_; else this.f_20937_ = 0;
    }
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (this.m_6084_() && this.m_20069_()) { /* no drowning in the stand-in */ }
        if (this.f_20916_ > 0) --this.f_20916_;
        if (this.m_21224_()) this.m_6153_();
        if (this.lastHurtByMob != null && (!this.lastHurtByMob.m_6084_() || this.f_19797_ - this.lastHurtByMobTimestamp > 100)) this.m_6703_(null);
        this.m_21217_();
    }
    /**
     * The jumping flag set by m_6862_ is never read here, unlike Minecraft, where aiStep jumps
     * from the ground while it is set.
     */
    public void m_8107_() {
        if (!this.m_21515_() || this.m_9236_().f_46443_) {
            // client copies keep their motion
        } else {
            this.m_6140_();
        }
        this.m_7023_(new Vec3(this.f_20900_, this.f_20901_, this.f_20902_));
        float moved = (float) Math.sqrt((m_20185_() - f_19790_) * (m_20185_() - f_19790_) + (m_20189_() - f_19792_) * (m_20189_() - f_19792_));
        this.f_267362_.m_267566_(Math.min(moved * 4.0F, 1.0F), 0.4F);
        if (!this.m_9236_().f_46443_) this.m_6138_();
    }
    public void aiStep() { m_8107_(); }
    protected void m_6140_() {}
    protected void m_6138_() {
        for (Entity e : this.m_9236_().m_6249_(this, this.m_20191_(), Entity::m_6094_)) this.m_7324_(e);
    }
    protected void m_7324_(Entity e) { e.m_7334_(this); }
    protected float m_274460_() { return 0.02F; }
    public boolean m_6149_() { return true; }
    /** Moves by the current motion, then slows it (ground-like friction; no gravity or collisions in the stand-in). */
    public void m_7023_(Vec3 input) {
        // The input vector is ignored, unlike Minecraft, where it adds acceleration along the
        // facing direction.
        Vec3 m = this.m_20184_();
        this.m_6478_(MoverType.SELF, m);
        double friction = this.m_20068_() ? 0.91D : 0.546D;
        this.m_20334_(m.f_82479_ * friction, m.f_82480_ * 0.98D, m.f_82481_ * friction);
    }
    public void travel(Vec3 input) { m_7023_(input); }
    public void m_6862_(boolean v) { this.f_20899_ = v; }
    public void setJumping(boolean v) { m_6862_(v); }
    /**
     * Jump speed is a fixed 0.42, with no Jump Boost, block jump factor or sprint boost, unlike
     * Minecraft.
     */
    protected void m_6135_() {
        Vec3 m = this.m_20184_();
        this.m_20334_(m.f_82479_, 0.42D, m.f_82481_);
        this.f_19812_ = true;
        ForgeHooks.onLivingJump(this);
    }
    public void jumpFromGround() { m_6135_(); }

    // --- saving ---
    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", this.m_21223_());
        tag.m_128376_("HurtTime", (short) this.f_20916_);
        tag.m_128376_("DeathTime", (short) this.f_20919_);
        tag.m_128350_("AbsorptionAmount", this.m_6103_());
        ListTag attrs = new ListTag();
        for (AttributeInstance i : attributes.m_22170_()) {
            CompoundTag t = i.m_22136_();
            net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.f_256951_.m_7981_(i.m_22099_());
            t.m_128359_("Name", String.valueOf(id));
            attrs.add(t);
        }
        tag.m_128365_("Attributes", attrs);
        if (!activeEffects.isEmpty()) {
            ListTag effects = new ListTag();
            for (MobEffectInstance e : activeEffects.values()) effects.add(e.m_19555_(new CompoundTag()));
            tag.m_128365_("ActiveEffects", effects);
        }
    }
    @Override
    public void m_7378_(CompoundTag tag) {
        // The Attributes list written on save is never read back, unlike Minecraft, which loads it
        // on the server before health, so saved base values and modifiers are lost and the health
        // clamp uses the type's defaults.
        this.m_7911_(tag.m_128457_("AbsorptionAmount"));
        if (tag.m_128425_("ActiveEffects", 9)) {
            ListTag effects = tag.m_128437_("ActiveEffects", 10);
            for (int i = 0; i < effects.size(); i++) {
                MobEffectInstance e = MobEffectInstance.m_19560_(effects.m_128728_(i));
                if (e != null) activeEffects.put(e.m_19544_(), e);
            }
        }
        if (tag.m_128425_("Health", 99)) this.m_21153_(tag.m_128457_("Health"));
        this.f_20916_ = tag.m_128448_("HurtTime");
        this.f_20919_ = tag.m_128448_("DeathTime");
    }
}
