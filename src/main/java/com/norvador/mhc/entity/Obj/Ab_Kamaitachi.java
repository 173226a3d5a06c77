/*
 * A spinning projectile that damages everything within 3 blocks of it on every tick and is removed
 * on impact or after its lifetime. The constructor picks a random z rotation, and m_8119_ copies
 * it into zRotO each tick before running the area damage. m_6532_ emits particles and a sound
 * before removing the projectile. The synced SCALE value and the z rotation are written to and
 * read from NBT.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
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

public class Ab_Kamaitachi extends ModProjectile implements GeoEntity {
    public Ab_Kamaitachi(EntityType<? extends Projectile> type, Level level)
    {
        super(type, level);
        // Random starting z rotation in the range 0 to 360.
        setZRot(this.m_9236_().f_46441_.m_188501_() * 360.0F);
    }
    @Override
    protected MovementEmission m_142319_() {
        return MovementEmission.NONE;
    }
    @Override
    protected boolean m_5603_(Entity e) {
        return super.m_5603_(e);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar)
    {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return cache;
    }

    @Override
    public boolean isThroughLiquid() {
        return true;
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);

        // Impact effects run only when f_46443_ is false: two particles per player, a sound at
        // volume 1, then removal.
        if (!this.m_9236_().f_46443_) {
            if (this.m_9236_() instanceof ServerLevel serverLevel){
                List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
                for (ServerPlayer player: players ) {
                    serverLevel.m_8624_(player, ParticleTypes.f_123813_,true, this.m_20185_(), this.m_20186_(), this.m_20189_(),2, 0.1, 0.1, 0.1,0.0);
                }
            }
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 0.5F);
            this.m_146870_();
        }
    }

    @Override
    public boolean m_20068_() {
        return true;
    }
    @Override
    public void m_8119_() {
        super.m_8119_();
        // zRotO is set from zRot at the start of each tick. Nothing here changes zRot after
        // construction or loading, so the two stay equal.
        this.zRotO = this.zRot;

        if (!this.m_9236_().f_46443_) {
            setTick(getTick()+1);

            // Pitch is a random float times 2, so it lies between 0 and 2.
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.SUISHIN.get(), SoundSource.PLAYERS, 1f, (this.m_9236_().f_46441_.m_188501_() * 2.0f));

            float knock = 0.2F;
            float range = 3;
            int max = 30;

            // DAMAGE is called on every tick for the area within range 3 of the projectile, with
            // knockback 0.2, getDamage() and the damage-type string shown.
            DamageMath.DAMAGE(this, this.m_9236_(),this.m_20185_() , this.m_20186_(), this.m_20189_(), getDamage(), knock, range, "斬撃", 1);

            // The test is strictly greater than 30, so the projectile is removed on the 31st tick.
            if (getTick() > max){
                this.m_146870_();
            }
        }
    }
    /**
     * Synced float that defaults to 1.0 and is saved under MHC_Scale.
     */
    public static final EntityDataAccessor<Float> SCALE = SynchedEntityData.m_135353_(Ab_Kamaitachi.class, EntityDataSerializers.f_135029_);
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SCALE, 1.0f);
    }
    public float getScale() {
        return this.f_19804_.m_135370_(SCALE);
    }
    public void setScale(float pScale) {
        this.f_19804_.m_135381_(SCALE, pScale);
    }
    public float zRotO;
    private float zRot;

    public float getZRot() {
        return zRot;
    }

    public void setZRot(float zRot) {
        this.zRot = zRot;
    }
    @Override
    protected void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128350_("MHC_Scale",this.getScale());
        nbt.m_128350_("MHC_ZRot",this.getZRot());
    }
    @Override
    protected void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        this.setScale(nbt.m_128457_("MHC_Scale"));
        this.setZRot(nbt.m_128457_("MHC_ZRot"));
    }
}
