/*
 * Nagant_Ammo is a projectile whose behaviour depends on an integer type held in synced entity
 * data (TYPE, default 0) and saved with the entity under "MHC_ProjectileType". Each time m_8119_
 * runs it counts ticks, shows white dust and applies DamageMath.DAMAGE around its position, and it
 * calls m_146870_ at 40 counts or when there is no owner. Type 6 plays a sound and runs
 * SkillMath.Break whenever m_6532_ is called. Type 3 bounces off blocks, and types 4 and 7 keep
 * flying through entities. Every other type calls m_146870_ on both kinds of hit.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModProjectile;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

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

public class Nagant_Ammo extends ModProjectile implements GeoEntity {
    /**
     * Synced int that selects the behaviour. It is registered with default 0 in m_8097_ and
     * accessed through getProjectileType and setProjectileType.
     */
    public static final EntityDataAccessor<Integer> TYPE =
            SynchedEntityData.m_135353_(Nagant_Ammo.class, EntityDataSerializers.f_135028_);
    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public Nagant_Ammo(EntityType<? extends Projectile> p_37248_, Level p_37249_) {
        super(p_37248_, p_37249_);
    }

    @Override
    protected MovementEmission m_142319_() {
        return MovementEmission.NONE;
    }

    protected boolean m_5603_(Entity p_37288_) {
        return super.m_5603_(p_37288_);
    }

    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    protected void m_6532_(HitResult p_37260_) {
        super.m_6532_(p_37260_);
        if (!this.m_9236_().f_46443_) {
            // Only type 6 reacts here, and only when f_46443_ is false: it plays a sound at volume
            // 2 and pitch 1, then runs SkillMath.Break centred on this projectile with the
            // arguments shown.
            if(getProjectileType()==6) {
                m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2, 1);
                SkillMath.Break(this, m_9236_(), 5, 2, true, false, true);
            }
        }
    }

    protected void m_5790_(EntityHitResult p_37252_) {
        super.m_5790_(p_37252_);
        // Types 4 and 7 survive entity hits, so they can strike several targets in one flight. The
        // parent's handling still runs first for every type.
        if(getProjectileType()!=4&&getProjectileType()!=7) {
            this.m_146870_();
        }
    }

    protected void m_8060_(BlockHitResult p_37258_) {
        super.m_8060_(p_37258_);
        // Type 3 keeps going with its motion mirrored across the hit face; every other type calls
        // m_146870_ on any block.
        if(getProjectileType()==3) {
            Vec3 incomingVec = this.m_20184_();
            Vec3 normalVec = Vec3.m_82528_(p_37258_.m_82434_().m_122436_());
            Vec3 reflectionVec = calculateReflection(incomingVec, normalVec);
            this.m_20256_(reflectionVec);
        }else{
            this.m_146870_();
        }
    }

    private Vec3 calculateReflection(Vec3 incoming, Vec3 normal) {

        // Mirror formula r = d - 2(d·n)n, using the unit normal of the face. Example: d = (1, -1,
        // 0) hitting a face with n = (0, 1, 0) gives d·n = -1, so r = (1, 1, 0).
        return incoming.m_82546_(normal.m_82490_(2 * incoming.m_82526_(normal)));
    }
    @Override
    public boolean m_20068_() {
        // m_20068_ returns true for every type.
        return true;
    }
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // The counter is stored through the inherited getTick and setTick. It is raised before
            // the 40 check, so m_146870_ is reached on the 40th counted call.
            setTick(getTick()+1);
            Entity entity = this.m_19749_();
            // With no owner, m_146870_ is called, but the rest of this call still runs.
            if(entity==null){
                this.m_146870_();
            }
            if(this.m_9236_() instanceof ServerLevel _level) {
                List<ServerPlayer> players = _level.m_6907_();
                // Each player in the level gets a separate send of 2 white dust particles of scale
                // 2 at this position, with the flag set to true and speed 0.1.
                for(var e:players){
                    float speed =0;
                    _level.m_8624_(e, new DustParticleOptions(new Vector3f(1, 1, 1), 2f), true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, speed, speed, speed, 0.1);

                }
            }
            // Runs on every counted call, centred on the current position, with getDamage and the
            // fixed values shown.
            DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), getDamage(), 0.3, 2, 0, -1);
            if(getTick() >= 40){
                this.m_146870_();
            }
        }

    }
    protected void m_8097_() {
        super.m_8097_();
        // Every new instance starts as type 0 until setProjectileType is called.
        this.f_19804_.m_135372_(TYPE, 0);
    }

    public int getProjectileType() {
        return (Integer)this.f_19804_.m_135370_(TYPE);
    }

    public void setProjectileType(int type) {
        this.f_19804_.m_135381_(TYPE, type);
    }

    protected void m_7380_(CompoundTag p_37280_) {
        super.m_7380_(p_37280_);
        // The type is written and read back under the same key, so it persists with the entity's
        // saved data.
        p_37280_.m_128405_("MHC_ProjectileType", this.getProjectileType());
    }

    protected void m_7378_(CompoundTag p_37266_) {
        super.m_7378_(p_37266_);
        this.setProjectileType(p_37266_.m_128451_("MHC_ProjectileType"));
    }
}
