/*
 * A short-lived fire projectile whose synced integer type picks its sound, particles and damage
 * radius on each pass of m_8119_, which sweeps for hits and steps the position along its decaying
 * velocity. A hit goes through m_6532_, which plays a sound and sends impact particles to every
 * player of a ServerLevel. The type defaults to 0 in m_8097_ and is saved and loaded under
 * "MHC_ProjectileType", so a reloaded entity keeps its variant. A GeckoLib controller loops a
 * single idle animation regardless of type.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModParticles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class FireProjectile extends ModProjectile implements GeoEntity {

    /**
     * Synced variant selector: m_8119_ gives 0, 1 and 2 sound, particles, damage and expiry, and
     * gives 3 none of these.
     */
    public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(FireProjectile.class, EntityDataSerializers.f_135028_);

    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public FireProjectile(EntityType<? extends Projectile> p_36833_, Level p_36834_) {
        super(p_36833_, p_36834_);
    }

    @Override
    protected MovementEmission m_142319_() {
        return Entity.MovementEmission.NONE;
    }

    /**
     * Only delegates to the parent check; it is handed to ProjectileUtil as the filter for which
     * entities the hit sweep may report.
     */
    @Override
    protected boolean m_5603_(Entity p_36888_) {
        return (super.m_5603_(p_36888_));
    }

    /**
     * Ignores the event state and always requests the looping idle clip, so every variant animates
     * the same.
     */
    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 makes the idle clip start with no blend.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void m_6532_(HitResult p_37260_) {
        super.m_6532_(p_37260_);
        this.m_9236_().m_6263_(
                null
                ,this.m_20185_(), this.m_20186_(), this.m_20189_()
                ,SoundEvents.f_11913_
                ,SoundSource.PLAYERS
                , 2.0F
                ,0.5F
        );

        // The player list is copied first, so the loop walks a fixed snapshot of the players on
        // this ServerLevel.
        if(this.m_9236_() instanceof ServerLevel){
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();
            List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
            for(ServerPlayer player : players) {
                    serverLevel.m_8624_(player, ParticleTypes.f_123813_, true, this.m_20185_(), this.m_20186_(), this.m_20189_(),1,0.1,0.1,0.1,0);
                    // Type 1 adds a 20-particle burst with a final argument of 0.5 on top of the
                    // single shared particle.
                    if(this.getProjectileType() == 1){
                        serverLevel.m_8624_(player, ParticleTypes.f_123745_, true, this.m_20185_(), this.m_20186_(), this.m_20189_(),20,0.1,0.1,0.1,0.5);
                    }
            }
        }

    }
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below, hit detection and movement included, runs only when f_46443_ is false.
        if(!this.m_9236_().f_46443_) {


            this.setTick(getTick() + 1);

            // Velocity is read before m_6532_ can run, so this tick's movement uses the pre-impact
            // vector.
            Vec3 vec3 = this.m_20184_();
            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);

            // A non-MISS hit reaches m_6532_ only when onProjectileImpact returns false; a true
            // result skips the impact handling but movement still happens.
            if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult))

                this.m_6532_(hitresult);


            double d2 = this.m_20185_() + vec3.f_82479_;
            double d0 = this.m_20186_() + vec3.f_82480_;
            double d1 = this.m_20189_() + vec3.f_82481_;
            this.m_37283_();
            // Velocity decays by 1% per tick: a speed of 1.0 becomes 0.99, then 0.9801, while the
            // position still advances by the undecayed vector captured above.
            this.m_20256_(vec3.m_82490_(0.99F));
            this.m_6034_(d2, d0, d1);


        // Types other than 0, 1 and 2 skip the sound, particles, damage and the tick-based removal
        // in this block.
        if (this.getProjectileType() == 0 || this.getProjectileType() == 1 || this.getProjectileType() == 2) {

            // Pitch argument works out to 1.0, unlike the 0.5 used on impact.
            this.m_9236_().m_6263_(
                    null
                    , this.m_20185_(), this.m_20186_(), this.m_20189_()
                    , SoundEvents.f_11913_
                    , SoundSource.PLAYERS
                    , 2.0F
                    , 0.5F + 0.5F
            );

            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverLevel = (ServerLevel) this.m_9236_();
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    // The same value fills three consecutive arguments; type 1 uses 0.2, type 0
                    // uses 0.4 and type 2 uses 1.
                    float bright = 0.4F;
                    if(this.getProjectileType() == 1){
                        bright = 0.2F;
                        serverLevel.m_8624_(serverPlayer, ModParticles.BLUEFIRE.get(), true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, bright, bright, bright, 0);
                    }else if(this.getProjectileType() == 0 || this.getProjectileType() == 2){
                        if(this.getProjectileType() == 2){
                            bright = 1;
                        }
                        // Types 0 and 2 send two vanilla particle kinds, while type 1 uses only
                        // the mod's BLUEFIRE.
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, bright, bright, bright, 0.5);
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, bright, bright, bright, 0);
                    }
                }


            }


                    // Damage is applied on every qualifying tick, not only on impact: type 2 uses
                    // knock 1.5 and range 10, the others 1 and 5.
                    float knock = 1;
                    float range = 5;


                    if(this.getProjectileType() == 2){
                        knock = 1.5F;
                        range = 10;
                    }
                    DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.getDamage(), knock, range, 0);

            // If the counter starts at 0, the 11th qualifying tick pushes it to 11 and the entity
            // is removed.
            if (this.getTick() > 10) {
                this.m_146870_();
            }
        }else if(this.getProjectileType() == 3){

        }
        }
    }



    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers TYPE with 0, so an unset projectile behaves as type 0.
        this.f_19804_.m_135372_(TYPE, 0);
    }

    public int getProjectileType() {
        return this.f_19804_.m_135370_(TYPE);
    }
    public void setProjectileType(int value) {
        this.f_19804_.m_135381_(TYPE, value);
    }

    @Override
    protected void m_7380_(CompoundTag p_36879_) {
        super.m_7380_(p_36879_);
        // The saved key must match the one read in m_7378_ for the variant to survive a reload.
        p_36879_.m_128405_("MHC_ProjectileType", this.getProjectileType());
    }

    @Override
    protected void m_7378_(CompoundTag p_36873_) {
        super.m_7378_(p_36873_);
        this.setProjectileType(p_36873_.m_128451_("MHC_ProjectileType"));
    }
}
