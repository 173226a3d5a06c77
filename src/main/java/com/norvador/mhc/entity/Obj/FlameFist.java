/*
 * Short-lived fire strike that, on the server, repeats its effects every tick while it has a
 * living owner and then removes itself. Each such tick m_8119_ advances the shared tick counter
 * and sends fire particles to every player in the level: red when getObjType() is "Hell", blue
 * otherwise. It then breaks blocks around its centre, plays two sounds, moves by the velocity
 * stored in its persistent data and deals area damage through DamageMath. The counter reaching 40
 * ends it whether or not the owner is still there. The GeckoLib controller only ever loops a
 * single animation.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.Kosei.Rengo.Dabi;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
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

public class FlameFist extends OBJEntity implements GeoEntity {
    /**标准话模型用 */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Attribute set for the entity type: the base MHCEntity supplier with three attributes
     * overridden to 100, 0 and 0.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0)
                .m_22268_(Attributes.f_22284_, 0)
                .m_22268_(Attributes.f_22285_, 0)
                .m_22265_();
    }

    public FlameFist(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        // The same capability lookup repeats at the top of every m_8119_ call.
        CapabilityRegistry.get(this);
    }

    /**
     * Ignores the animation state and keeps setting one looping clip, so the fist shows the same
     * motion from spawn to removal.
     */
    private <T extends GeoAnimatable> PlayState predicate(final AnimationState<T> event) {
        final AnimationController controller = event.getController();
        controller.setAnimation(RawAnimation.begin().then("animation.hand.6", Animation.LoopType.LOOP));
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
    /**
     * Returns false for every damage source and amount without calling the superclass, so nothing
     * passed here lowers its health; the 40-tick limit is what ends it.
     */
    public boolean m_6469_(DamageSource damageSource, float damage) {
    	return false;
    }
    
    
    public void m_8119_() {
    	super.m_8119_();
    	CapabilityRegistry.get(this);
    	// Everything below runs only when f_46443_ is false, so the counter, effects and removal
    	// are driven from that side alone.
    	if(!m_9236_().f_46443_) {
    		setTick(getTick()+1);

    		// Without an owner the strike only counts down. With an owner and m_6084_() true, the
    		// particles, block breaking, sounds and damage repeat on every tick, not just once.
    		if(getOwner() != null) {
    			if(m_6084_()) {
    				float size = 4;
    				{
    					if (m_9236_() instanceof ServerLevel serverLevel) {
    						
    						final List<ServerPlayer> players = serverLevel.m_6907_();
    						
    						// Particles go to each player separately with the force flag true.
    						// Each send holds 50 particles spread up to 4 blocks on every axis
    						// around the entity's vertical middle.
    						for (final ServerPlayer player : players) {
    							if(getObjType().equals("Hell")) {
    								serverLevel.m_8624_(player, Dabi.fire("red",3), true, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0f, this.m_20189_(), 50, size, size, size, 0.0);
    							}else{
    								serverLevel.m_8624_(player, Dabi.fire("blue",3), true, this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0f, this.m_20189_(), 50, size, size, size, 0.0);
    							}
    						}
    					}
    				}
    				Entity owner = getOwner() != null?getOwner():this;
    				// Break gets 5% of the damage (e.g. 100 gives 5), centred on the block the fist is in.
    				SkillMath.Break(owner, Mth.m_14107_(this.m_20185_()), Mth.m_14107_(this.m_20186_() + this.m_20206_() / 2.0f), Mth.m_14107_(this.m_20189_()), 12, getDamage()*0.05f, true);
    				m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2f, 1f);
    				m_9236_().m_6263_(null,m_20185_(), m_20186_(), m_20189_(), ModSounds.FIRE.get(), SoundSource.PLAYERS,  2f, 1f);
    				
    				// Velocity is reset each tick from the x_power, y_power and z_power values in
    				// persistent data, so the fist keeps a straight line at whatever speed was
    				// stored there.
    				m_20334_(getPersistentData().m_128459_("x_power"), getPersistentData().m_128459_("y_power"), getPersistentData().m_128459_("z_power"));
    				// Area damage is centred at half the entity's height and uses the full
    				// getDamage() value on each tick.
    				DamageMath.DAMAGE(this, m_9236_(), this.m_20185_(), m_20186_() + this.m_20206_() / 2.0f, this.m_20189_(), getDamage(), 1,18, "火",-1);
    			}
    			
    		}
    		
    		// Checked after the increment, so the call that brings the counter to 40 or more
    		// removes the entity. Starting from 0, that is the 40th server tick.
    		if(getTick() >= 40) {
    			m_146870_();
    		}
    	}
    }
}
