/*
 * A projectile that affects whatever overlaps its bounding box on every update: other entities
 * lose all velocity, while its owner's velocity is reversed and grown by 5%. On the server it
 * counts its own ticks and removes itself once the counter reaches 200. Any impact plays a sound,
 * and hitting a living entity on the server applies a SLOW effect, one level higher if the target
 * already has it. GeckoLib plays a looping idle animation through the cache and the single
 * controller.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;

import java.util.List;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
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

public class Ab_Mogi extends ModProjectile implements GeoEntity {
    public Ab_Mogi(EntityType<? extends Ab_Mogi> entityType, Level level) {
        super(entityType, level);
    }
    /**
     * Spawn constructor: uses the MOGI entity type and places the projectile at the given
     * coordinates.
     */
    public Ab_Mogi(Level level, double x, double y, double z){
        super(ModEntityType.MOGI.get(), level);
        this.m_6034_(x, y, z);
    }

    @Override
    public void m_8119_(){
        super.m_8119_();

        AABB ALine = this.m_20191_();
        // Gathers every entity whose box intersects this projectile's box, excluding the
        // projectile itself; there is no side check, so this runs on both client and server.
        List<Entity> ALines = this.m_9236_().m_45933_(this, ALine);
        for (Entity tgt : ALines) {
            //オーナー以外は停止させ、オーナーは動きを反転させる。
            if(tgt != this.m_19749_()) {
                // Non-owners are held in place for as long as they overlap, because their velocity
                // is zeroed again on each update.
                tgt.m_20256_(Vec3.f_82478_);
                tgt.f_19812_ = false;
            }else{
                // Each axis is negated and scaled by 1.05, e.g. (0.2, 0, -0.4) becomes (-0.21, 0,
                // 0.42); repeated each overlapping update, the direction flips every time and the
                // speed grows 5% per update.
                double potion = 1.05d;
                tgt.m_20334_(tgt.m_20184_().f_82479_ * -potion,tgt.m_20184_().f_82480_ * -potion,tgt.m_20184_().f_82481_ * -potion);
            }
        }
        // Lifetime is counted only on the server: 20*10 = 200 ticks, ten seconds at 20 ticks per
        // second.
        if (!m_9236_().f_46443_) {
            setTick(getTick() + 1);
            if(getTick()>=20*10){
                this.m_146870_();
            }
        }
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition time 0, with predicate deciding the animation each time the controller runs.
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
    }
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }


    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);

        // A null player lets every nearby listener hear it; the pitch is a random float in [0, 1)
        // plus 1, so it falls between 1.0 and 2.0.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ModSounds.MOGI_GROUND.get(), SoundSource.PLAYERS, 1.0F, this.m_9236_().f_46441_.m_188501_() + 1.0F);

    }
    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        Entity entity = pResult.m_82443_();

        float f = (float)this.m_20184_().m_82553_();
        if (!this.m_9236_().f_46443_) {
            if(entity instanceof LivingEntity) {
                LivingEntity tgt =((LivingEntity)entity);
                int st = 0;
                // Stacking: a first hit gives amplifier 0, and a target already at amplifier n
                // gets n+1, each lasting 200 ticks with ambient and visible both false.
                if (tgt.m_21023_(ModEffects.SLOW)) {
                    st = tgt.m_21124_(ModEffects.SLOW).m_19564_() + 1;
                }
                ((LivingEntity) entity).m_7292_(new MobEffectInstance(ModEffects.SLOW, 200, st, false, false));
                // Resets the target's invulnerability timer to zero so that the next damage source
                // can land at once.
                entity.f_19802_ = 0;
            }

        }

    }

}
