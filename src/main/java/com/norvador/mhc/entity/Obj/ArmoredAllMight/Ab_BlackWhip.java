/*
 * Defines a thrown whip projectile that either pulls its owner toward a block it strikes or hooks
 * an entity and shocks it. A block hit on the server launches the owner along the line to the
 * struck block, then removes the whip. An entity hit stores the target in a field and in a synced
 * id, so the client can resolve the same entity. Each tick keeps a two-point trail from the
 * owner's mid-body to the whip. While a living target stays hooked, the tick damages it, counts
 * ticks and moves the whip onto it. The whip is removed once that count reaches 30, when the
 * target dies, or when the owner is over 30 blocks away.
 */
package com.norvador.mhc.entity.Obj.ArmoredAllMight;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.entity.Obj.Ab_KuroMuchi;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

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

public class Ab_BlackWhip extends ModProjectile implements GeoEntity {
    public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(Ab_BlackWhip.class, EntityDataSerializers.f_135028_);
    private static final Logger log = LoggerFactory.getLogger(Ab_BlackWhip.class);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Ab_BlackWhip(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Sets the given entity as owner and starts the whip at that entity's eye height.
     */
    public Ab_BlackWhip(Level world, LivingEntity entity) {
        super(ModEntityType.BlACKWHIP.get(), world);
        this.m_5602_(entity);
        this.m_6027_(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_());
    }

    /**
     * Always plays the looping idle animation, whatever state the whip is in.
     */
    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        AnimationController<?> controller = event.getController();
        controller.setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        super.m_8060_(hitResult);
        // The pull runs only on the server and only when getPType() is empty. The whip is removed
        // in that case even when the owner is not a living entity.
        if (!this.m_9236_().f_46443_ && this.getPType().isEmpty()) {
            if (this.m_19749_() != null && this.m_19749_() instanceof LivingEntity player) {
                // pull the owner towards the block that was hit
                float distance = dis(player.m_20185_(), player.m_20186_(), player.m_20189_());
                // The pull grows with the whip-to-owner distance and is capped at 3. For example,
                // a distance of 10 gives 2, and a distance of 20 or more gives 3.
                double scale = Math.min(3, distance * 0.2);
                // Each component is the offset from the owner to the struck block's corner,
                // divided by the whip-to-owner distance from dis().
                double dx = (hitResult.m_82425_().m_123341_() - player.m_20185_()) / distance;
                double dy = (hitResult.m_82425_().m_123342_() - player.m_20186_()) / distance;
                double dz = (hitResult.m_82425_().m_123343_() - player.m_20189_()) / distance;
                if (isHorming()) {
                    // When isHorming() is true the pull is scaled by 1.5, so the capped value can
                    // reach 4.5.
                    scale *= 1.5;
                }
                Vec3 force = new Vec3(dx * scale, dy * scale, dz * scale);
                SkillMath.setDeltaMovement(player, force.f_82479_, force.f_82480_, force.f_82481_, "");
                // The owner's fall value is reset to zero right after the launch.
                player.f_19789_ = 0f;

            }
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity target = result.m_82443_();
        // Goes through setHookedEntity rather than the field alone, so the synced id updates too.
        this.setHookedEntity(target);
    }

    public static Vec3 Position(Entity player) {
        // Returns the entity's middle point. For a height of 1.8, that is its y plus 0.9.
        return new Vec3(player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_());
    }

    private final List<Vec3> trail = new ArrayList<>();

    public List<Vec3> getTrail() {
        return trail;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_19749_() != null && this.m_19749_() instanceof LivingEntity living) {
            // This runs on both sides. The first tick leaves only the whip position. From the
            // second tick on, the list is overwritten and cut to exactly two points: the owner's
            // middle, then the whip.
            trail.add(this.m_20182_());
            if (trail.size() > 1) {
                trail.set(0, Position(living));
                trail.set(1, this.m_20182_());
            }

            if (trail.size() > 2) {
                trail.subList(2, trail.size()).clear();
            }
        }
        if (this.m_19749_() instanceof LivingEntity owner) {
            if (!this.m_9236_().f_46443_) {
                CapabilityRegistry.get(owner);
                if (hookedIn != null) {
                    if (hookedIn.m_6084_()) {
                        ResourceKey<DamageType> types = MHCDamageTypes.ELECTRIC;
                        // Players take 1 damage per tick and all other entities take 8, using the
                        // electric damage type with the owner as attacker and the whip as the
                        // direct source.
                        float damage = this.hookedIn instanceof Player ? 1 : 8;
                        this.hookedIn.m_6469_(SkillMath.source(this.m_9236_(), types, owner, this), damage);
                        if (this.hookedIn instanceof LivingEntity hookedLiving) {
                            int st = 10;
                            // Reapplies the electric effect every tick for 5 ticks at amplifier
                            // 10, so it lasts only while the hook holds.
                            hookedLiving.m_7292_(new MobEffectInstance(ModEffects.ELECTRIC, 5, st, false, false));
                        }
                        setTick(getTick() + 1);

                        // The counter advances only on ticks with a living hooked target. The whip
                        // is removed on the 30th such tick, but the follow step below still runs
                        // on that tick.
                        if (getTick() >= 30) {
                            this.m_146870_();
                        }
                        // follow the hooked entity while it stays in the same dimension
                        if (!this.hookedIn.m_213877_() && this.hookedIn.m_9236_().m_46472_() == this.m_9236_().m_46472_()) {
                            // Moves the whip to the target's x and z at half its height.
                            this.m_6034_(this.hookedIn.m_20185_(), this.hookedIn.m_20227_(0.5), this.hookedIn.m_20189_());
                        } else {
                            this.setHookedEntity(null);
                        }
                    } else {
                        this.m_146870_();
                    }
                }
            }
            // Checked on both sides and whether or not anything is hooked.
            if (owner.m_20270_(this) > 30f) {
                this.m_146870_();
            }
        }
    }

    /**
     * Returns the straight-line distance from the whip to the point, computed in floats.
     */
    public float dis(double x, double y, double z) {
        float f = (float) (this.m_20185_() - x);
        float f1 = (float) (this.m_20186_() - y);
        float f2 = (float) (this.m_20189_() - z);
        return Mth.m_14116_(f * f + f1 * f1 + f2 * f2);
    }


    @Override
    public boolean m_20068_() {
        return true;
    }
    // hooked entity id + 1, 0 when nothing is hooked
    private static final EntityDataAccessor<Integer> DATA_HOOKED_ENTITY = SynchedEntityData.m_135353_(Ab_KuroMuchi.class, EntityDataSerializers.f_135028_);

    @Override
    protected void m_8097_() {

        super.m_8097_();
        // A default of 0 means nothing is hooked.
        this.m_20088_().m_135372_(DATA_HOOKED_ENTITY, 0);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {

        if (DATA_HOOKED_ENTITY.equals(key)) {
            int i = this.m_20088_().m_135370_(DATA_HOOKED_ENTITY);
            // When the synced id changes, this side resolves the entity by id minus 1. A value of
            // 0 clears the field.
            this.hookedIn = i > 0 ? this.m_9236_().m_6815_(i - 1) : null;
        }
        super.m_7350_(key);
    }


    private void setHookedEntity(@Nullable Entity entity) {
        this.hookedIn = entity;
        // Stores the id plus one, so an entity with id 0 is still told apart from "none". For
        // example, id 41 is stored as 42 and decoded back to 41.
        this.m_20088_().m_135381_(DATA_HOOKED_ENTITY, entity == null ? 0 : entity.m_19879_() + 1);
    }

    @Nullable
    private Entity hookedIn;

    @Nullable
    public Entity getHookedIn() {
        return hookedIn;
    }
}
