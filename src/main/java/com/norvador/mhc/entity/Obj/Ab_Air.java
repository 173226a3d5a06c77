/*
 * An area-effect projectile whose behaviour is picked by a synced type string and a synced power
 * value, both saved to and loaded from NBT. Each m_8119_ call when f_46443_ is false advances the
 * tick counter, plays a sound and sends punch particles sized by type to each player. Depending on
 * the type it may run SkillMath.Break around its current block for a living owner, then calls
 * DamageMath.DAMAGE with that type's knock and range, and calls m_146870_ once the tick exceeds
 * max plus power. On hit, only the texas, detroit and shugeki types break blocks around a struck
 * block, while entity hits do nothing of their own. Any other type string, including the empty
 * default, uses knock 0.2, range 3 and max 10.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.particle.Flame.FlameParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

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

public class Ab_Air extends ModProjectile implements GeoEntity {

    public Ab_Air(EntityType<? extends Projectile> p_37248_, Level p_37249_) {
        super(p_37248_, p_37249_);
    }
    /**
     * Each instance gets its own cache, which getAnimatableInstanceCache returns to GeckoLib for
     * this entity's animation state.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced type key, registered in m_8097_ with an empty string, so a projectile whose type is
     * never set takes only the default branches.
     */
    public static final EntityDataAccessor<String> TYPE = SynchedEntityData.m_135353_(Ab_Air.class, EntityDataSerializers.f_135030_);
    /**
     * Synced power, registered as 0; it lengthens the lifetime, and for shugeki it also widens the
     * damage range and grows the particles.
     */
    public static final EntityDataAccessor<Integer> POWER = SynchedEntityData.m_135353_(Ab_Air.class, EntityDataSerializers.f_135028_);

    @Override
    protected Entity.MovementEmission m_142319_() {
        return MovementEmission.NONE;
    }

    @Override
    protected boolean m_5603_(Entity p_37272_) {
        return super.m_5603_(p_37272_);
    }

    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin()
                .then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public boolean isThroughLiquid() {
        // Always true, regardless of type or power.
        return true;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!m_9236_().f_46443_) {
            // Only these three types play the impact sound and may break terrain; every type still
            // gets the particle burst below.
            if (getProjectileType().equals("texas") || getProjectileType().equals("detroit") ||  getProjectileType().equals("shugeki")){
                m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2F, 0.5F);
                int range = 2;

                // The break radius is 2 for texas and detroit and 4 for shugeki.
                if (getProjectileType().equals("shugeki")){range = 4;}
                Entity this_entity = this;
                if (this.m_19749_() != null) {this_entity = this.m_19749_();}
                if (result instanceof BlockHitResult blockHitResult) {
                    BlockPos pos = blockHitResult.m_82425_();

                    float ratio = 0.0F;
                    // ratio stays 0 for detroit and shugeki, while texas passes 0.8; the break
                    // strength is a tenth of getDamage(), so a damage of 30 gives 3.0.
                    if (getProjectileType().equals("texas")) {ratio = 0.8F;}
                    SkillMath.Break(this_entity, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), range, getDamage() * 0.1F, false, ratio);
                }
            }
            if (m_9236_() instanceof ServerLevel serverLevel) {
                // The loop runs over a copy of the level's player list rather than the list
                // itself.
                List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, m_20185_(), m_20186_(), m_20189_(), 1, 0.1, 0.1, 0.1, 0.0);
                }
            }

            if (!getProjectileType().equals("detroit")) {
                if (!getProjectileType().equals("chimera")) {

                }
            }
        }
    }

    @Override
    protected void m_8060_(BlockHitResult hitResult) {
        // After the superclass handling, a block hit calls m_146870_ for every type whenever
        // f_46443_ is false.
        super.m_8060_(hitResult);
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {

    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            // The counter only advances when f_46443_ is false, so the lifetime below is counted
            // on that side alone.
            setTick(getTick() + 1);

            this.m_20242_(true);
            // The pitch is a random m_188501_() value times 2, so it changes on every call.
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2F, m_9236_().f_46441_.m_188501_() *2F);
            if (m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    float range = 0.2f;
                    float size = 1;
                    int cnt = 10;
                    // The particle size defaults to 1, and is 1.5 for texas, 2 for saintlouis, 3
                    // for chimera and 4 for detroit; each player gets ten sends with random
                    // angles.
                    if (getProjectileType().equals("texas")) {size = 1.5F;}
                    if (getProjectileType().equals("chimera")) {size = 3F;}
                    if (getProjectileType().equals("saintlouis")) {size = 2F;}
                    if (getProjectileType().equals("detroit")) {size = 4F;}
                    for (int i = 0; i < cnt; i++) {
                        serverLevel.m_8624_(serverPlayer, new PunchParticleOptions(m_9236_().f_46441_.m_188501_() * 360, m_9236_().f_46441_.m_188501_() * 360, size),
                                true, m_20185_(),
                                m_20186_(), m_20189_(), 2, range, range, range, 0.1);
                    }
                }
            }

            // Area damage settings, adjusted per projectile type below
            float knock = 0.2F;
            // These are the defaults; each type branch below overwrites some or all of them before
            // the damage call.
            float range = 3;
            int max = 10;

            if (getProjectileType().equals("texas")) {
                range = 4;
                max = 30;
            }

            if (getProjectileType().equals("saintlouis")) {
                knock = 1.0F;
                range = 5;
                max = 2;
                // Terrain breaking around the block the projectile is in repeats on every
                // pass, and only while the owner is a LivingEntity.
                if (this.m_19749_() instanceof LivingEntity player) {
                    // SkillMath.Break runs on every pass, centred on the floored coordinates of
                    // the projectile's current position, with radius 7, strength 1.0 and ratio
                    // 0.1.
                    SkillMath.Break(player, Mth.m_14107_(m_20185_()), Mth.m_14107_(m_20186_()), Mth.m_14107_(m_20189_()), 7, 1.0, false, 0.1F);
                }

            }
            if (getProjectileType().equals("detroit")) {
                // detroit, chimera and shugeki all set f_19794_ to true again on each pass.
                this.f_19794_ = true;
                knock = 2.0F;
                range = 8;
                max = 20;
                if (this.m_19749_() instanceof LivingEntity player) {
                    SkillMath.Break(player, Mth.m_14107_(m_20185_()), Mth.m_14107_(m_20186_()), Mth.m_14107_(m_20189_()), 5, 4.0, false, 0.01F);
                }

            }
            if (getProjectileType().equals("chimera")) {
                this.f_19794_ = true;
                knock = 1.4F;
                range = 6;
                max = 5;
                if (this.m_19749_() instanceof LivingEntity player) {
                    SkillMath.Break(player, Mth.m_14107_(m_20185_()), Mth.m_14107_(m_20186_()), Mth.m_14107_(m_20189_()), 4, 3.0, false, 0.01F);
                }
            }

            if (getProjectileType().equals("shugeki")) {
                this.f_19794_ = true;
                knock = 0.2F;
                // The range grows by 0.1 per power point, and the particle size below grows the
                // same way, so a power of 20 gives range 5 and size 3.
                range = 3 + getPower() * 0.1F;
                max = 10;
                if (this.m_9236_() instanceof ServerLevel serverLevel2) {
                    List<ServerPlayer> players = serverLevel2.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        float prange = 0.2f;
                        float psize = (1.0F + getPower() * 0.1F);
                        int cnt = 10;
                        double scale = 2;
                        for (int i = 0; i < cnt; i++) {
                            serverLevel2.m_8624_(serverPlayer, new PunchParticleOptions(m_9236_().f_46441_.m_188501_() * 360, m_9236_().f_46441_.m_188501_() * 360, psize),
                                    true, m_20185_(),
                                    m_20186_(), m_20189_(), 2, prange, prange, prange, 0.0);
                        }
                        serverLevel2.m_8624_(serverPlayer, new FlameParticleOptions(ParticleColor.PURPLE, 2.0F),
                                true, m_20185_(),
                                m_20186_(), m_20189_(), 10, prange * scale, prange * scale, prange * scale, 0.2);

                        if (getPersistentData().m_128471_("bakugo")) {
                            serverLevel2.m_8624_(serverPlayer, ModParticles.BOMB.get(),
                                    true, m_20185_(),
                                    m_20186_(), m_20189_(), 3, prange * scale, prange * scale, prange * scale, 0.0);
                        }

                        if (getPersistentData().m_128471_("todoroki")) {
                            serverLevel2.m_8624_(serverPlayer, new FlameParticleOptions(ParticleColor.HELL, 3.0F),
                                    true, m_20185_(),
                                    m_20186_(), m_20189_(), 4, prange * scale, prange * scale, prange * scale, 0.1);
                        }

                    }
                }
                // Shugeki breaks terrain only at a power of 20 or more, using radius 4 and
                // strength 4.0.
                if (getPower() >= 20) {
                    if (this.m_19749_() instanceof LivingEntity player) {
                        SkillMath.Break(player, Mth.m_14107_(m_20185_()), Mth.m_14107_(m_20186_()), Mth.m_14107_(m_20189_()), 4, 4.0, false, 0.01F);
                    }
                }
            }

            // The damage call comes before the lifetime check, so it also runs on the final pass;
            // with the defaults max 10 and power 0, it runs on ticks 1 to 11, and the projectile
            // is removed at 11.
            DamageMath.DAMAGE(this, m_9236_(), m_20185_(), m_20186_(), m_20189_(), getDamage(), knock, range, "衝撃波", 20);

            // Lifetime grows with power
            if (getTick() > max + getPower()) {
                m_146870_();
            }
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both keys must be registered here before getProjectileType or getPower can read them.
        this.f_19804_.m_135372_(TYPE, "");
        this.f_19804_.m_135372_(POWER, 0);
    }

    public String getProjectileType() {
        return this.f_19804_.m_135370_(TYPE);
    }

    public void setProjectileType(String value) {
        this.f_19804_.m_135381_(TYPE, value);
    }

    public int getPower() {
        return (int) this.f_19804_.m_135370_(POWER);
    }

    public void setPower(int value) {
        this.f_19804_.m_135381_(POWER, value);
    }

    @Override
    protected void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128359_("MHC_ProjectileType", getProjectileType());
        // The save key, spelled MHC_Prower, must stay the same as the one m_7378_ reads, or a
        // reloaded projectile would lose its power.
        nbt.m_128405_("MHC_Prower", getPower());
    }

    @Override
    protected void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // The type is restored from NBT through the synced setter, so the loaded value reaches the
        // same data that m_8119_ checks.
        this.setProjectileType(nbt.m_128461_("MHC_ProjectileType"));
        this.setPower(nbt.m_128451_("MHC_Prower"));
    }
}
