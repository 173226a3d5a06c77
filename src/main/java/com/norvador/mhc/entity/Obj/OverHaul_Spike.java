/*
 * Ten-times-scale spike that stays where it is placed, hits once, then waits and breaks. Knockback
 * and move calls are ignored. On its first server tick it plays a sound and calls
 * DamageMath.DAMAGE once, then freezes and counts up to 40. At 40 it removes itself with a rock
 * sound and 20 block particles for each player. While the owner has the ModEffects.START effect,
 * the counter is held at 1 after the hit, so the wait begins only when the effect ends. All tick
 * work, removal included, needs an owner and a living spike on the server.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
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

public class OverHaul_Spike extends OBJEntity implements GeoEntity {

    /**
     * Only one attribute is overridden, set to 10, on top of the MHCEntity defaults.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 10)
                .m_22265_();
    }

    /**
     * Empty, so knockback of any strength or direction leaves the spike in place.
     */
    public void m_147240_(double x, double y, double z) {}

    /**
     * Empty, so move requests of every MoverType are dropped and the position never changes
     * through this path.
     */
    @Override
    public void m_6478_(MoverType movementType, Vec3 movement) {}
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // The scale of 10 is written into the capability data on the server only, when the spike
        // joins the world.
        if (!m_9236_().f_46443_) {
            IEntityData prop = CapabilityRegistry.get(this);
            prop.setScale(10f);
        }
    }

    /**
     * One animation cache per spike instance, returned to GeckoLib by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public OverHaul_Spike(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        CapabilityRegistry.get(this);
    }


    //アニメーション設定
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {

        // The same looping idle is set on every call and CONTINUE is returned, so the spike always
        // animates.
        AnimationController controller = event.getController();
        controller.setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller",
                0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean m_5829_() {
        return true;
    }

    @Override
    public boolean m_7337_(Entity entity) {
        // Collision depends only on this spike being alive.
        return this.m_6084_();
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        // This damage type is refused with false; the others go through the parent's handling.
        if (damageSource.m_276093_(DamageTypes.f_268612_)) {
            return false;
        }
        return super.m_6469_(damageSource, damage);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        CapabilityRegistry.get(this);
        f_19794_ = true;

        if (!m_9236_().f_46443_ && getOwner() != null && m_6084_() ) {
            // A counter of 0 marks the first server tick: the sound and the single damage call at
            // mid height happen once, and the counter moves to 1.
            if(getTick() == 0){
                m_9236_().m_6263_(null, m_20185_(),
                        m_20186_(), m_20189_(),
                        SoundEvents.f_11913_,
                        SoundSource.PLAYERS, 3.0F, 1.0F);
                DamageMath.DAMAGE(this, m_9236_(),
                        m_20185_(),
                        m_20186_() + m_20206_() / 2f,
                        m_20189_(), getDamage(),
                        .2, 3,
                        "衝撃波", 2);
                setTick(getTick()+1);
            }else {m_20334_(0,0,0);}

            // This second increment means a normal first tick goes 0 to 2. If the owner has START,
            // the counter stays at 1 until the effect ends, and from 2 onward it always rises.
            // Without START, the count after n ticks is n+1, so removal comes on the 39th tick.
            if(!getOwner().m_21023_(ModEffects.START) || getTick() > 1) {
                setTick(getTick()+1);
            }

            // Reached only through the owner-and-alive check above, so the spike is removed only
            // while it still has an owner.
            if (getTick() >= 40) {
                m_9236_().m_6263_(null, m_20185_(),
                        m_20186_() + m_20206_() / 2f, m_20189_(), ModSounds.ROCK.get(),
                        SoundSource.PLAYERS, 1.0F, m_9236_().f_46441_.m_188501_() * 2.0F);

                if (m_9236_() instanceof ServerLevel serverLevel){
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer player : players)  {

                        // The force flag is on, with 20 particles and a fixed spread of 0.2 that
                        // does not scale with the spike's size.
                        serverLevel.m_8624_(player,
                                new BlockParticleOption(ParticleTypes.f_123794_,
                                        Blocks.f_50122_.m_49966_()),
                                true,m_20185_(),
                                m_20186_() + m_20206_() / 2f,
                                m_20189_(), 20,
                                .2, .2,
                                .2, 0.5);
                    }
                }



                // Removal comes after the sound and particles, which still read this spike's
                // position.
                this.m_146870_();
            }
        }
    }
}
