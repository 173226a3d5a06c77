/*
 * A short-lived projectile. On the side where f_46443_ is false, it counts ticks and calls
 * m_146870_ at 40, and any hit also calls m_146870_ there. Removal plays ModSounds.ROCK and sends
 * block particles at the projectile's mid-height, then defers to super. One GeckoLib controller
 * loops its idle animation.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.sound.ModSounds;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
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

public class Ab_Rock_Spear extends ModProjectile implements GeoEntity{
    public Ab_Rock_Spear(EntityType<? extends Ab_Rock_Spear> type, Level world) {
        super(type, world);
    }

    /**
     * Creates a ROCK_SPEAR for the given entity. It records that entity through m_5602_ and places
     * the spear at the entity's x and z, with y raised by m_20192_.
     */
    public Ab_Rock_Spear(Level world, LivingEntity player) {
        super(ModEntityType.ROCK_SPEAR.get(), world);
        m_5602_(player);
        m_6027_(player.m_20185_(), player.m_20186_()+player.m_20192_() , player.m_20189_());
    }
    @Override
    protected void m_6532_(HitResult p_37260_) {
        super.m_6532_(p_37260_);
        // Ending on a hit is limited to the side where f_46443_ is false, matching the tick
        // counter below.
        if(this.m_9236_().f_46443_ == false){
            m_146870_();
        }
    }
    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if(!(this.m_9236_().f_46443_)){
            setTick(getTick() + 1);
            // With one increment per tick, the lifetime is 40 ticks unless a hit ends it sooner.
            if(getTick() >= 40){
                m_146870_();
            }
        }
    }
    @Override
    public void m_142687_(RemovalReason p_146834_) {
        // The sound call has no f_46443_ guard, so it runs on both sides. Its pitch is m_188501_ ×
        // 2.0, and it plays at half of m_20206_ above the base.
        this.m_9236_().m_6263_(null,m_20185_(),m_20186_() + m_20206_()/2,m_20189_(),ModSounds.ROCK.get(), SoundSource.PLAYERS, 1f, this.m_9236_().f_46441_.m_188501_() * 2.0F);
        // Particles go out only from a ServerLevel: 20 Blocks.f_50122_ particles per player, with
        // 0.2 spread, at the same mid-height as the sound.
        if(this.m_9236_() instanceof ServerLevel serverLevel){
            List<ServerPlayer> players = serverLevel.m_6907_();
            for(ServerPlayer player : players){
                serverLevel.m_8624_(player, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50122_.m_49966_()), true, m_20185_(), m_20186_() + m_20206_()/2, m_20189_(), 20, 0.2, 0.2, 0.2, 0.5);
            }
        }
        // super is called after the effects, so they use the position the spear had at removal.
        super.m_142687_(p_146834_);
    }
    //================================================================
//GECKOLIB
//===============================================================
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Always loops the idle animation. Being private does not matter, because the controller
     * reaches it through the method reference.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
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
}
