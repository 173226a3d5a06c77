/*
 * Earth pillar that launches upward, hits, holds still and then breaks apart. For the first six
 * counted ticks it plays a sound, sets its upward velocity to 5 and calls DamageMath.DAMAGE at the
 * top of its box on each tick. After that it holds still until the counter reaches 200, when it
 * removes itself with a rock sound and a burst of block particles for every player in the level.
 * Velocity reads and writes are gated on maxtick so the launch ends cleanly. One damage type is
 * refused, and the GeckoLib controller loops a single idle animation.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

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

public class NewOrder_Earth extends OBJEntity implements GeoEntity {

    /**
     * Starts from the shared MHCEntity attribute set and overrides four attributes with 1000, 30,
     * 30 and 100.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 1000.0D)
                .m_22268_(Attributes.f_22284_, 30.0D)
                .m_22268_(Attributes.f_22285_, 30.0D)
                .m_22268_(Attributes.f_22278_, 100)
                .m_22265_();
    }

    /**
     * Created once per instance and handed back by getAnimatableInstanceCache, so GeckoLib keeps
     * separate animation state for each pillar.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public NewOrder_Earth(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
    }



    //アニメーション設定
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {

        // The controller calls this repeatedly; each call reapplies the same looping idle and
        // returns CONTINUE, so the animation never stops.
        AnimationController controller = event.getController();
        controller.setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 starts the idle without blending from a previous pose.
        controllers.add(new AnimationController<>(this, "controller",
                0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Left empty, so touching another entity triggers nothing from this side.
     */
    @Override
    protected void m_7324_(Entity entity) {}

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_5829_() {
        return true;
    }

    @Override
    public boolean m_7337_(Entity entity) {
        // The answer depends only on whether this pillar is alive, never on the other entity.
        return this.m_6084_();
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float damage) {
        // This one damage type returns false before the parent runs; every other source goes on to
        // super.
        if (damageSource.m_276093_(DamageTypes.f_268612_)) {
            return false;
        }
        return super.m_6469_(damageSource, damage);
    }


    /**
     * Length of the launch phase, compared against getTick(); values 1 through 6 count as
     * launching if the counter starts at 0.
     */
    int maxtick = 6;

    @Override
    public Vec3 m_20184_(){
        // Once the age field f_19797_ reaches maxtick, zero velocity is reported whatever is
        // stored.
        return f_19797_ >= maxtick ? Vec3.f_82478_ : super.m_20184_();
    }

    @Override
    public void m_20256_(Vec3 motion) {
        // Writes are accepted only while getTick() is at most maxtick, so nothing can set the
        // pillar moving again after the launch.
        if(getTick() <= maxtick){super.m_20256_(motion);}
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_5834_();  //ここは残す
        f_19794_ = true;

        CapabilityRegistry.get(this);

        // Everything below runs on the server only; the client side just animates.
        if (!m_9236_().f_46443_) {

            // The counter advances every server tick, even with no owner or after death, so the
            // removal at 200 still happens.
            setTick(getTick()+1);
            if (getOwner() != null && m_6084_() ) {

                // During the launch phase the sound and the upward velocity of 5 are reapplied
                // every tick, and damage is aimed at y plus m_20206_, the top of the box.
                if (getTick() <= maxtick) {
                    m_9236_().m_6263_(null, m_20185_(),
                            m_20186_(), m_20189_(),
                            SoundEvents.f_11913_,
                            SoundSource.PLAYERS, 3.0F, 1.0F);
                    m_20334_(0D, 5D, 0D);
                    DamageMath.DAMAGE(this, m_9236_(), m_20185_(),
                            m_20186_() + m_20206_(),
                            m_20189_(), getDamage(),2, m_20205_() * 2f, "打撃", 2);
                } else {
                    m_20256_(Vec3.f_82478_);
                }
            }

            // From counted tick 200 the pillar is removed, and the closing sound and particles use
            // its last position.
            if (getTick() >= 200) {
                this.m_146870_();
                m_9236_().m_6263_(null, m_20185_(),
                        m_20186_() + m_20206_() / 2f, m_20189_(), ModSounds.ROCK.get(),
                        SoundSource.PLAYERS, 2.0F, 1.0F);

                if (m_9236_() instanceof ServerLevel serverLevel){
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    // Each player gets the particles separately with the force flag on: 1000
                    // particles spread over 0.2 of the box width and height.
                    for (ServerPlayer player : players)  {

                        serverLevel.m_8624_(player,
                                new BlockParticleOption(ParticleTypes.f_123794_,
                                        Blocks.f_50122_.m_49966_()),
                                true,m_20185_(),
                                m_20186_() + m_20206_() / 2f,
                                m_20189_(), 1000,
                                m_20205_() * 0.2,
                                m_20206_() * 0.2,
                                m_20205_() * 0.2, 0.5);
                    }
                }
            }
        }
    }
}
