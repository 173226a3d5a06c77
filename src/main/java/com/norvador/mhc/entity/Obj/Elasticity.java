/*
 * Defines an owned entity driven by its getSkill() string and a persistent "cnt" counter; m_6469_
 * returns false and motion is pinned to Vec3.f_82478_. Outside f_46443_, each m_8119_ call first
 * calls m_146870_ if the owner has ModEffects.DISABLE, then increments cnt. The "sandwich" skill
 * drives nearby entities downward while cnt is below 185. Any other skill pushes touching entities
 * along m_20154_ with a cooldown kept in getTick(). m_146870_ is called once cnt reaches 200.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SPushPacket;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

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

public class Elasticity extends OBJEntity implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public static AttributeSupplier setAttributes() {
		return MHCEntity.m_21552_().m_22268_(Attributes.f_22276_, 100.0D)
				.m_22268_(Attributes.f_22284_, 0.0D).m_22268_(Attributes.f_22285_, 0.0D).m_22265_();
	}

	public Elasticity(EntityType<? extends MHCEntity> entityType, Level world) {
		super(entityType, world);
	}

	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		AnimationController controller = event.getController();
			// "sandwich" always plays skill2. Otherwise "skill" is set and then replaced by idle
			// when getTick() is 0, so skill shows only during the cooldown after a push.
			if (this.getSkill().equals("sandwich")) {
				controller.setAnimation(RawAnimation.begin().then("skill2", Animation.LoopType.LOOP));
			} else {
				controller.setAnimation(RawAnimation.begin().then("skill", Animation.LoopType.LOOP));
				if (this.getTick() == 0) {
					controller.setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));

				}
			}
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

	public boolean m_6469_(DamageSource damageSource, float damage) {
		return false;
	}

	public boolean m_20068_() {
		return true;
	}

	/**
	 * These three overrides are empty, so those calls have no effect on this entity.
	 */
	public void m_7334_(Entity entityIn) {
	}

	@Override
	protected void m_7324_(Entity entityIn) {
	}

	protected void m_6138_() {
	}

	/**
	 * Both yaw getters read "YROT" from persistent data, so the stored tag decides the returned
	 * value.
	 */
	public float m_146908_() {
		return this.getPersistentData().m_128457_("YROT");
	}

	@Override
	public float m_6080_() {
		return this.getPersistentData().m_128457_("YROT");
	}

	@Override
	public net.minecraft.world.phys.Vec3 m_20184_() {
		return net.minecraft.world.phys.Vec3.f_82478_;
	}

	@Override
	public void m_20256_(Vec3 pDeltaMovement) {
	}

	public void m_8119_() {
		super.m_8119_();
		CapabilityRegistry.get(this);
		if (!this.m_9236_().f_46443_) {
			// DISABLE on the owner ends processing before cnt is incremented.
			if (getOwner() != null && getOwner().m_21023_(ModEffects.DISABLE)) {
				this.m_146870_();

				return;
			}
			// Starting from zero, the sandwich effects run while cnt is 1 to 184, and m_146870_ is
			// called on the call that reaches 200.
			this.getPersistentData()
					.m_128347_("cnt", (this.getPersistentData().m_128459_("cnt") + 1.0D));
			if (this.getSkill().equals("sandwich")) {
				if (this.getPersistentData().m_128459_("cnt") < 185.0D) {
					this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(),
							this.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F,
							(float) (1.0D + Math.random()));
					// Damage and the downward push need a positive getDamage(), while the sound
					// plays on every call below 185.
					if (getDamage() > 0) {
						DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_(),
								this.m_20186_(), this.m_20189_(), getDamage(), 0D, 5D, "", -1);
						List<LivingEntity> entityList = this.m_9236_().m_6443_(
								LivingEntity.class, this.m_20191_().m_82400_(0.5D),
								e -> e != this && e.m_6084_());
						for (LivingEntity entity : entityList) {
							if (entity instanceof Elasticity || entity == getOwner())
								continue;

							this.m_20154_().m_82541_();

							// Push strength is 2 plus the stored "Power"; e.g. Power 3 gives (0,
							// -5, 0).
							double power = (2.0D + this.getPersistentData().m_128459_("Power"));
							net.minecraft.world.phys.Vec3 vec3d = new net.minecraft.world.phys.Vec3(0,
									-power, 0);
							// Players get the (0, -power) push through an SPushPacket sent to that
							// player, while other entities have it set directly.
							if (entity instanceof Player pl) {
								WyNetwork.sendTo(
										new SPushPacket(pl.m_19879_(), 0, -power, 0, ""),
										pl);
							} else {
								entity.m_20256_(vec3d);
							}
						}
					}

				}
			} else {
				float yrot = this.getPersistentData().m_128457_("YROT");
				float xrot = this.getPersistentData().m_128457_("XROT");
				m_5618_(yrot);
				m_146922_(yrot);
				m_5616_(yrot);
				m_146926_(xrot);
				f_19859_ = yrot;
				f_19860_ = xrot;
				// getTick() is a cooldown: while it is positive it only counts down, and pushes
				// happen at 0 unless "NoBound" is set. After a push sets it to 5, the next five
				// calls count it to 0 and the sixth can push again.
				if (this.getTick() > 0)
					this.setTick(this.getTick() - 1);
				else if (!this.getPersistentData().m_128471_("NoBound"))
					for (LivingEntity entity : this.m_9236_().m_6443_(
							LivingEntity.class, this.m_20191_().m_82400_(0.5D),
							e -> e != this && e.m_6084_())) {
						// The owner is not excluded here; only other Elasticity entities are
						// skipped.
						if (!(entity instanceof Elasticity)) {
							this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(),
									this.m_20189_(), SoundEvents.f_12317_,
									SoundSource.PLAYERS, 1.0F,
									(float) (1.0D + Math.random()));
							// The push is the normalised m_20154_ vector times 2 + "Power", so
							// with Power 0 it has length 2.
							Vec3 vec3d = this.m_20154_().m_82541_();

							double power = (2.0D + this.getPersistentData().m_128459_("Power"));
							net.minecraft.world.phys.Vec3 vec3d1 = new net.minecraft.world.phys.Vec3(
									(vec3d.f_82479_ * power), (vec3d.f_82480_ * power),
									(vec3d.f_82481_ * power));
							if (entity instanceof Player pl) {
								WyNetwork.sendTo(new SPushPacket(pl.m_19879_(),
										(vec3d.f_82479_ * power),
										(vec3d.f_82480_ * power),
										(vec3d.f_82481_ * power), ""), pl);
							} else {
								entity.m_20256_(vec3d1);

							}
							// setTick(5) runs inside the loop, so every entity touching during
							// this call is pushed before the cooldown starts.
							entity.f_19789_ = 0;
							this.setTick(5);
						}
					}
			}
			if (this.getPersistentData().m_128459_("cnt") >= 200.0D)
				this.m_146870_();
		}
	};

	public boolean m_7337_(Entity entityIn) {
		return super.m_7337_(entityIn);
	}
}
