/*
 * Controls a purple flame energy entity tied to an owner, which first follows that owner and then
 * travels while breaking blocks and hurting anything nearby. While the level's f_46443_ is false,
 * each call to m_8119_ calls m_146870_ when there is no owner or m_6084_ is false, and otherwise
 * shows particles to every ServerPlayer in the level. When the owner has a current skill and the
 * counter is still 0, it is kept pinned above the owner; after that, each call counts up, breaks
 * blocks, plays a sound, sets motion from stored x_power, y_power and z_power values, and deals
 * damage. It is removed after 200 counted calls.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.particle.Flame.FlameParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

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

public class AllForOne_Energy extends OBJEntity  implements GeoEntity
{
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Attribute values for this entity; f_22276_ is set to 999 and the other two listed attributes
     * to 0.
     */
    public static AttributeSupplier setAttributes()
    {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 999.0).m_22268_(Attributes.f_22284_,0.0)
                .m_22268_(Attributes.f_22285_,0.0)
                .m_22265_();
    }
    public AllForOne_Energy(EntityType<? extends MHCEntity> entityType, Level world)
    {
        super(entityType, world);
        CapabilityRegistry.get(this);
    }


    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event)
    {
        AnimationController controller = event.getController();

        controller.setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers)
    {
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache()
    {
        return cache;
    }


    @Override
    public boolean m_6469_(DamageSource damageSource, float damage)
    {
        // Returns false for every source and amount, so incoming hits are refused.
        return false;
    }
    @Override
    public boolean m_20068_()
    {
        return true;
    }
    @Override
    public void m_8119_()
    {
        super.m_8119_();
        CapabilityRegistry.get(this);

        if (!this.m_9236_().f_46443_)
        {
            double x = this.m_20185_();
            double y = this.m_20186_();
            double z = this.m_20189_();
            if (this.getOwner() !=null)
            {
                if(this.m_6084_())
                {
                    // Particle spread per axis is 0.3 × m_6134_ and the count is 10 × m_6134_; at
                    // m_6134_ 2 that is 0.6 and 20 particles.
                    float size = 0.3f * this.m_6134_();
                    if(this.m_9236_() instanceof ServerLevel _level)
                    {
                        List<ServerPlayer> playerList = _level.m_6907_();
                        for (ServerPlayer serverPlayer : playerList)
                        {
                            // Sent to each player on its own, with the flag set to true, rather
                            // than as one broadcast.
                            _level.m_8624_(serverPlayer,new FlameParticleOptions(ParticleColor.PURPLE,this.m_6134_()*0.3f ), true, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2f,this.m_20189_(),(int) (10 * this.m_6134_()), size, size, size, 0.1);
                        }
                    }
                    final LivingEntity owner = this.getOwner() != null ? this.getOwner() : this;
                    // Pinning only happens while the counter is 0; once it has advanced, the
                    // entity keeps moving even if the owner's skill is still active.
                    if(!SkillMath.getNowSkill(owner).isEmpty()&&getTick()==0)
                    {
                        // Places the entity above the owner at m_20188_ plus half of m_6134_,
                        // keeping it with the owner until release.
                        this.m_6027_(owner.m_20185_(), owner.m_20188_() + this.m_6134_()/2f, owner.m_20189_());
                    }
                    else
                    {
                        setTick(getTick() + 1);
                        // Break size is m_6134_ truncated plus 1, with half the entity's damage;
                        // m_6134_ 2.7 gives size 3.
                        SkillMath.Break(owner, Mth.m_14107_(x), Mth.m_14107_(y + this.m_20206_() / 2f), Mth.m_14107_(z), (int) this.m_6134_() + 1, this.getDamage()*0.5f, false);
                        this.m_9236_().m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, this.m_9236_().f_46441_.m_188501_() * 2f);
                        final var x_vec = this.getPersistentData().m_128459_("x_power");
                        final var y_vec = this.getPersistentData().m_128459_("y_power");
                        final var z_vec = this.getPersistentData().m_128459_("z_power");
                        final var speed = 0.3;
                        // The stored power values are scaled by 0.3 and set as motion every call,
                        // so the direction stays fixed after release.
                        this.m_20334_(x_vec * speed, y_vec * speed, z_vec * speed);
                        // Damage radius is 3 × m_6134_, centred half the entity's height above its
                        // feet.
                        DamageMath.DAMAGE(this,m_9236_(),x,y + this.m_20206_() / 2f,z,this.getDamage(),0.2,3.0F*this.m_6134_(),"光",-1);
                    }
                }
                else this.m_146870_();
            }
            else this.m_146870_();
            // The limit applies only to counted calls, so the time spent pinned to the owner does
            // not count toward the 200.
            if(getTick()>=200) this.m_146870_();
        }
    }
}
