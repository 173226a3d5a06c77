/*
 * Ice pillar that moves upward on its opening tick, can launch its owner, then holds still until a
 * 400-tick limit removes it with a burst of block particles. Its three attribute values grow with
 * m_6134_() in the constructor. It ignores four damage types and takes triple damage from three
 * others. On the server, m_8119_ drives everything from the shared tick counter. While the counter
 * is at most 1, it plays the ice sound, sets upward motion and deals area damage scaled by
 * m_6134_(); every later tick while alive zeroes its motion.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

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

public class Ice extends OBJEntity implements GeoEntity {
    /**標準話モデル用*/
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22284_, 0)
                .m_22268_(Attributes.f_22285_, 0)
                .m_22265_();
    }

    public Ice(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        CapabilityRegistry.get(this);
		// Each attribute gets m_6134_() times a factor added to its current value. If m_6134_()
		// returns 1.5, the 30, 0 and 0 from setAttributes become 45, 15 and 7.5.
		this.m_21051_(Attributes.f_22276_).m_22100_(this.m_21172_(Attributes.f_22276_) + this.m_6134_()*10f);
		this.m_21051_(Attributes.f_22284_).m_22100_(this.m_21172_(Attributes.f_22284_) + this.m_6134_()*10f);
		this.m_21051_(Attributes.f_22285_).m_22100_(this.m_21172_(Attributes.f_22285_)+ this.m_6134_()*5f);
    }

    private <T extends GeoAnimatable> PlayState predicate(final AnimationState<T> event) {
        final AnimationController controller = event.getController();
        controller.setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    @Override
    public boolean m_5829_() {
        // Unconditionally true, unlike m_7337_ below, which follows m_6084_().
        return true;
    }
    
    @Override
    public boolean m_7337_(Entity target) {
        return m_6084_();
    }
    
    @Override
    public boolean m_6469_(final DamageSource damageSource, final float amount) {
    	float damage = amount;

        // These four types are ignored outright. Returning false skips the superclass, and
        // f_19864_ is left untouched.
        if (damageSource.m_276093_(DamageTypes.f_268612_) ||
        		damageSource.m_276093_(DamageTypes.f_268585_) ||
        		damageSource.m_276093_(DamageTypes.f_268613_) ||
        		damageSource.m_276093_(DamageTypes.f_268722_)) {
        	return false;
        }
        // These three types deal triple damage; for example, 4 becomes 12 before it is handed to
        // the superclass.
        if (damageSource.m_276093_(DamageTypes.f_268468_) ||
        		damageSource.m_276093_(DamageTypes.f_268631_) ||
        		damageSource.m_276093_(DamageTypes.f_268546_)) {
            damage *= 3.0f;
        }
    	// Cleared on every accepted hit, before the superclass handles the possibly tripled
    	// amount.
    	this.f_19864_ = false;
        return super.m_6469_(damageSource, damage);
    }
    
    public void m_8119_() {
    	super.m_8119_();
    	CapabilityRegistry.get(this);
    	// Set on every tick on both sides, before the server-only block.
    	this.f_19794_ = true;
    	if(!m_9236_().f_46443_) {
    		setTick(getTick()+1);
    		if(m_6084_()) {
    			// The push and damage happen only while the counter is at most 1. After that, each
    			// tick while alive sets motion to zero, so the pillar stays where the first push
    			// left it.
    			if(getTick() <= 1) {
    				// Launching the owner needs m_6134_() to equal exactly 1.5 (a float
    				// comparison) and the owner within 1.5 blocks. The owner keeps its horizontal
    				// velocity and gets 0.8 upward.
    				if(m_6134_()==1.5f && getOwner() != null) {
    					if(getOwner().m_20270_(this)<=1.5) {
    				        if(getOwner() instanceof Player player) {
    				        	// Player owners receive the new velocity in an SMovementPacket
    				        	// that carries their entity id and is sent only to them. Other
    				        	// owners have it set directly.
    				        	WyNetwork.sendTo( new SMovementPacket(player.m_19879_(), getOwner().m_20184_().f_82479_, 0.8, getOwner().m_20184_().f_82481_),player);
        				    	}else {
        				    		getOwner().m_20334_(getOwner().m_20184_().f_82479_, 0.8, getOwner().m_20184_().f_82481_);	
        				    	}
        				}
    				}

    				m_9236_().m_6263_(null,m_20185_(),m_20186_(),m_20189_(), ModSounds.ICE.get(), SoundSource.PLAYERS, 1, 1);
        		
    				m_20334_(0,1,0);
    				// Damage is getDamage() × (1 + 0.1 × m_6134_()), with 2 × m_6134_() as the
    				// last numeric argument. At 1.5 that gives 1.15 × damage and 3.
    				DamageMath.DAMAGE(this, m_9236_(), m_20185_(), m_20186_() + m_20206_() / 2.0f, m_20189_(), getDamage()*(1+0.1*m_6134_()), 0.2, 2f*m_6134_(),"",-1);
    			}else {
    				m_20334_(0,0,0);
    			}
	    		
    		}
    		// Reached whether or not the pillar is alive, because this check sits outside the
    		// m_6084_() branch. Removal comes first, and the sound and particles after it still
    		// use the current position.
    		if( getTick() >= 400) {
    			m_146870_();
    			
    			// Pitch is a random value times 2, so the shatter sound varies each time.
    			m_9236_().m_6263_(null,m_20185_(), m_20186_()+this.m_20206_() / 2.0f, m_20189_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 2F, m_9236_().f_46441_.m_188501_()*2F);
    		
    			final float size = m_6134_();
    			
    			if (m_9236_() instanceof ServerLevel serverLevel) {
					final List<ServerPlayer> players = serverLevel.m_6907_();
					
					for (final ServerPlayer player : players) {

						// Particle count scales with m_6134_(); at 1.5 it is (int)75 = 75. The
						// spread is a fifth of the entity's width and height.
						serverLevel.m_8624_(player,new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50126_.m_49966_()), true, this.m_20185_(), m_20186_()+this.m_20206_() / 2.0f, m_20189_(), (int)(50f*size) , m_20205_()*0.2,m_20206_()*0.2, m_20205_()*0.2, 0.5);
					}
    			}
    		}
    	}
    }
}
