/*
 * Meteor is a summoned falling object that waits while its player owner has START, then drops and
 * deals impact damage scaled by how far it has fallen. The m_7840_ override accumulates f_19789_
 * from negative movement and clears it on the ground. m_8119_ turns that accumulated value into
 * the damage amount while the object moves downward. After five counted ticks it forces a downward
 * speed of 3. On its first grounded tick it plays a one-time sound and particle burst, guarded by
 * the sync tick. It ends after 100 grounded calls, and its push and collision hooks are
 * overridden.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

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

public class Meteor extends OBJEntity implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * f_22276_ is 500 and f_22279_ is 0, so the attributes contribute no movement of their own.
	 */
	public static AttributeSupplier setAttributes() {
		return MHCEntity.m_21552_().m_22268_(Attributes.f_22276_, 500.0D).m_22268_(Attributes.f_22279_, 0.0D).m_22265_();
	}

	public Meteor(EntityType<? extends MHCEntity> entityType, Level world) {
		super(entityType, world);
	}

	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		AnimationController controller = event.getController();
		controller.setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.PLAY_ONCE));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource damageSourceIn) {
		return null;
	}

	@Override
	protected SoundEvent m_5592_() {
		return null;
	}

	@Override
	protected float m_6121_() {
		return 1.0f;
	}

	IEntityData prop = CapabilityRegistry.get(this);

	/**
	 * f_19789_ only grows when the argument is negative and resets whenever onGround is true. For
	 * example, two calls with -3 leave it at 6, so a downward hit in m_8119_ deals 3 × 6 = 18.
	 */
	@Override
	protected void m_7840_(double fallDistance, boolean onGround, BlockState state, BlockPos pos) {
		if (onGround)
			this.f_19789_ = 0.0f;
		else if (fallDistance < 0.0)
			this.f_19789_ -= (float) fallDistance;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!m_9236_().f_46443_) {
			LivingEntity owner = getOwner();
			if (owner != null) {
				// While a player owner has START, the object is held at an upward velocity of 0.5
				// and the drop tick does not advance, so the fall is delayed for as long as the
				// effect lasts.
				if (owner instanceof Player && owner.m_21023_(ModEffects.START)) {
					m_20334_(0.0, 0.5, 0.0);
				} else {
					// Damage is applied on every call with negative vertical velocity, using three
					// times the accumulated f_19789_. It is therefore zero right after any
					// grounded call.
					if (m_20184_().f_82480_ < 0.0)
						DamageMath.DAMAGE(this, m_9236_(), m_20185_(), m_20186_(), m_20189_(), 3.0f * (this.f_19789_), 1.0, 6.0, "打撃", -1);
					setTick(getTick() + 1);
					// From the fifth counted call on, the downward velocity of 3 is re-forced each
					// time, and f_19794_ and m_20242_ are cleared so the fall is not suspended.
					if (getTick() >= 5) {
						m_20334_(0.0, -3.0, 0.0);
						f_19794_ = false;
						m_20242_(false);
					}
					// The landing burst needs a grounded state after tick 5 and a sync tick of 0.
					// Setting the sync tick to 1 afterwards makes it fire once per meteor.
					if ((getSyncTick() == 0) && m_20096_() && getTick() > 5) {
						m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0f, (float) (1.0 + Math.random()));
						if (m_9236_() instanceof ServerLevel serverLevel) {
							List<ServerPlayer> players = serverLevel.m_6907_();
							for (ServerPlayer serverPlayer : players)
								serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, m_20185_(), m_20186_(), m_20189_(), 100, 0.4, 0.4, 0.4, 0.2);

						}
						setSyncTick(1);
					}
				}
			}
			// This count runs even without an owner and only on grounded calls, which need not be
			// consecutive. The meteor ends on the 100th one.
			if (m_20096_()) {
				setSkillTick(getSkillTick() + 1);
				if (getSkillTick() >= 100)
					m_146870_();
			}
		}
	}

	/**
	 * The empty bodies of this method and the next stop the parent's handling of other entities
	 * touching this one.
	 */
	@Override
	public void m_7334_(Entity entity) {
	}

	@Override
	protected void m_7324_(Entity entity) {
	}

	@Override
	public boolean m_5829_() {
		return true;
	}

	/**
	 * The result simply follows m_6084_() for every entity passed in.
	 */
	@Override
	public boolean m_7337_(Entity entity) {
		return m_6084_();
	}

}
