/*
 * Defines an owned flying companion entity whose f_22281_ attribute tracks how dark its spot is,
 * drawn with GeckoLib animations chosen from its current skill string. On each m_8119_ call, while
 * it is outside f_46443_, alive and has an owner, it does four things. It recomputes f_22281_ from
 * getdark. It sends a line of dust particles between itself and the owner to every player in the
 * ServerLevel. It pushes itself toward a far-off owner when it has no m_5448_ target. It calls
 * m_146870_ once the owner lacks ModEffects.DARKSHADOW. The goals registered in m_8099_ handle
 * targeting and following, while a FlyingMoveControl and a FlyingPathNavigation handle movement.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Goal.JujutsuFlyingFollowTargetGoal;
import com.norvador.mhc.entity.Goal.JujutsuFollowOwnerGoal;
import com.norvador.mhc.entity.Logic;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.entity.OwnerHurtByTargetGoal;
import com.norvador.mhc.entity.OwnerHurtTargetGoal;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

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

public class DarkShadow extends OBJEntity implements GeoEntity, FlyingAnimal {
	/**
	 * Starts from PathfinderMob's base supplier and sets five defaults; the f_22281_ default of 10
	 * is replaced in m_8119_ by a light-based value whenever an owner exists.
	 */
	public static AttributeSupplier setAttributes() {
		return PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 999.0D)
				.m_22268_(Attributes.f_22279_, 0.15D)
				.m_22268_(Attributes.f_22281_, 10.0D).m_22268_(Attributes.f_22277_, 64.0D)
				.m_22268_(Attributes.f_22280_, 0.5D).m_22265_();
	}

	protected float m_274460_() {
		return 0.06F;
	}

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	IEntityData prop = CapabilityRegistry.get(this);

	public DarkShadow(EntityType<? extends OBJEntity> entityType, Level world) {
		super(entityType, world);
		// Assigned after super(), so this FlyingMoveControl replaces whatever the superclass
		// constructor left in f_21342_.
		this.f_21342_ = new FlyingMoveControl(this, 10, false);
	}

	@Override
	protected void m_8099_() {
		// Superclass goals are registered first; among the goals added here, f_21345_ gets two
		// entries at priority 1, the melee goal and JujutsuFlyingFollowTargetGoal.
		super.m_8099_();
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, true) {
			@Override
			public boolean m_8036_() {
				// The melee goal may start only when its own check passes and Logic.Log also
				// returns true for this entity; the && skips Logic.Log when the first check fails.
				return super.m_8036_() && Logic.Log(DarkShadow.this);
			}
		});

		// Target-selection goals go to f_21346_ and movement or action goals to f_21345_, so their
		// priority numbers are ranked separately.
		this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
		this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
		this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.8D));
		this.f_21346_.m_25352_(5, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		this.f_21345_.m_25352_(7, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new JujutsuFlyingFollowTargetGoal(this, 2.0D, true));
		this.f_21345_.m_25352_(2, new JujutsuFollowOwnerGoal(this, 2.0D, 5.0F, 1.0F, true));
	}

	@SuppressWarnings("unused")
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		// An empty skill plays idle. A skill containing "dageki" picks the punch side by the
		// parity of getPunchType: 4 gives punch_left and 3 gives punch_right. Any other non-empty
		// skill sets nothing, so the controller keeps its previous animation.
		AnimationController controller = event.getController();
		if (!this.getSkill().isEmpty()) {
			if (this.getSkill().contains("dageki")) {
				if (getPunchType() % 2 == 0) {
					controller.setAnimation(
							RawAnimation.begin().then("animation.darkshadow.punch_left", Animation.LoopType.LOOP));
				} else {
					controller.setAnimation(
							RawAnimation.begin().then("animation.darkshadow.punch_right", Animation.LoopType.LOOP));
				}
				return PlayState.CONTINUE;
			}
		} else {
			controller.setAnimation(RawAnimation.begin().then("animation.darkshadow.idle", Animation.LoopType.LOOP));
		}

		return PlayState.CONTINUE;

	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// A single controller named "idle" drives every animation through predicate, with a
		// transition length of 0.
		controllers.add(new AnimationController<>(this, "idle", 0, this::predicate));
	}

	@Override
	public boolean m_20068_() {
		return true;
	}

	/**
	 * Empty body, so these calls have no effect on this entity.
	 */
	protected void m_7840_(double p_184231_1_, boolean p_184231_3_, BlockState p_184231_4_, BlockPos p_184231_5_) {

	}

	protected PathNavigation m_6037_(Level level) {
		// Builds a FlyingPathNavigation and sets three flags on it (false, true, true) before
		// returning it.
		FlyingPathNavigation flyingpathnavigation = new FlyingPathNavigation(this, level);
		flyingpathnavigation.m_26440_(false);
		flyingpathnavigation.m_7008_(true);
		flyingpathnavigation.m_26443_(true);
		return flyingpathnavigation;
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	public float m_6134_() {
		// Inverts getdark on a 16 scale: darkness 0 returns 16 and light 15 returns 1.
		return 16F - this.getdark();
	}

	private BlockPos boundOrigin;

	// Light level at the entity; sky light only counts where the sky is visible.
	public float getdark() {
		BlockPos blockpos = this.m_20183_();
		float f = (float) this.m_9236_().m_45517_(LightLayer.BLOCK, blockpos);
		// Sky light is lowered by the level's m_7445_ value before comparison; e.g. sky 15 minus 4
		// gives 11, so block light 7 under open sky yields 11.
		float f1 = (float) this.m_9236_().m_45517_(LightLayer.SKY, blockpos) - this.m_9236_().m_7445_();
		if (this.m_9236_().m_45527_(blockpos)) {
			f1 = Math.max(f, f1);
		} else {
			f1 = f;
		}
		return f1;
	}

	public void m_8119_() {
		super.m_8119_();
		CapabilityRegistry.get(this);
		if (!this.m_9236_().f_46443_ && this.m_6084_() && getOwner() != null) {
			// Sets the f_22281_ base value to 110 - (d - d/3)^2 with d = getdark(), so it falls as
			// light rises: d = 0 gives 110, d = 6 gives 110 - 16 = 94, and d = 15 gives 110 - 100
			// = 10.
			this.m_21051_(Attributes.f_22281_).m_22100_(110 - Math.pow(getdark() - getdark() / 3.0f, 2.0));

			if (this.m_9236_() instanceof ServerLevel serverLevel) {
				// The dust line is sent separately to each player in the level, so the number of
				// particle sends grows with the player count.
				List<ServerPlayer> players = serverLevel.m_6907_();
				for (int i = 0; i < players.size(); i++) {
					ServerPlayer serverPlayer = players.get(i);
					double nowX = getOwner().m_20185_();
					// Both endpoints sit at the mid-height of their entity, which is y plus half
					// of m_20206_.
					double nowY = getOwner().m_20186_() + getOwner().m_20206_() / 2.0f;
					double nowZ = getOwner().m_20189_();

					double oldX = this.m_20185_();
					double oldY = this.m_20186_() + this.m_20206_() / 2.0f;
					double oldZ = this.m_20189_();

					// The cast truncates the distance before the multiply, so 3.7 gives 3 * 10 =
					// 30 segments and 31 points. Distances under 1 give 0, clamped to 1, which
					// still draws both endpoints and keeps the divisor non-zero.
					int dis = Math.max(1, (int) this.m_20270_(getOwner()) * 10);
					for (int ii = 0; ii <= dis; ii++) {
						// Step ii lies the fraction ii/dis of the way from the owner's point to
						// this entity's point: ii = 0 is at the owner and ii = dis is at this
						// entity.
						double offsetX = (oldX - nowX) / dis * ii;
						double offsetY = (oldY - nowY) / dis * ii;
						double offsetZ = (oldZ - nowZ) / dis * ii;
						Vector3f color = new Vector3f(0.1f, 0.0f, 0.2f);
						serverLevel.m_8624_(serverPlayer, new DustParticleOptions(color, 1f), true,
								nowX + offsetX, nowY + offsetY, nowZ + offsetZ, 2, 0.2D, 0.2D, 0.2D, 0.0D);

					}
				}
			}
			// This entity sets its own movement directly only when it has no m_5448_ target and
			// the owner is more than 10 units away.
			if (m_5448_() == null && getOwner().m_20270_(this) > 10.0f) {
				double speed = 0.5;
				// Reads the x_power, y_power and z_power entries from persistent data right after
				// SkillMath.getTargetPower runs, then halves them by speed; e.g. stored (2, 0, -4)
				// gives a movement of (1, 0, -2).
				SkillMath.getTargetPower(this, getOwner(), m_9236_());
				this.m_20334_(getPersistentData().m_128459_("x_power") * speed,
						getPersistentData().m_128459_("y_power") * speed,
						getPersistentData().m_128459_("z_power") * speed);
			}

			CapabilityRegistry.get(getOwner());
			// This check runs on the same call, after the attribute, particles and pull above have
			// already been applied.
			if (!getOwner().m_21023_(ModEffects.DARKSHADOW)) {
				this.m_146870_();
			}
		}

	}

	@Nullable
	public BlockPos getBoundOrigin() {
		return this.boundOrigin;
	}

	@Override
	public void m_6478_(MoverType type, Vec3 movement) {
		super.m_6478_(type, movement);
		this.m_20101_();
	}

	/**
	 * Returns the negation of m_20068_, which this class makes return true, so it yields false
	 * unless a subclass changes m_20068_.
	 */
	public boolean m_29443_() {
		return !this.m_20068_();
	}

	/**
	 * A MoveControl that steers by adding to the current motion toward the point (f_24975_,
	 * f_24976_, f_24977_). It also faces the m_5448_ target, or the owner when there is no target,
	 * and starts or stops navigation toward that entity.
	 */
	class FlyingEntityMoveControl extends MoveControl {
		public FlyingEntityMoveControl(DarkShadow mob) {
			super(mob);
		}

		public void m_8126_() {
			if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
				Vec3 vec3d = new Vec3(this.f_24975_ - DarkShadow.this.m_20185_(),
						this.f_24976_ - DarkShadow.this.m_20186_(),
						this.f_24977_ - DarkShadow.this.m_20189_());
				double d0 = vec3d.m_82553_();
				BlockPos pos = BlockPos.m_274561_(DarkShadow.this.m_20185_(), DarkShadow.this.m_20186_(),
						DarkShadow.this.m_20189_());
				BlockState state = DarkShadow.this.m_9236_().m_8055_(pos);
				// Counts as arrived when the remaining distance is below the bounding box's
				// m_82309_ value or m_20039_ is true for the current block; it then switches to
				// WAIT and halves the motion.
				if (d0 < DarkShadow.this.m_20191_().m_82309_() || DarkShadow.this.m_20039_(pos, state)) {

					this.f_24981_ = MoveControl.Operation.WAIT;
					DarkShadow.this
							.m_20256_(DarkShadow.this.m_20184_().m_82490_(0.5D));
				} else {
					// Dividing by d0 normalises vec3d, so each call adds a step of length f_24978_
					// * 0.05 whatever the distance; e.g. f_24978_ = 1 and d0 = 8 add 0.05.
					DarkShadow.this
							.m_20256_(DarkShadow.this.m_20184_()
									.m_82549_(vec3d
											.m_82490_(this.f_24978_ * 0.05D / d0)));
					if (DarkShadow.this.m_5448_() == null) {
						LivingEntity owner = getOwner();
						if (owner != null) {
							DarkShadow.this.m_21563_()
									.m_24960_(owner, DarkShadow.this.m_8085_(),
											DarkShadow.this.m_8132_());
							Vec3 vec3d2 = DarkShadow.this.m_20184_();
							// Yaw comes from Mth.m_14136_ of the motion's x and z, negated and
							// multiplied by 57.295776 (degrees per radian); f_20883_ is then
							// copied from that yaw.
							DarkShadow.this.m_146922_(
									-((float) Mth.m_14136_(vec3d2.f_82479_,
											vec3d2.f_82481_)) * 57.295776F);
							DarkShadow.this.f_20883_ = DarkShadow.this.m_146908_();

							// Stops navigation within 6 plus m_20205_ of the owner and otherwise
							// navigates to it with 1.5. The target branch below uses 4 plus
							// m_20205_ and 2.5 instead.
							if (DarkShadow.this.m_20270_(owner) <= 6.0 + DarkShadow.this.m_20205_()) {
								DarkShadow.this.m_21573_().m_26573_();
							} else {
								DarkShadow.this.m_21573_().m_5624_(owner, 1.5);
							}
						} else {
							Vec3 vec3d2 = DarkShadow.this.m_20184_();
							DarkShadow.this.m_146922_(
									-((float) Mth.m_14136_(vec3d2.f_82479_,
											vec3d2.f_82481_)) * 57.295776F);
							DarkShadow.this.f_20883_ = DarkShadow.this.m_146908_();
						}

					} else {
						LivingEntity attackTarget = DarkShadow.this.m_5448_();
						DarkShadow.this.m_21563_()
								.m_24960_(attackTarget, DarkShadow.this.m_8085_(),
										DarkShadow.this.m_8132_());
						Vec3 vec3d2 = DarkShadow.this.m_20184_();
						DarkShadow.this.m_146922_(
								-((float) Mth.m_14136_(vec3d2.f_82479_,
										vec3d2.f_82481_)) * 57.295776F);
						DarkShadow.this.f_20883_ = DarkShadow.this.m_146908_();

						if (DarkShadow.this.m_20270_(attackTarget) <= 4.0f + DarkShadow.this.m_20205_()) {
							DarkShadow.this.m_21573_().m_26573_();
						} else {
							DarkShadow.this.m_21573_().m_5624_(attackTarget, 2.5);
						}
					}

				}
			}
		}
	}

	/**
	 * A goal holding the MOVE flag that starts only when m_24995_ on the move control is false and
	 * a random roll of m_186073_(7) comes out 0; m_8045_ always returns false.
	 */
	class FlyingEntityRandomMoveGoal extends Goal {
		public FlyingEntityRandomMoveGoal() {
			this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
		}

		public boolean m_8036_() {
			return !DarkShadow.this.m_21566_().m_24995_() && DarkShadow.this.f_19796_.m_188503_(m_186073_(7)) == 0;
		}

		public boolean m_8045_() {
			return false;
		}

		public void m_8037_() {

			LivingEntity owner = getOwner();

			// Without an owner, it tries up to 10 random spots within ±7 on x and z and ±5 on y
			// around getBoundOrigin, or around the current block when that is null. The first spot
			// m_46859_ accepts becomes the move target, centred on x and z and raised by 1, at
			// speed 0.25.
			if (owner == null) {
				BlockPos blockpos = DarkShadow.this.getBoundOrigin();
				if (blockpos == null) {
					blockpos = DarkShadow.this.m_20183_();
				}

				for (int i = 0; i < 10; ++i) {
					BlockPos blockpos1 = blockpos.m_7918_(DarkShadow.this.f_19796_.m_188503_(15) - 7,
							DarkShadow.this.f_19796_.m_188503_(11) - 5, DarkShadow.this.f_19796_.m_188503_(15) - 7);
					if (DarkShadow.this.m_9236_().m_46859_(blockpos1)) {
						DarkShadow.this.f_21342_.m_6849_((double) blockpos1.m_123341_() + 0.5D,
								(double) blockpos1.m_123342_() + 1.0D,
								(double) blockpos1.m_123343_() + 0.5D, 0.25D);
						// The look point is set only when there is no m_5448_ target, so facing is
						// left alone while a target exists.
						if (DarkShadow.this.m_5448_() == null) {
							DarkShadow.this.m_21563_().m_24950_((double) blockpos1.m_123341_() + 0.5D,
									(double) blockpos1.m_123342_() + 0.5D, (double) blockpos1.m_123343_() + 0.5D,
									180.0F, 20.0F);
						}
						break;
					}
					// A rejected candidate resets the move target to the current position, so if
					// all 10 fail the entity is left aiming where it already is.
					DarkShadow.this.f_21342_.m_6849_(DarkShadow.this.m_20185_(),
							DarkShadow.this.m_20186_(),
							DarkShadow.this.m_20189_(), 0.25D);
				}
			} else {
				// With an owner, it wanders only when the two bounding boxes do not intersect and
				// the owner is under 10 units away. The range is then tighter: -4..4 on x and z
				// and -4..3 on y.
				if (!DarkShadow.this.m_20191_().m_82381_(owner.m_20191_())) {
					double dist = DarkShadow.this.m_20270_(owner);

					if (dist < 10) {
						BlockPos blockpos = DarkShadow.this.getBoundOrigin();
						if (blockpos == null) {
							blockpos = DarkShadow.this.m_20183_();
						}

						for (int i = 0; i < 10; ++i) {
							BlockPos blockpos1 = blockpos.m_7918_(
									DarkShadow.this.f_19796_.m_188503_(9) - 4,
									DarkShadow.this.f_19796_.m_188503_(8)
											- 4,
									DarkShadow.this.f_19796_.m_188503_(9) - 4);
							if (DarkShadow.this.m_9236_().m_46859_(blockpos1)) {
								DarkShadow.this.f_21342_.m_6849_((double) blockpos1.m_123341_() + 0.5D,
										(double) blockpos1.m_123342_() + 1.0D,
										(double) blockpos1.m_123343_() + 0.5D, 0.25D);
								if (DarkShadow.this.m_5448_() == null) {
									DarkShadow.this.m_21563_().m_24950_((double) blockpos1.m_123341_() + 0.5D,
											(double) blockpos1.m_123342_() + 0.5D,
											(double) blockpos1.m_123343_() + 0.5D, 180.0F, 20.0F);
								}
								break;
							}
							DarkShadow.this.f_21342_.m_6849_(DarkShadow.this
									.m_20185_(),
									DarkShadow.this.m_20186_(),
									DarkShadow.this.m_20189_(), 0.25D);
						}
					}
				}

			}
		}
	}

}
