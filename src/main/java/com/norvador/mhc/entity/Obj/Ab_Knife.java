/*
 * Defines a thrown knife projectile with a single looping GeckoLib animation and rules for whether
 * a player may pick it up. The pickup mode is chosen when m_5602_ receives a Player owner, saved
 * and restored as a byte by m_7380_ and m_7378_, and read by m_6123_ through tryPickup. A knife
 * left at DISALLOWED is instead counted down in m_8119_ and removed after 200 counted calls, so
 * only collectable knives stay in the world.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Ab_Knife extends ModProjectile implements GeoEntity {

    private final AnimatableInstanceCache cache;

    /**
     * Controls both who can collect the knife in tryPickup and whether m_8119_ counts it toward
     * removal.
     */
    public Pickup pickup;

    public Ab_Knife(EntityType<? extends Ab_Knife> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.cache = GeckoLibUtil.createInstanceCache(this);
        this.pickup = Pickup.DISALLOWED;
    }

    /**
     * This constructor starts pickup as DISALLOWED and lets the m_5602_ override replace it when
     * the shooter is a Player.
     */
    public Ab_Knife(Level level, LivingEntity shooter, ItemStack pPickupItem) {
        super(ModEntityType.KNIFE.get(), level);
        this.cache = GeckoLibUtil.createInstanceCache(this);
        this.pickup = Pickup.DISALLOWED;
        this.m_5602_(shooter);
        this.m_6027_(shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_());
    }

    /**
     * Because pickup is assigned after m_5602_ here, knives built by this constructor end up
     * DISALLOWED even when the shooter is a Player, so m_8119_ removes them after 200 counted
     * calls.
     */
    public Ab_Knife(Level level, LivingEntity shooter) {
        super(ModEntityType.KNIFE.get(), level);
        this.cache = GeckoLibUtil.createInstanceCache(this);
        this.m_5602_(shooter);
        this.m_6027_(shooter.m_20185_(), shooter.m_20188_(), shooter.m_20189_());
        this.pickup = Pickup.DISALLOWED;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public void m_5602_(@Nullable Entity pOwner) {
        super.m_5602_(pOwner);
        // A null or non-Player owner leaves pickup as it was; a Player whose m_150110_().f_35937_
        // flag is set gets CREATIVE_ONLY, any other Player gets ALLOWED.
        if (pOwner instanceof Player) {
            this.pickup = ((Player)pOwner).m_150110_().f_35937_ ? Pickup.CREATIVE_ONLY : Pickup.ALLOWED;
        }
    }

    @Override
    public boolean m_7337_(Entity pEntity) {
        // The motion is cleared with m_20256_ only for entities other than the m_19749_ owner; the
        // result is still whatever the superclass returns.
        if (pEntity != this.m_19749_()) {
            this.m_20256_(Vec3.f_82478_);
        }
        return super.m_7337_(pEntity);
    }

    public boolean m_6783_(double pDistance) {
        // Worked example: if m_82309_ gives 0.25 and m_20150_ returns 1.0, d0 = 2.5 * 64 = 160, so
        // the check passes only while pDistance is below 25600.
        double d0 = this.m_20191_().m_82309_() * 10.0D;
        // A NaN box value would make every comparison false, so it falls back to 1.0 before
        // scaling.
        if (Double.isNaN(d0)) {
            d0 = 1.0D;
        }

        d0 *= 64.0D * m_20150_();
        return pDistance < d0 * d0;
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.knife.projectile", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {

        return this.cache;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only DISALLOWED knives count up, and only where f_46443_ is false; ALLOWED and
        // CREATIVE_ONLY knives are never removed by this timer.
        if (!this.m_9236_().f_46443_ && this.pickup == Pickup.DISALLOWED) {
            this.setTick(this.getTick() + 1);
            if (this.getTick() >= 200) {
                m_146870_();
            }
        }

    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // The mode is stored by ordinal, so reordering the Pickup constants would change what
        // saved knives load as.
        pCompound.m_128344_("pickup", (byte)this.pickup.ordinal());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.pickup = Ab_Knife.Pickup.byOrdinal(pCompound.m_128445_("pickup"));
    }

    @Override
    public void m_6123_(Player pEntity) {
        if (!this.m_9236_().f_46443_) {
            // The && short-circuits, so tryPickup, which may insert an item into the inventory,
            // runs only once the knife is inGround; the knife is removed only after m_7938_ has
            // been called.
            if (this.inGround && this.tryPickup(pEntity)) {
                pEntity.m_7938_(this, 1);
                this.m_146870_();
            }
        }
    }

    protected boolean tryPickup(Player pPlayer) {
        switch (this.pickup) {
            case ALLOWED:
                // When m_36054_ reports false, the knife is not collected and stays in the world;
                // each call hands in a fresh stack from getPickupItem.
                return pPlayer.m_150109_().m_36054_(this.getPickupItem());
            case CREATIVE_ONLY:
                return pPlayer.m_150110_().f_35937_;
            default:
                return false;
        }
    }

    protected ItemStack getPickupItem() {

        return ModItems.KNIFE.get().m_7968_();
    }

    /**
     * Constant order is part of the save format written by m_7380_.
     */
    public static enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY;

        public static Ab_Knife.Pickup byOrdinal(int pOrdinal) {
            // Negative or too-large saved values, for example 5, fall back to index 0, which is
            // DISALLOWED.
            if (pOrdinal < 0 || pOrdinal >= values().length) {
                pOrdinal = 0;
            }

            return values()[pOrdinal];
        }
    }

    @Override
    protected boolean m_5603_(Entity pTarget) {
        return super.m_5603_(pTarget);
    }
}
