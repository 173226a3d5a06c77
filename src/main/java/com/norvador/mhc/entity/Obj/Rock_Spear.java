/*
 * Implements a GeckoLib-animated projectile that, when it hits something, plays ModSounds.ROCK at
 * a random pitch, sends a burst of block particles to every player of the ServerLevel, and removes
 * itself. If it hits nothing, it removes itself once its tick counter reaches 40. Both the hit
 * handling and the counter run only while the level's f_46443_ flag is false.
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
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.HitResult;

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

public class Rock_Spear extends ModProjectile implements GeoEntity {
    public Rock_Spear(EntityType<? extends Rock_Spear> type, Level world) {
        super(type, world);
    }

    /**
     * Builds the spear for a given entity. It passes that entity to m_5602_ and places the spear
     * at the entity's x and z, with y raised by the entity's m_20192_ value.
     */
    public Rock_Spear(Level world, LivingEntity entity) {
        super(ModEntityType.ROCK_SPEAR.get(), world);
        this.m_5602_(entity);
        this.m_6027_(entity.m_20185_(), entity.m_20186_() + (double)entity.m_20192_(), entity.m_20189_());
    }

    protected void m_6532_(HitResult hitResult) {
        // The parent's hit handling runs first. The spear is removed at the end of the block
        // below, so its first handled hit ends its life.
        super.m_6532_(hitResult);
        if (!this.m_9236_().f_46443_) {
            // The pitch is a random float multiplied by 2.0, so it varies from hit to hit. The
            // sound and particles are placed at mid-height, that is y plus half of m_20206_.
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + (double)(this.m_20206_() / 2.0F), this.m_20189_(), ModSounds.ROCK.get(), SoundSource.PLAYERS, 1.0F, this.m_9236_().f_46441_.m_188501_() * 2.0F);
            if (this.m_9236_() instanceof ServerLevel) {
                ServerLevel serverWorld = (ServerLevel)this.m_9236_();
                List<ServerPlayer> players = serverWorld.m_6907_();

                // Each player is passed to m_8624_ with the default state of Blocks.f_50122_ as
                // the particle and the arguments 20, 0.2, 1.0, 0.2 and 0.5.
                for (ServerPlayer player : players) {
                    serverWorld.m_8624_(player, new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50122_.m_49966_()), true, this.m_20185_(), this.m_20186_() + (double)(this.m_20206_() / 2.0F), this.m_20189_(), 20, 0.2, 1.0, 0.2, 0.5);
                }
            }

            this.m_146870_();
        }

    }


    protected void m_8097_() {
        super.m_8097_();
    }

    /**
     * The counter rises by one per call, so after 40 calls the spear is removed even if it never
     * hit anything.
     */
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            this.setTick(this.getTick() + 1);
            if(this.getTick() >=40){
                this.m_146870_();
            }
        }

    }

    /**
     * Each entity gets one SingletonAnimatableInstanceCache, which is returned by
     * getAnimatableInstanceCache.
     */
    private AnimatableInstanceCache cache= new SingletonAnimatableInstanceCache(this);
    /**
     * Always sets the looping idle clip and returns CONTINUE, so the spear's animation never
     * changes.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 starts the idle clip without blending.
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
