/*
 * Kyoko defines a summoned object that steers toward a point, bites on contact, and then holds
 * still until it expires. Each call of m_8119_ does one of two things, chosen by f_46443_. When
 * the flag is set, it only extends the trail that getTrail exposes. Otherwise it flies toward the
 * owner's target, or toward the block the owner looks at, while the skill string is empty. On
 * contact it switches the skill to "Bite" and stores its yaw and pitch. It then freezes with that
 * facing until 40 ticks pass or the owner's current skill no longer contains "kyoko". The
 * animation predicate reads the same skill string, so flying loops "idle" and biting holds the
 * last frame of "skill".
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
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

public class Kyoko extends OBJEntity implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	/**
	 * Only three attributes are set on top of the MHCEntity defaults: f_22276_ is 999, and
	 * f_22284_ and f_22285_ are 0.
	 */
	public static AttributeSupplier setAttributes() {
		return MHCEntity.m_21552_().m_22268_(Attributes.f_22276_, 999.0D).m_22268_(Attributes.f_22284_, 0.0D)
				.m_22268_(Attributes.f_22285_, 0.0D).m_22265_();
	}

	public Kyoko(EntityType<? extends MHCEntity> entityType, Level world) {
		super(entityType, world);
	}

	/**
	 * The predicate runs from the controller registered below. An empty skill means the object is
	 * still flying, and any other skill means it has bitten, so "skill" plays once and stays on
	 * its final pose.
	 */
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		AnimationController controller = event.getController();
		if (getSkill().isEmpty()) {
			controller.setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));

		} else {
			controller.setAnimation(RawAnimation.begin().then("skill", Animation.LoopType.HOLD_ON_LAST_FRAME));

		}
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

	/**
	 * The trail holds points that m_8119_ appends on the f_46443_ side. It is never trimmed, so it
	 * grows by one point per call until the first bite.
	 */
	private final List<Vec3> trail = new ArrayList<>();

	public List<Vec3> getTrail() {
		return this.trail;
	}

	/**
	 * Pos gives the trail's fixed start point, offset 0.4 from the owner along f_20883_ plus 45
	 * degrees and raised to 0.76 of the owner's height. For example, a yaw of 0 gives radians for
	 * 45 degrees, so x = -sin ≈ -0.707 and z = cos ≈ 0.707. The offset is then about (-0.28, y,
	 * +0.28).
	 */
	public static Vec3 Pos(LivingEntity player) {
		float yaw = player.f_20883_;
		double angle = 45.0;

		double radians = Math.toRadians(yaw + angle);
		double x = -Math.sin(radians);
		double z = Math.cos(radians);

		return new Vec3(player.m_20185_() + x * 0.4f, (player.m_20186_() + player.m_20206_() * 0.76) + player.m_20154_().f_82480_ * 0.4f,
				player.m_20189_() + z * 0.4f);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		boolean notBite = true;
		if (getSkill().equals("Bite"))
			notBite = false;
		if (m_9236_().f_46443_) {
			if (getOwner() != null) {
				// While flying, each call appends the current position raised by 0.5. After the
				// bite only the last point moves, so the trail stops growing.
				if (!getSkill().equals("Bite") || trail.isEmpty())
					trail.add(m_20182_().m_82520_(0.0, 0.5, 0.0));
				else
					trail.set(trail.size() - 1, m_20182_().m_82520_(0.0, 0.5, 0.0));
				// Slot 0 is overwritten every call from the second point on, so the trail always
				// starts at the owner's current Pos rather than at the spawn point.
				if (trail.size() > 1)
					trail.set(0, Pos(getOwner()));
			}
		}
		if (!m_9236_().f_46443_) {
			setTick(getTick()+1);
			if (getOwner() != null) {
				// The tick counter rises on every call on this side, so this sound plays only on
				// the first one.
				if (getTick() == 1)
					m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f, (float)(1.0 + Math.random()));
				LivingEntity owner = getOwner();
				if (getSkill().isEmpty()) {
					m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, (m_9236_().f_46441_.m_188501_()));
					double pos_x = 0;
					double pos_y = 0;
					double pos_z = 0;
					double x = m_20185_();
					double y = m_20186_();
					double z = m_20189_();
					double distance = 0;
					pos_x = owner.m_20185_() - x;
					pos_y = owner.m_20186_() - y;
					pos_z = owner.m_20189_() - z;
					// This Manhattan distance to the owner only sets how far ahead the look ray
					// reaches, at 1.5 times the distance, when there is no target.
					distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);
					// Aim at the owner's target, or at the block the owner is looking at
					if (owner instanceof MHCEntity mhc && mhc.m_5448_() != null) {
						pos_x = mhc.m_5448_().m_20185_() - x;
						pos_y = (mhc.m_5448_().m_20186_() + mhc.m_5448_().m_20206_() / 2.0f) - y;
						pos_z = mhc.m_5448_().m_20189_() - z;
					} else {
						pos_x = owner.m_9236_().m_45547_(new ClipContext(owner.m_20299_(1.0f), owner.m_20299_(1.0f).m_82549_(owner.m_20252_(1.0f).m_82490_(distance * 1.5)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, owner)).m_82425_().m_123341_() - x;
						pos_y = owner.m_9236_().m_45547_(new ClipContext(owner.m_20299_(1.0f), owner.m_20299_(1.0f).m_82549_(owner.m_20252_(1.0f).m_82490_(distance * 1.5)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, owner)).m_82425_().m_123342_() - y;
						pos_z = owner.m_9236_().m_45547_(new ClipContext(owner.m_20299_(1.0f), owner.m_20299_(1.0f).m_82549_(owner.m_20252_(1.0f).m_82490_(distance * 1.5)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, owner)).m_82425_().m_123343_() - z;
					}
					// The aim vector is scaled by its Manhattan length, not its Euclidean one, so
					// the absolute components sum to the speed of 3. For example, a delta of (3,
					// 0, -3) has distance 6 and becomes (1.5, 0, -1.5). A zero distance gives a
					// zero aim vector and avoids dividing by zero.
					distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);
					double speed = 3.0;
					if (distance != 0) {
						pos_x = (pos_x / distance) * speed;
						pos_y = (pos_y / distance) * speed;
						pos_z = (pos_z / distance) * speed;
					} else {
						pos_x = 0;
						pos_y = 0;
						pos_z = 0;
					}
					// Velocity does not jump to the aim vector. Each axis moves only 0.1 toward it
					// per call, and ties count as "below" and add 0.1. Reaching 1.5 on an axis
					// from rest takes 15 calls, and after that the axis swings by 0.1 around the
					// target.
					if (m_20184_().m_7096_() > pos_x)
						pos_x = m_20184_().m_7096_() - 0.1;
					else
						pos_x = m_20184_().m_7096_() + 0.1;
					if (m_20184_().m_7098_() > pos_y)
						pos_y = m_20184_().m_7098_() - 0.1;
					else
						pos_y = m_20184_().m_7098_() + 0.1;
					if (m_20184_().m_7094_() > pos_z)
						pos_z = m_20184_().m_7094_() - 0.1;
					else
						pos_z = m_20184_().m_7094_() + 0.1;
					m_20256_(new Vec3(pos_x, pos_y, pos_z));
					SkillMath.lookAtVector(this);
					DamageMath.DAMAGE(this, m_9236_(), m_20185_(), m_20186_() + m_20206_() / 2.0f, m_20189_(), getDamage(), 0.5, 3.0, "\u72c2\u565b", -1);
					// When m_5830_ reports true, the flight ends: motion is zeroed and the skill
					// becomes "Bite". The current yaw and pitch are saved so the else branch can
					// pin the facing on later calls.
					if (m_5830_()) {
						m_20256_(Vec3.f_82478_);
						setSkill("Bite");
						getPersistentData().m_128350_("YAW", m_6080_());
						getPersistentData().m_128350_("PITCH", m_146909_());
						m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f, (float)(1.0 + Math.random()));
						if (m_9236_() instanceof ServerLevel serverLevel) {
							List<ServerPlayer> players = serverLevel.m_6907_();
							for (ServerPlayer serverPlayer : players)
								serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true, m_20185_(), m_20186_() + m_20206_() / 2.0f, m_20189_(), 10, 0.3, 0.3, 0.3, 0.3);
						}
					}
				} else {
					// Every rotation field, including the previous-tick copies, is forced to the
					// saved angles. Without this the object could turn or interpolate away from
					// its bite pose.
					float yaw = getPersistentData().m_128457_("YAW");
					float pitch = getPersistentData().m_128457_("PITCH");
					m_146922_(yaw);
					m_146926_(pitch);
					this.m_5618_(m_146908_());
					this.m_5616_(m_146908_());
					this.f_19859_ = m_146908_();
					this.f_19860_ = pitch;
					this.f_20884_ = m_146908_();
					this.f_20886_ = m_146908_();
					m_20256_(Vec3.f_82478_);
				}
				// Both exits play the closing sound and end the object. A missing owner ends it at
				// once, without the sound.
				if (getTick() >= 40 || !SkillMath.getNowSkill(owner).contains("kyoko")) {
					m_9236_().m_6263_(null, m_20185_(), m_20186_() + m_20206_() / 2.0f, m_20189_(), SoundEvents.f_144108_, SoundSource.PLAYERS, 1.0f, (m_9236_().f_46441_.m_188501_()) * 2.0f);
					m_146870_();
				}
			} else {
				m_146870_();
			}
		}
	}

	/**
	 * The empty body means none of the parent's handling of this call runs for this object.
	 */
	@Override
	protected void m_7840_(double fallDistance, boolean onGround, BlockState state, BlockPos pos) {
	}
}
