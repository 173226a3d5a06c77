/*
 * Implements a feather projectile whose flight is steered by its owner. When return mode is set
 * and the owner has the HEROMODE effect or is an MHCEntity, the feather flies back toward the
 * owner's eyes. An owner whose skill is "hawks" absorbs it within 2 blocks and gains one skill
 * count. A feather with projectile type 1 that is not returning steers toward the owner's target,
 * or toward the block the owner is looking at. The feather is discarded when it has no owner, when
 * it burns, or when it hits a block after its owner has died.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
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

public class Ab_Feather extends ModProjectile implements GeoEntity {

	/**
	 * Synced integer that selects the flight mode; it defaults to 0, and 1 enables steering. It is
	 * saved as "MHC_ProjectileType".
	 */
	public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(Ab_Feather.class,
			EntityDataSerializers.f_135028_);

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public Ab_Feather(EntityType<? extends Projectile> entity, Level level) {
		super(entity, level);

	}

	@Override
	protected MovementEmission m_142319_() {
		return Entity.MovementEmission.NONE;
	}

	@Override
	protected boolean m_5603_(Entity entty) {
		boolean result = super.m_5603_(entty);

		return result;
	}

	public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {


		event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controller) {
		controller.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		super.m_5790_(result);
	}

	@Override
	protected void m_8060_(BlockHitResult result) {
		super.m_8060_(result);
		// On a block hit, an MHCEntity owner switches the feather into return mode instead of the
		// feather stopping. A dead owner or no owner discards it.
		if (m_19749_() != null) {
			if (m_19749_() instanceof MHCEntity) {
				setHorming(true);
			}
			if (!m_19749_().m_6084_()) {
				m_146870_();
			}
		} else {
			m_146870_();
		}
	}

	@Override
	protected void m_6532_(HitResult p_37260_) {
		super.m_6532_(p_37260_);
	}

	@Override
	public boolean m_20068_() {
		// Gravity is off only while the owner exists and is alive. Otherwise the feather falls.
		if (m_19749_() != null && m_19749_().m_6084_()) {
			return true;
		}
		return false;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();

		if (!m_9236_().f_46443_) {
			// A burning feather is discarded, but the rest of this tick still runs.
			if (m_6060_()) {
				m_146870_();
			}

			if (m_19749_() != null) {
				if (m_19749_() instanceof LivingEntity owner) {
					// Holding the shift key makes the owner recall every feather it owns.
					if (owner.m_6144_()) {
						setHorming(true);
					}
					if (owner.m_21023_(ModEffects.HEROMODE) || owner instanceof MHCEntity) {
						if (m_19749_() instanceof MHCEntity joujutsu) {
							// The && binds tighter than the ||, so this reads as "no target, or
							// (type 0 and at least 60 blocks away)".
							if (joujutsu.m_5448_() == null || getProjectileType() == 0 && m_20270_(joujutsu) >= 60.0f) {
								setHorming(true);
							}
						}
						if (isHorming()) {
							setTick(getTick() + 1);
							// The feather ignores collisions for its first 4 return ticks, so it
							// can leave whatever block it is stuck in.
							f_19794_ = getTick() <= 4;

							int multiplier = 2;

							// Within 2 blocks the feather is no longer pulled. Only "hawks" owners
							// absorb it; for other skills it stays where it is.
							if (m_20270_(owner) <= 2f) {
								CapabilityRegistry.get(owner);
								String Skill = SkillMath.getSkill(owner);

								if (Skill.equals("hawks")) {
									SkillMath.setSkillCount(owner, SkillMath.getSkillCount(owner) + 1);
									m_146870_();
								}

							} else {
								Vec3 toTarget = owner.m_146892_().m_82546_(this.m_20182_());
								// Moves the feather by 3% of the vertical gap to the owner's eyes;
								// a gap of 10 gives a 0.3 nudge.
								this.m_20343_(this.m_20185_(), this.m_20186_() + toTarget.f_82480_ * 0.015d * multiplier,
										this.m_20189_());
								if (this.m_9236_().f_46443_)
									this.f_19791_ = this.m_20186_();
								double pull = 0.05d * multiplier;
								// New velocity is 0.95 × old velocity plus 0.1 toward the owner.
								// On a steady heading the speed settles near 0.1 / 0.05 = 2 blocks
								// per tick.
								this.m_20256_(
										m_20184_().m_82490_(0.95d).m_82549_(toTarget.m_82541_().m_82490_(pull)));
							}
						} else {
							// Resetting the counter makes every later return begin with the 4-tick
							// no-collision window again.
							setTick(0);
							if (getProjectileType() == 1) {
								double pos_x = 0d;
								double pos_y = 0d;
								double pos_z = 0d;
								double x = m_20185_();
								double y = m_20186_();
								double z = m_20189_();
								double _d = 0d;

								pos_x = m_19749_().m_20185_() - x;
								pos_y = m_19749_().m_20186_() - y;
								pos_z = m_19749_().m_20189_() - z;
								// Manhattan distance to the owner; the look ray below is 1.5 times
								// this long.
								_d = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);
								if (m_19749_() instanceof MHCEntity jujutsu && jujutsu.m_5448_() != null) {
									LivingEntity target = jujutsu.m_5448_();
									pos_x = target.m_20185_() - x;
									// Aims at the target's mid-height, not at its feet.
									pos_y = target.m_20186_() + target.m_20206_() / 2f - y;
									pos_z = target.m_20189_() - z;
								} else {
									// no target: aim at the block the owner is looking at
									pos_x = m_19749_().m_9236_()
											.m_45547_(new ClipContext(
													m_19749_().m_20299_(1f), m_19749_().m_20299_(1f)
															.m_82549_(m_19749_().m_20252_(1f).m_82490_(_d * 1.5f)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, m_19749_()))
											.m_82425_().m_123341_() - x;
									pos_y = m_19749_().m_9236_()
											.m_45547_(new ClipContext(
													m_19749_().m_20299_(1f), m_19749_().m_20299_(1f)
															.m_82549_(m_19749_().m_20252_(1f).m_82490_(_d * 1.5f)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, m_19749_()))
											.m_82425_().m_123342_() - y;
									pos_z = m_19749_().m_9236_()
											.m_45547_(new ClipContext(
													m_19749_().m_20299_(1f), m_19749_().m_20299_(1f)
															.m_82549_(m_19749_().m_20252_(1f).m_82490_(_d * 1.5f)),
													ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, m_19749_()))
											.m_82425_().m_123343_() - z;
								}

								// Dividing by the Manhattan length makes |x| + |y| + |z| equal
								// 1.25. For example, (3, 0, -1) has length 4 and becomes (0.9375,
								// 0, -0.3125).
								_d = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);
								if (_d != 0) {
									pos_x = pos_x / _d * 1.25;
									pos_y = pos_y / _d * 1.25;
									pos_z = pos_z / _d * 1.25;
								} else {
									pos_x = 0d;
									pos_y = 0d;
									pos_z = 0d;
								}

								// Each axis moves only 0.1 toward the desired value per tick, so
								// turns are gradual; vx 0.5 with desired 0.9375 becomes 0.6. An
								// axis that already equals its desired value still gets +0.1.
								if (m_20184_().m_7096_() > pos_x) {
									pos_x = m_20184_().m_7096_() - 0.1;
								} else {
									pos_x = m_20184_().m_7096_() + 0.1;
								}

								if (m_20184_().m_7098_() > pos_y) {
									pos_y = m_20184_().m_7098_() - 0.1;
								} else {
									pos_y = m_20184_().m_7098_() + 0.1;
								}

								if (m_20184_().m_7094_() > pos_z) {
									pos_z = m_20184_().m_7094_() - 0.1;
								} else {
									pos_z = m_20184_().m_7094_() + 0.1;
								}

								m_20256_(new Vec3(pos_x, pos_y, pos_z));
							}
						}

					}

				}
			} else {
				m_146870_();
			}

		}

	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// New feathers start as type 0 and do not steer.
		this.f_19804_.m_135372_(TYPE, 0);
	}

	public int getProjectileType() {
		return this.f_19804_.m_135370_(TYPE);
	}

	public void setProjectileType(int type) {
		this.f_19804_.m_135381_(TYPE, type);
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("MHC_ProjectileType", getProjectileType());
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// A tag without "MHC_ProjectileType" reads as 0.
		setProjectileType(tag.m_128451_("MHC_ProjectileType"));
	}

}
