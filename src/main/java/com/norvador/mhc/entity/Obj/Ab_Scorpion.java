/*
 * A GeckoLib-animated projectile that records its own path and, on the side where
 * m_9236_().f_46443_ is false, steers itself on each m_8119_ call. The constructor that takes a
 * LivingEntity makes it the owner through m_5602_ and places the projectile at that entity's x and
 * z, with y raised by m_20192_(). Each m_8119_ calls super, appends m_20182_() to trail and pins
 * trail[0] to Saigen.Position(owner), so getTrail returns a path that starts at the owner. The
 * projectile then calls m_146870_ unless the owner's current skill text contains "amajiki" or
 * "scorpion". Finally it eases its m_20184_ toward an MHCEntity owner's m_5448_ target, or toward
 * a ray-cast point in front of the owner.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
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

public class Ab_Scorpion extends ModProjectile implements GeoEntity {
	/**
	 * Created once per entity and handed to GeckoLib through getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public Ab_Scorpion(EntityType<? extends Ab_Scorpion> type, Level world) {
		super(type, world);
	}

	/**
	 * Uses the KUROMUCHI entity type rather than a type passed in by the caller.
	 */
	public Ab_Scorpion(Level world, LivingEntity entity) {
		super(ModEntityType.KUROMUCHI.get(), world);
		this.m_5602_(entity);
		this.m_6027_(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_());
	}

	@Override
	protected void m_6532_(HitResult p_37260_) {
		super.m_6532_(p_37260_);
	}

	@Override
	protected void m_5790_(EntityHitResult p_37259_) {
		super.m_5790_(p_37259_);
		if (!this.m_9236_().f_46443_) {
			p_37259_.m_82443_();
		}

	}

	/**
	 * Grows by one entry on each m_8119_ call and this class never removes entries, so its size
	 * equals the number of calls so far.
	 */
	private final List<Vec3> trail = new ArrayList<>();

	/**
	 * Returns the live list, not a copy, so callers see later additions, and anything they change
	 * affects the next m_8119_.
	 */
	public List<Vec3> getTrail() {
		return trail;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Both branches append the current m_20182_(), so inGround does not change what is
		// recorded.
		if (!inGround) {
			trail.add(m_20182_());
		} else {
			trail.add(m_20182_());
		}

		if (this.m_19749_() != null && this.m_19749_() instanceof LivingEntity living) {
			// Once there are two or more entries, the first is replaced by the owner's
			// Saigen.Position. On the second call trail holds [owner point, current position]. On
			// the first call the only entry keeps the projectile's own position.
			if (!trail.isEmpty() && trail.size() > 1) {
				trail.set(0, Saigen.Position(living));
			}

		}
		if (this.m_19749_() instanceof LivingEntity owner) {
			if (!this.m_9236_().f_46443_) {
				CapabilityRegistry.get(owner);

				// After m_146870_ the rest of this block still runs in the same call, so a
				// velocity is still set.
				if (!SkillMath.getNowSkill(owner).contains("amajiki")
						&& !SkillMath.getNowSkill(owner).contains("scorpion")) {
					this.m_146870_();
				}
				double pos_x = 0, pos_y = 0, pos_z = 0;
				double x = this.m_20185_();
				double y = this.m_20186_();
				double z = this.m_20189_();
				double distance = 0;
				pos_x = this.m_19749_().m_20185_() - x;
				pos_y = this.m_19749_().m_20186_() - y;
				pos_z = this.m_19749_().m_20189_() - z;
				// A Manhattan sum of the owner-to-projectile offsets. Offsets (3, -1, 4) give 8,
				// so the owner's ray below reaches 8 * 1.5 = 12 along m_20252_(1f).
				distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);
				if (this.m_19749_() instanceof MHCEntity jujutsu) {
					// An MHCEntity owner with a non-null m_5448_ aims at that entity's x and z, at
					// a height of its m_20186_ plus half its m_20206_.
					if (jujutsu.m_5448_() != null) {
						pos_x = jujutsu.m_5448_().m_20185_() - x;
						pos_y = jujutsu.m_5448_().m_20186_() + jujutsu.m_5448_().m_20206_() / 2 - y;
						pos_z = jujutsu.m_5448_().m_20189_() - z;
					} else {
						// Without such a target the same ClipContext is built three times, once
						// per axis. It runs from the owner's m_20299_(1f) along m_20252_(1f)
						// scaled by distance * 1.5, stops at block colliders and ignores fluids.
						// Each copy reads one coordinate of the result's m_82425_().
						pos_x = this.m_19749_().m_9236_()
								.m_45547_(new ClipContext(this.m_19749_().m_20299_(1f),
										this.m_19749_().m_20299_(1f).m_82549_(
												this.m_19749_().m_20252_(1f).m_82490_(distance * 1.5f)),
										ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.m_19749_()))
								.m_82425_().m_123341_() - x;
						pos_y = this.m_19749_().m_9236_()
								.m_45547_(new ClipContext(this.m_19749_().m_20299_(1f),
										this.m_19749_().m_20299_(1f).m_82549_(
												this.m_19749_().m_20252_(1f).m_82490_(distance * 1.5f)),
										ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.m_19749_()))
								.m_82425_().m_123342_() - y;
						pos_z = this.m_19749_().m_9236_()
								.m_45547_(new ClipContext(this.m_19749_().m_20299_(1f),
										this.m_19749_().m_20299_(1f).m_82549_(
												this.m_19749_().m_20252_(1f).m_82490_(distance * 1.5f)),
										ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.m_19749_()))
								.m_82425_().m_123343_() - z;
					}
				} else {
					// A LivingEntity owner that is not an MHCEntity always takes this ray-based
					// aim.
					pos_x = this.m_19749_().m_9236_()
							.m_45547_(new ClipContext(this.m_19749_().m_20299_(1f),
									this.m_19749_().m_20299_(1f)
											.m_82549_(this.m_19749_().m_20252_(1f).m_82490_(distance * 1.5f)),
									ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.m_19749_()))
							.m_82425_().m_123341_() - x;
					pos_y = this.m_19749_().m_9236_()
							.m_45547_(new ClipContext(this.m_19749_().m_20299_(1f),
									this.m_19749_().m_20299_(1f)
											.m_82549_(this.m_19749_().m_20252_(1f).m_82490_(distance * 1.5f)),
									ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.m_19749_()))
							.m_82425_().m_123342_() - y;
					pos_z = this.m_19749_().m_9236_()
							.m_45547_(new ClipContext(this.m_19749_().m_20299_(1f),
									this.m_19749_().m_20299_(1f)
											.m_82549_(this.m_19749_().m_20252_(1f).m_82490_(distance * 1.5f)),
									ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this.m_19749_()))
							.m_82425_().m_123343_() - z;
				}
				double speed = 1.25d;
				distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);
				// Scales the offset so its Manhattan length equals speed. For example, (2, 0, -2)
				// has distance 4 and becomes (0.625, 0, -0.625). A zero offset yields all zeros,
				// which avoids a division by zero.
				if (distance != 0) {
					pos_x = pos_x / distance * speed;
					pos_y = pos_y / distance * speed;
					pos_z = pos_z / distance * speed;
				} else {
					pos_x = 0;
					pos_y = 0;
					pos_z = 0;
				}

				// Each axis moves the current m_20184_() component by exactly 0.1 toward the
				// desired value, so turning is gradual. A current 0.5 with desired 0.625 gives
				// 0.6, and a current 0.5 with desired 0.2 gives 0.4. When the two values are
				// equal, the else branch still adds 0.1.
				if (this.m_20184_().m_7096_() > pos_x) {
					pos_x = this.m_20184_().m_7096_() - 0.1D;
				} else {
					pos_x = this.m_20184_().m_7096_() + 0.1D;
				}
				if (this.m_20184_().m_7098_() > pos_y) {
					pos_y = this.m_20184_().m_7098_() - 0.1D;
				} else {
					pos_y = this.m_20184_().m_7098_() + 0.1D;
				}
				if (this.m_20184_().m_7094_() > pos_z) {
					pos_z = this.m_20184_().m_7094_() - 0.1D;
				} else {
					pos_z = this.m_20184_().m_7094_() + 0.1D;
				}
				this.m_20256_(new Vec3(pos_x, pos_y, pos_z));

			}
		}
	}

	/**
	 * Passes the float sum of squared offsets to Mth.m_14116_. Offsets 3, 4, 0 give a sum of 25.
	 */
	public float dis(double x, double y, double z) {
		float dx = (float) (this.m_20185_() - x);
		float dy = (float) (this.m_20186_() - y);
		float dz = (float) (this.m_20189_() - z);
		return Mth.m_14116_(dx * dx + dy * dy + dz * dz);
	}

	@Override
	public boolean m_20068_() {
		return true;
	}

	/**
	 * Sets the same looping "animation.item.idle" on every call and always continues, so there is
	 * no other animation state.
	 */
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		event.getController()
				.setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// Registers one controller named "controller", with a transition length of 0, driven by
		// predicate.
		controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
