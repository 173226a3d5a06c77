/*
 * A projectile whose behaviour is chosen by a synced string type: "normal", "koku",
 * "heart_beat_wall" or "sound_wave". On each tick where f_46443_ is false, it advances a tick
 * counter and picks an area scale and a lifetime from the type. It then calls DamageMath.DAMAGE
 * around itself, sends punch particles to each player, and calls m_146870_ once the lifetime is
 * reached. On a block hit, a "normal" projectile bounces by reflecting its velocity, and every
 * other type ends. The type is written to and read from NBT under "MHC_ProjectileType".
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;

import java.util.List;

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

public class Ab_Onpa extends ModProjectile implements GeoEntity{
    /**
     * Synced string that selects the behaviour. It is registered empty in m_8097_, so an unset
     * type matches no branch and uses scale 1 and lifetime 15.
     */
    public static final EntityDataAccessor<String> TYPE = SynchedEntityData.m_135353_(Ab_Onpa.class, EntityDataSerializers.f_135030_);

    public Ab_Onpa(EntityType<? extends Projectile> EntityType, Level level) {
        super(EntityType, level);
    }
    @Override
    protected MovementEmission m_142319_() {
        return MovementEmission.NONE;
    }
    @Override
    protected boolean m_5603_(Entity p_36842_) {
        return super.m_5603_(p_36842_);
    }
    //================================================================
//GECKOLIB
//===============================================================
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Always sets the looping idle animation and continues, whatever the state.
     */
    public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A single controller with 0 transition ticks, driven by predicate.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }
    @Override
    public boolean isThroughLiquid(){
        return true;
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected void m_6532_(HitResult p_37260_) {
        super.m_6532_(p_37260_);
    }

    @Override
    protected void m_8060_(BlockHitResult p_36757_) {
        super.m_8060_(p_36757_);

        // Only "normal" bounces. Any other type, including the empty default, calls m_146870_ on
        // its first block hit.
        if(getProjectileType().equals("normal")){
            Vec3 velocity = m_20184_();
            // The hit face direction from m_82434_ is turned into a vector that serves as the
            // surface normal for the reflection.
            Vec3 normal = Vec3.m_82528_(p_36757_.m_82434_().m_122436_());
            Vec3 newVelocity = calculateReflection(velocity, normal);
            m_20256_(newVelocity);
        }
        else{
            m_146870_();
        }
    }
    /**
     * Depends only on its two arguments, so a bounce carries no state from earlier hits.
     */
    private Vec3 calculateReflection(Vec3 velocity, Vec3 normal) {
        return velocity.m_82546_(normal.m_82490_(2 * velocity.m_82526_(normal)));
    }

    //================================================================
//Status設定
//===============================================================
    public boolean m_20068_() {return true;}
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counting, damage, particles and the lifetime check all run only when f_46443_ is false.
        if(!(this.m_9236_().f_46443_)){

            // The counter is incremented before the lifetime test, so the first tick already
            // counts as 1.
            setTick(getTick() + 1);
            // Defaults for any type not listed below: area scale 1 and a lifetime of 15 ticks.
            float size = 1;
            int death = 15;

            if(getProjectileType().equals("normal")){
                // The sound plays on every tick, with pitch 0.5 plus 1.0 times m_188501_.
                m_9236_().m_6263_(null,m_20185_(),m_20186_(),m_20189_(),SoundEvents.f_11913_, SoundSource.PLAYERS, 1f, 0.5f + m_9236_().f_46441_.m_188501_()* 1.0F);
                // The lifetime scales with damage and is truncated. Damage 7.5 gives 15 ticks and
                // 2.4 gives 4. Damage below 0.5 gives 0, so the projectile ends after its first
                // tick.
                death = (int)(getDamage() * 2f);
            }
            else if(getProjectileType().equals("koku")){

                death = 5;
            }
            else if(getProjectileType().equals("heart_beat_wall")){
                size = 2;
                death = 5;
            }
            else if(getProjectileType().equals("sound_wave")){
                // The scale grows with age. At tick 10 it is 1 + 10 × 0.1 = 2, and it reaches 2.5
                // at tick 15, when the default lifetime ends it.
                size = 1 + getTick() * 0.1f;
            }
            // This runs before the lifetime check, so the final tick still deals damage. The area
            // argument is size × 3, for example 6 for heart_beat_wall.
            DamageMath.DAMAGE(this,this.m_9236_(),m_20185_(),m_20186_() ,m_20189_(),getDamage(),0.3,size * 3,"振動", -1);

            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for(ServerPlayer player : players){
                    // Sends one call per player, carrying the negated m_146908_ and m_146909_
                    // values and the current size.
                    serverLevel.m_8624_(player, new PunchParticleOptions(- m_146908_(), - m_146909_(), size), true, m_20185_(), m_20186_(), m_20189_(), 1, 0.1, 0.1, 0.1, 0);
                }
            }

            // Uses >= rather than ==, so a lifetime already passed, such as 0 for very low damage,
            // still ends it.
            if(getTick() >= death){
                m_146870_();
            }
        }
    }
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The type starts empty. Callers must call setProjectileType after creation for any typed
        // branch to apply.
        this.f_19804_.m_135372_(TYPE, "");
    }
    public String getProjectileType() {
        return this.f_19804_.m_135370_(TYPE);
    }
    public void setProjectileType(String projectileType) {
        this.f_19804_.m_135381_(TYPE, projectileType);
    }
    @Override
    protected void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128359_("MHC_ProjectileType", getProjectileType());
    }
    @Override
    protected void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // Reads back the same key that m_7380_ writes.
        setProjectileType(compoundTag.m_128461_("MHC_ProjectileType"));
    }
}
