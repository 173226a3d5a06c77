// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (not the real class): inventory, abilities,
// food, experience, item cooldowns, attacking, and Forge's player tick events around each tick.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Several members here do less than the game's Player does: attacks, drops, damage immunity,
 * ticking and saving are simplified, as noted where each happens.
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    protected final Abilities f_36077_ = new Abilities();
    protected FoodData f_36097_ = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final GameProfile gameProfile;
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    public int f_36078_;
    public int f_36079_;
    public float f_36080_;
    private HumanoidArm mainArm = HumanoidArm.RIGHT;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.m_20084_(profile.getId());
        this.gameProfile = profile;
        this.f_36095_ = new InventoryMenu(this.inventory, !level.f_46443_, this);
        this.f_36096_ = this.f_36095_;
        this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1, pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1F)
            .m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_)
            .m_22266_(net.minecraftforge.common.ForgeMod.BLOCK_REACH.get()).m_22266_(Attributes.f_22282_)
            .m_22266_(net.minecraftforge.common.ForgeMod.ENTITY_REACH.get());
    }
    public static AttributeSupplier.Builder createAttributes() { return m_36340_(); }

    public abstract boolean m_5833_();
    public abstract boolean m_7500_();
    public boolean isCreative() { return m_7500_(); }

    public GameProfile m_36316_() { return gameProfile; }
    public GameProfile getGameProfile() { return m_36316_(); }
    public Inventory m_150109_() { return inventory; }
    public Inventory getInventory() { return m_150109_(); }
    public Abilities m_150110_() { return f_36077_; }
    public Abilities getAbilities() { return m_150110_(); }
    public FoodData m_36324_() { return f_36097_; }
    public FoodData getFoodData() { return m_36324_(); }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public ItemCooldowns getCooldowns() { return m_36335_(); }
    public void m_6885_() {}
    public void onUpdateAbilities() { m_6885_(); }
    /** closeContainer: back to the player's own inventory menu. */
    public void m_6915_() { this.f_36096_ = this.f_36095_; }
    public void closeContainer() { m_6915_(); }
    public boolean m_36325_() { return m_21223_() > 0.0F && m_21223_() < m_21233_(); }
    public boolean m_36391_(boolean canAlwaysEat) { return this.f_36077_.f_35934_ || canAlwaysEat || this.f_36097_.m_38721_(); }
    public void m_36399_(float v) { if (!this.f_36077_.f_35934_ && !this.m_9236_().f_46443_) this.f_36097_.m_38703_(v); }
    public void causeFoodExhaustion(float v) { m_36399_(v); }
    @Override public Component m_7755_() { return Component.m_237113_(gameProfile.getName()); }
    @Override public Component m_5446_() { return m_7755_(); }
    @Override public String m_6302_() { return gameProfile.getName(); }
    @Override public HumanoidArm m_5737_() { return mainArm; }
    public void m_36163_(HumanoidArm arm) { this.mainArm = arm; }
    /**
     * hasPermissionLevel always gives false in this stub, so this is always false; in the game a
     * creative player with permission level 2 or higher passes.
     */
    public boolean m_36337_() { return this.f_36077_.f_35937_ && this.hasPermissionLevel(2); }
    protected boolean hasPermissionLevel(int level) { return false; }
    @Override public boolean m_20147_() { return super.m_20147_() || this.f_36077_.f_35934_; }
    /**
     * Only the invulnerable ability is checked here; the game also makes a player immune to
     * drowning, fall, fire and freeze damage when the matching game rules are off.
     */
    @Override public boolean m_6673_(DamageSource source) {
        if (super.m_6673_(source)) return true;
        return this.f_36077_.f_35934_ && !source.m_276093_(net.minecraft.world.damagesource.DamageTypes.f_268724_);
    }
    /**
     * Fixed at full strength in this stub; the game scales it by the ticks since the last swing
     * and by the attack speed.
     */
    public float m_36403_(float partial) { return 1.0F; }
    public float getAttackStrengthScale(float partial) { return m_36403_(partial); }
    public void m_36334_() {}
    public boolean m_7578_() { return true; }

    // --- equipment ---
    @Override public Iterable<ItemStack> m_6168_() { return inventory.f_35975_; }
    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return inventory.f_35976_.get(0);
        return inventory.f_35975_.get(slot.m_20749_());
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else inventory.f_35975_.set(slot.m_20749_(), stack);
    }
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }
    public boolean addItem(ItemStack stack) { return m_36356_(stack); }
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) { return m_7197_(stack, randomly, false); }
    public ItemEntity drop(ItemStack stack, boolean randomly) { return m_36176_(stack, randomly); }
    /**
     * The item gets no motion in this stub and randomly is ignored; the game throws it along the
     * look direction, or in a random direction when randomly is set.
     */
    public ItemEntity m_7197_(ItemStack stack, boolean randomly, boolean withThrower) {
        if (stack.m_41619_()) return null;
        ItemEntity e = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20188_() - 0.3D, this.m_20189_(), stack);
        e.m_32010_(40);
        if (withThrower) e.m_32052_(this.m_20148_());
        this.m_9236_().m_7967_(e);
        return e;
    }

    // --- experience ---
    public void m_6756_(int levels) {
        // No level-up sound here; the game plays one on every fifth level reached.
        this.f_36078_ += levels;
        if (this.f_36078_ < 0) { this.f_36078_ = 0; this.f_36080_ = 0.0F; this.f_36079_ = 0; }
    }
    public void giveExperienceLevels(int levels) { m_6756_(levels); }
    public void m_6749_(int points) {
        this.f_36080_ += (float) points / (float) this.m_36323_();
        this.f_36079_ = Math.max(0, this.f_36079_ + points);
        while (this.f_36080_ < 0.0F) {
            float f = this.f_36080_ * (float) this.m_36323_();
            if (this.f_36078_ > 0) { this.m_6756_(-1); this.f_36080_ = 1.0F + f / (float) this.m_36323_(); }
            else { this.m_6756_(-1); this.f_36080_ = 0.0F; }
        }
        while (this.f_36080_ >= 1.0F) {
            this.f_36080_ = (this.f_36080_ - 1.0F) * (float) this.m_36323_();
            this.m_6756_(1);
            this.f_36080_ /= (float) this.m_36323_();
        }
    }
    public void giveExperiencePoints(int points) { m_6749_(points); }
    public int m_36323_() {
        if (this.f_36078_ >= 30) return 112 + (this.f_36078_ - 30) * 9;
        return this.f_36078_ >= 15 ? 37 + (this.f_36078_ - 15) * 5 : 7 + this.f_36078_ * 2;
    }
    public int getXpNeededForNextLevel() { return m_36323_(); }

    // --- messages, stats, sounds, menus ---
    public void m_5661_(Component message, boolean actionBar) {}
    public void displayClientMessage(Component message, boolean actionBar) { m_5661_(message, actionBar); }
    public void m_36246_(Stat<?> stat) { m_6278_(stat, 1); }
    public void awardStat(Stat<?> stat) { m_36246_(stat); }
    public void m_36220_(ResourceLocation id) {}
    public void m_6278_(Stat<?> stat, int amount) {}
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) { m_6330_(sound, source, volume, pitch); }
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }
    public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }
    public OptionalInt openMenu(MenuProvider provider) { return m_5893_(provider); }
    public void m_7583_() { this.f_36096_ = this.f_36095_; }

    // --- attack ---
    public void m_5706_(Entity target) {
        // Plain damage and knockback only: the game also adds critical hits, sweep attacks,
        // enchantment bonuses and fire, and scales damage by attack strength.
        if (!target.m_6097_() || target.m_7313_(this)) return;
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        if (damage <= 0.0F) return;
        float knockback = (float) this.m_21133_(Attributes.f_22282_);
        if (this.m_20142_()) ++knockback;
        Vec3Holder before = new Vec3Holder(target.m_20184_());
        boolean hurt = target.m_6469_(this.m_269291_().m_269075_(this), damage);
        if (hurt) {
            if (knockback > 0 && target instanceof LivingEntity living) {
                living.m_147240_(knockback * 0.5F, Math.sin(this.m_146908_() * ((float) Math.PI / 180F)), -Math.cos(this.m_146908_() * ((float) Math.PI / 180F)));
                this.m_20256_(this.m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
                this.m_6858_(false);
            }
            if (target instanceof net.minecraft.server.level.ServerPlayer && target.f_19812_) {
                target.f_19812_ = false;
                target.m_20256_(before.v);
            }
            this.m_21335_(target);
            ItemStack stack = this.m_21205_();
            if (!stack.m_41619_() && target instanceof LivingEntity living) {
                stack.m_41640_(living, this);
                if (stack.m_41619_()) this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
            this.m_36399_(0.1F);
        }
    }
    public void attack(Entity target) { m_5706_(target); }
    private record Vec3Holder(net.minecraft.world.phys.Vec3 v) {}
    public InteractionResult m_36157_(Entity target, InteractionHand hand) { return target.m_6096_(this, hand); }
    public InteractionResult interactOn(Entity target, InteractionHand hand) { return m_36157_(target, hand); }

    // --- tick ---
    @Override
    public void m_8119_() {
        // Besides the Forge events, only food and cooldowns tick here; the game also updates pose,
        // sleep and the open container in this method.
        ForgeEventFactory.onPlayerPreTick(this);
        super.m_8119_();
        if (!this.m_9236_().f_46443_) this.f_36097_.m_38710_(this);
        this.cooldowns.m_41518_();
        ForgeEventFactory.onPlayerPostTick(this);
    }
    /** serverAiStep: the head turns with the player's yaw each tick, as in the game. */
    @Override protected void m_6140_() { super.m_6140_(); this.f_20885_ = this.m_146908_(); }
    @Override public void m_8107_() {
        this.inventory.m_36068_();
        super.m_8107_();
        if (this.m_6084_() && !this.m_5833_()) {
            for (Entity e : this.m_9236_().m_45933_(this, this.m_20191_().m_82377_(1.0D, 0.5D, 1.0D))) {
                if (!e.m_213877_()) e.m_6123_(this);
            }
        }
    }
    @Override protected void m_6475_(DamageSource source, float amount) {
        super.m_6475_(source, amount);
        this.m_36399_(source.m_19377_());
    }
    @Override public EntityDimensions m_6972_(Pose pose) {
        return switch (pose) {
            case CROUCHING -> EntityDimensions.m_20395_(0.6F, 1.5F);
            case SLEEPING, DYING -> EntityDimensions.m_20398_(0.2F, 0.2F);
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> EntityDimensions.m_20395_(0.6F, 0.6F);
            default -> EntityDimensions.m_20395_(0.6F, 1.8F);
        };
    }
    @Override protected float m_6380_(Pose pose, EntityDimensions dims) {
        return switch (pose) {
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.4F;
            case CROUCHING -> 1.27F;
            default -> 1.62F;
        };
    }
    @Override public ItemStack m_5584_(Level level, ItemStack stack) {
        this.f_36097_.eat(stack.m_41720_(), stack, this);
        return super.m_5584_(level, stack);
    }

    // --- saving ---
    @Override public void m_7380_(CompoundTag tag) {
        // Ender chest items and score are not saved here, unlike the game.
        super.m_7380_(tag);
        tag.m_128365_("Inventory", this.inventory.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", this.inventory.f_35977_);
        tag.m_128350_("XpP", this.f_36080_);
        tag.m_128405_("XpLevel", this.f_36078_);
        tag.m_128405_("XpTotal", this.f_36079_);
        this.f_36097_.m_38719_(tag);
        this.f_36077_.m_35945_(tag);
    }
    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.inventory.m_36035_(tag.m_128437_("Inventory", 10));
        this.inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        this.f_36080_ = tag.m_128457_("XpP");
        this.f_36078_ = tag.m_128451_("XpLevel");
        this.f_36079_ = tag.m_128451_("XpTotal");
        this.f_36097_.m_38715_(tag);
        this.f_36077_.m_35950_(tag);
    }

    public static UUID m_36198_(GameProfile profile) { return profile.getId(); }
}
