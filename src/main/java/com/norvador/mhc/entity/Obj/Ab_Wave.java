/*
 * Drives a wave projectile whose synced TYPE picks its animation, lifetime and growth, and whose
 * synced SCALE sets how far it reaches. Each call to m_8119_ advances a counter when the level's
 * f_46443_ is false, plays a sound, applies area damage through DamageMath.DAMAGE and calls
 * m_146870_ once the type's limit is reached. While isHorming() holds and the owner is a
 * LivingEntity, it also steers the motion toward a point stored in persistent data. TYPE and SCALE
 * are registered in m_8097_, and m_7380_ and m_7378_ copy them to and from NBT so they survive a
 * reload.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.ModProjectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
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

public class Ab_Wave extends ModProjectile implements GeoEntity
{
    /**
     * Synced integer selecting behaviour: 4 uses the "idle2" animation, 90 calls of life and
     * survives generic hits; 1 grows each call and lasts 40; 3 lasts 90; 5 lasts 40; any other
     * value lasts 60.
     */
    public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(Ab_Wave.class, EntityDataSerializers.f_135028_);
    /**
     * Synced size factor, default 1; the damage radius is twice this value.
     */
    public static final EntityDataAccessor<Float> SCALE = SynchedEntityData.m_135353_(Ab_Wave.class, EntityDataSerializers.f_135029_);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public Ab_Wave(EntityType<? extends Projectile> entityType, Level level)
    {
        super(entityType, level);
    }
    protected MovementEmission m_142319_()
    {
        return MovementEmission.NONE;
    }

    @Override
    protected boolean m_5603_(Entity entity)
    {
        return super.m_5603_(entity);
    }

    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event)
    {
        // Pick the animation from the projectile type
        if(getProjectileType() == 4)
        {
            event.getController().setAnimation(RawAnimation.begin().then("idle2", Animation.LoopType.LOOP));
        }
        else
        {
            event.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar)
    {
        controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return this.cache;
    }
    protected void m_6532_(HitResult hitResult)
    {
        super.m_6532_(hitResult);
        // Type 4 is not removed here after super has handled the hit, so it can keep going through
        // whatever it struck.
        if(getProjectileType()!= 4) this.m_146870_();
    }
    protected void m_8060_(BlockHitResult pResult)
    {
        super.m_8060_(pResult);
        // Block hits call m_146870_ for every type, type 4 included, but only when f_46443_ is
        // false.
        if(!this.m_9236_().f_46443_) this.m_146870_();
    }
    public boolean isThroughLiquid()
    {
        return true;
    }
    public boolean m_20068_()
    {
        return true;
    }
    public void m_8119_()
    {
        super.m_8119_();
        if(!this.m_9236_().f_46443_)
        {
            setTick(getTick()+1);
            // A missing owner only requests removal; the rest of this call still plays the sound
            // and deals damage once more.
            if(this.m_19749_() == null) this.m_146870_();
            this.m_9236_().m_6263_(null,m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_215675_, SoundSource.PLAYERS, 2.0F,1.0f + this.m_9236_().f_46441_.m_188501_());
            // Read before the type 1 growth below, so damage uses the previous call's scale; at
            // the default scale 1 the radius is 2.0.
            double RANGE_MATH = 2.0F* getScale();
            int tick = 60;
            if(getProjectileType()==1)
            {
                // The increment grows with the counter: 0.005 on call 1, 0.010 on call 2, so after
                // n calls scale is 1 + 0.005·n(n+1)/2, reaching 5.1 at the 40th call.
                setScale(getScale()+getTick()*0.005F);
                tick = 40;
            }
            if(getProjectileType()==3)
            {
                tick = 90;
            }
            if(getProjectileType()==4)
            {
                tick = 90;
            }
            if(getProjectileType()==5)
            {
                tick = 40;
            }
            // Damage is applied every counted call around the current position, so a target inside
            // the radius can be hit repeatedly over the wave's life.
            DamageMath.DAMAGE(this,m_9236_(),m_20185_(),m_20186_(),m_20189_(),getDamage(),0.3,RANGE_MATH,"衝撃波",1);
            // The counter is raised before this check, so a limit of 60 ends the wave on its 60th
            // counted call.
            if(getTick()>=tick) m_146870_();
        }
        // Sits outside the f_46443_ guard, so steering runs whatever that flag's value is.
        if(isHorming()&&this.m_19749_() instanceof LivingEntity)
        {
            double pos_x = 0;
            double pos_y = 0;
            double pos_z = 0;
            double x = this.m_20185_();
            double y = this.m_20186_();
            double z = this.m_20189_();
            double distance = 0;
            pos_x = this.m_19749_().m_20185_() - x;
            pos_y = this.m_19749_().m_20186_() - y;
            pos_z = this.m_19749_().m_20189_() - z;
            distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);

            // The owner-relative offsets above are replaced here; steering aims at the X_POS,
            // Y_POS and Z_POS values in persistent data.
            pos_x = this.getPersistentData().m_128459_("X_POS") - x;
            pos_y = this.getPersistentData().m_128459_("Y_POS") - y;
            pos_z = this.getPersistentData().m_128459_("Z_POS") - z;
            distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);

            // Dividing by the sum of absolute offsets and multiplying by 1.25 makes |x|+|y|+|z| of
            // the target equal 1.25; offsets (3, 0, 1) give (0.9375, 0, 0.3125).
            if(distance!=0)
            {
                pos_x = pos_x /distance*1.25;
                pos_y = pos_y /distance*1.25;
                pos_z = pos_z /distance*1.25;
            }
            else
            {
                pos_x = 0;
                pos_y = 0;
                pos_z = 0;
            }
            // Each axis moves at most 0.1 toward the target per call instead of snapping to it;
            // velocity x 0.5 against target 0.2 becomes 0.4, and an exact tie still adds 0.1.
            if(this.m_20184_().m_7096_() > pos_x)
            {
                pos_x = this.m_20184_().m_7096_()-0.1;
            }
            else
            {
                pos_x = this.m_20184_().m_7096_()+0.1;
            }

            if(this.m_20184_().m_7098_() > pos_y)
            {
                pos_y = this.m_20184_().m_7098_()-0.1;
            }
            else
            {
                pos_y = this.m_20184_().m_7098_()+0.1;
            }
            if(this.m_20184_().m_7094_() > pos_z)
            {
                pos_z = this.m_20184_().m_7094_()-0.1;
            }
            else
            {
                pos_z = this.m_20184_().m_7094_()+0.1;
            }
            this.m_20256_(new Vec3(pos_x,pos_y,pos_z));
        }
    }
    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        // Defaults give type 0, which behaves as the 60-call plain wave, at scale 1.
        this.f_19804_.m_135372_(TYPE, 0);
        this.f_19804_.m_135372_(SCALE, 1F);
    }
    public int getProjectileType()
    {
        return this.f_19804_.m_135370_(TYPE);
    }
    public void setProjectileType(int value) {this.f_19804_.m_135381_(TYPE, value);}

    public float getScale()
    {
        return this.f_19804_.m_135370_(SCALE);
    }
    public void setScale(float value) {this.f_19804_.m_135381_(SCALE, value);}
    @Override
    protected void m_7380_(CompoundTag compound)
    {
        super.m_7380_(compound);

        // Keys written here must match those read in m_7378_, or type and scale are lost on
        // reload.
        compound.m_128405_("MHC_ProjectileType", getProjectileType());
        compound.m_128350_("MHC_Scale",getScale());
    }

    @Override
    protected void m_7378_(CompoundTag compound)
    {
        super.m_7378_(compound);
        this.setProjectileType(compound.m_128451_("MHC_ProjectileType"));
        this.setScale(compound.m_128457_("MHC_Scale"));
    }
}
