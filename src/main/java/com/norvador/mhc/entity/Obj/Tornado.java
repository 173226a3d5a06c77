/*
 * A stationary vortex entity that ignores damage and is tied to its owner's skill. On the server
 * its velocity is zeroed every tick. While an owner exists, the entity is alive and its tick
 * counter is 0, it throws up a ground block, drives nearby living entities into a spinning lift,
 * draws particle rings and plays the tornado sound. Once the owner is gone or its current skill is
 * not "nine_3", a "DisCard" flag is stored in persistent data. From then on the tick counter
 * advances, which ends the effects on later ticks, and the entity is removed at tick 60. A synced
 * PLAY_SOUND flag and a looping idle animation sit alongside.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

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

public class Tornado extends OBJEntity implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Uses the base MHCEntity attributes with Attributes.f_22276_ set to 100.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 100d)
                .m_22265_();
    }
    public Tornado(EntityType<? extends MHCEntity> type, Level world) {
        super(type, world);
        CapabilityRegistry.get(this);
    }

    /**
     * Always loops "animation.tatsumaki.idle"; the cast gives the controller the same generic type
     * as the animation state.
     */
    @SuppressWarnings("unchecked")
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        AnimationController<T> controller = (AnimationController<T>) event.getController();
        controller.setAnimation(RawAnimation.begin().then("animation.tatsumaki.idle", Animation.LoopType.LOOP));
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

    /**
     * A synced boolean, set and read through f_19804_, that starts at false from m_8097_.
     */
    private static final EntityDataAccessor<Boolean> PLAY_SOUND = SynchedEntityData.m_135353_(Tornado.class, EntityDataSerializers.f_135035_);
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(PLAY_SOUND, false);
    }
    public void setPlaySound(boolean value) {
        this.f_19804_.m_135381_(PLAY_SOUND, value);
    }
    public boolean isPlaySound() {
        return this.f_19804_.m_135370_(PLAY_SOUND);
    }

    /**
     * Returns false for every source and amount.
     */
    @Override
    public boolean m_6469_(DamageSource p_19946_, float p_19947_) {
        return false;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        CapabilityRegistry.get(this);

        if (!this.m_9236_().f_46443_) {
            // Velocity is reset to zero each server tick, which keeps the tornado where it was
            // spawned.
            this.m_20256_(Vec3.f_82478_);

            if (this.getOwner() != null) {
                // The effects need the tick counter at 0. The counter only advances once DisCard
                // is set, so the effects repeat every tick until then.
                if (this.m_6084_() && this.getTick() == 0) {
                    float damage = getDamage();
                    spawnFallingBlocks(damage);
                    liftFallingBlocks(damage);
                    this.m_9236_().m_6269_(null, this, ModSounds.TORNADO.get(), SoundSource.PLAYERS, 3.0F,
                            this.m_9236_().f_46441_.m_188501_() * 2.0F);
                }
                // The owner must still be using "nine_3"; any other current skill starts the
                // 60-tick removal countdown.
                if (!SkillMath.getNowSkill(this.getOwner()).equals("nine_3")) {
                    this.getPersistentData().m_128379_("DisCard", true);
                }
            } else {
                this.getPersistentData().m_128379_("DisCard", true);
            }

            // Nothing in this class clears DisCard once it is set, so the countdown continues even
            // if the owner resumes the skill.
            if (this.getPersistentData().m_128471_("DisCard")) {
                this.setTick(this.getTick() + 1);
                if (this.getTick() >= 60) {
                    this.m_146870_();
                }
            }
        }
    }

    /**
     * Throws at most one block per call from a random point within 3 + damage/20 of the tornado,
     * one block below its y. With damage 40 the radius is 5.
     */
    private void spawnFallingBlocks(float damage) {
        int spawnInterval = 20;

        if (this.getTick() % spawnInterval != 0) return;

        double radius = 3.0 + (damage / 20.0);
        int blockCount = 1;

        for (int i = 0; i < blockCount; i++) {
            double angle = this.f_19796_.m_188500_() * Math.PI * 2;
            double distance = this.f_19796_.m_188500_() * radius;

            double offsetX = Math.cos(angle) * distance;
            double offsetZ = Math.sin(angle) * distance;

            BlockPos blockPos = new BlockPos(
                    (int)(this.m_20185_() + offsetX),
                    (int)(this.m_20186_() - 1),
                    (int)(this.m_20189_() + offsetZ)
            );

            BlockState blockState = this.m_9236_().m_8055_(blockPos);

            // Skip air and unbreakable blocks
            if (!blockState.m_60795_() && !(blockState.m_60800_(this.m_9236_(), blockPos) < 0)) {
                FallingBlock fallingBlock = FallingBlock.fall(
                        this.m_9236_(),
                        blockPos,
                        blockState,
                        this.getOwner()
                );

                // The launch velocity points outward by the offset's share of the radius times
                // 0.2, reaching 0.2 at the rim, and upward by 0.5 to 0.8.
                fallingBlock.m_20334_(
                        offsetX / radius * 0.2,
                        0.5 + this.f_19796_.m_188500_() * 0.3,
                        offsetZ / radius * 0.2
                );
            }
        }
    }

    /**
     * Moves LivingEntity instances, not falling block entities. Each one inside a cylinder of
     * radius 5 + damage/10, rising 20 + damage/6 above the tornado, has its velocity replaced
     * rather than added to.
     */
    private void liftFallingBlocks(float damage) {
        double radius = 5.0 + (damage / 10.0);
        double maxHeight = 20.0 + (damage / 6.0);

        AABB boundingBox = new AABB(
                this.m_20185_() - radius, this.m_20186_() - 2, this.m_20189_() - radius,
                this.m_20185_() + radius, this.m_20186_() + maxHeight, this.m_20189_() + radius
        );

        // The box reaches 2 below the tornado, so slightly lower entities are included; their
        // heightRatio is clamped to 0.
        List<LivingEntity> fallingBlocks = this.m_9236_().m_45976_(LivingEntity.class, boundingBox);

        for (LivingEntity block : fallingBlocks) {
            if (block == this.getOwner() || block == this) {
                continue;
            }

            Vec3 blockPos = block.m_20182_();
            double dx = blockPos.f_82479_ - this.m_20185_();
            double dy = blockPos.f_82480_ - this.m_20186_();
            double dz = blockPos.f_82481_ - this.m_20189_();
            double distanceXZ = Math.sqrt(dx * dx + dz * dz);

            // The search box is square, so entities in its corners beyond the radius, and any at
            // or above maxHeight, are skipped.
            if (distanceXZ >= radius || dy >= maxHeight) {
                continue;
            }

            // The outward term divides by distanceXZ, so entities within 0.5 of the axis instead
            // get a random horizontal push of 0.2 and 0.5 upward.
            if (distanceXZ < 0.5) {
                double pushAngle = this.f_19796_.m_188500_() * Math.PI * 2;
                Vec3 pushMotion = new Vec3(
                        Math.cos(pushAngle) * 0.2,
                        0.5,
                        Math.sin(pushAngle) * 0.2
                );
                block.m_20256_(pushMotion);
                continue;
            }

            // Worked example: damage 30 gives radius 8 and maxHeight 25. An entity at dx 4, dz 0,
            // dy 5 gets vortexStrength 0.5, heightRatio 0.2 and rotationSpeed 0.6. That makes the
            // tangential part (0, 1.2), upward 0.6 × 0.5 × 0.94 = 0.282 and outward 0.08 × 0.04 =
            // 0.0032, giving a motion of (0.0032, 0.282, 1.2).
            double currentAngle = Math.atan2(dz, dx);
            double vortexStrength = 1.0 - (distanceXZ / radius);
            double heightRatio = Math.max(0, dy / maxHeight);
            double rotationSpeed = 0.6 * vortexStrength + 0.3;

            // The tangent is the radial angle turned by 90 degrees, so every entity circles the
            // axis in the same sense. It moves faster nearer the centre: 1.8 at the axis and 0.6
            // at the rim.
            double tangentialVelocityX = -Math.sin(currentAngle) * rotationSpeed * 2;
            double tangentialVelocityZ = Math.cos(currentAngle) * rotationSpeed * 2;

            double upwardForce = 0.6 * vortexStrength * (1 - heightRatio * 0.3);
            double outwardForce = 0.08 * heightRatio * heightRatio;
            double outwardX = (dx / distanceXZ) * outwardForce;
            double outwardZ = (dz / distanceXZ) * outwardForce;

            Vec3 motion = new Vec3(
                    tangentialVelocityX + outwardX,
                    upwardForce,
                    tangentialVelocityZ + outwardZ
            );

            block.m_20256_(motion);

            // Above 85% of maxHeight, the swirl is overwritten by an ejection within ±0.25 radians
            // of the entity's angle. The ejection has a horizontal speed of 0.6 to 1.0 and an
            // upward speed of 0.3 to 0.5.
            if (dy > maxHeight * 0.85) {
                double ejectAngle = currentAngle + this.f_19796_.m_188500_() * 0.5 - 0.25;
                double ejectSpeed = 0.6 + this.f_19796_.m_188500_() * 0.4;
                Vec3 ejectMotion = new Vec3(
                        Math.cos(ejectAngle) * ejectSpeed,
                        0.3 + this.f_19796_.m_188500_() * 0.2,
                        Math.sin(ejectAngle) * ejectSpeed
                );
                block.m_20256_(ejectMotion);
            }
        }

        // Particles are drawn even when no entity was found.
        spawnTornadoParticles(damage, radius, maxHeight);
    }

    /**
     * Draws the funnel as rings every 2 blocks up to maxHeight. Each ring widens from 0.3 × radius
     * at the base toward the full radius at the top.
     */
    private void spawnTornadoParticles(float damage, double radius, double maxHeight) {
        if (this.m_9236_().f_46443_) return;
        ServerLevel serverLevel = (ServerLevel) this.m_9236_();

        // With damage 30 and maxHeight 25 this gives 9 particles per ring and 12 rings: 108 main
        // particles per call, plus random extras.
        int particlesPerLevel = (int) (damage / 5.0F) + 3;
        int heightLevels = (int) (maxHeight / 2);

        for (int level = 0; level < heightLevels; level++) {
            double currentHeight = level * 2.0;
            double heightRatio = currentHeight / maxHeight;
            double currentRadius = radius * 0.3 + radius * 0.7 * heightRatio;

            for (int i = 0; i < particlesPerLevel; i++) {
                // Particles are spaced evenly around each ring. Each ring is offset by 0.5 radians
                // from the one below, and the whole pattern turns by 0.2 radians per tick counter
                // step.
                double angle = (this.getTick() * 0.2 + level * 0.5 + i * (Math.PI * 2 / particlesPerLevel)) % (Math.PI * 2);
                double px = this.m_20185_() + Math.cos(angle) * currentRadius;
                double py = this.m_20186_() + currentHeight;
                double pz = this.m_20189_() + Math.sin(angle) * currentRadius;

                double vx = -Math.sin(angle) * 0.1;
                double vy = 0.05 + heightRatio * 0.05;
                double vz = Math.cos(angle) * 0.1;

                // A count of 0 makes the server use vx, vy and vz as one particle's motion scaled
                // by 1.0, so each particle drifts along the ring's tangent and upward.
                serverLevel.m_8767_(ParticleTypes.f_123796_, px, py, pz, 0, vx, vy, vz, 1.0);

                // There is a 30% chance of a slower companion particle and a 20% chance of a
                // jittered one near the same spot.
                if (this.f_19796_.m_188501_() < 0.3) {
                    serverLevel.m_8767_(ParticleTypes.f_123766_, px, py, pz, 0, vx * 0.5, vy * 0.5, vz * 0.5, 1.0);
                }

                if (this.f_19796_.m_188501_() < 0.2) {
                    serverLevel.m_8767_(ParticleTypes.f_123760_,
                            px + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                            py + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                            pz + (this.f_19796_.m_188500_() - 0.5) * 0.5,
                            0, vx, vy, vz, 1.0);
                }
            }
        }

        // On even tick counter values, five ground particles rise from random points within half
        // the radius.
        if (this.getTick() % 2 == 0) {
            for (int i = 0; i < 5; i++) {
                double angle = this.f_19796_.m_188500_() * Math.PI * 2;
                double dist = this.f_19796_.m_188500_() * radius * 0.5;
                double px = this.m_20185_() + Math.cos(angle) * dist;
                double py = this.m_20186_();
                double pz = this.m_20189_() + Math.sin(angle) * dist;

                serverLevel.m_8767_(ParticleTypes.f_123759_,
                        px, py, pz, 0,
                        (this.f_19796_.m_188500_() - 0.5) * 0.1,
                        0.1,
                        (this.f_19796_.m_188500_() - 0.5) * 0.1, 1.0);
            }
        }
    }
}
