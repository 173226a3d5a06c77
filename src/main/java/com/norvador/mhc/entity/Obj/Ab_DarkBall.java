/*
 * Implements a GeckoLib-animated dark-ball projectile with a synced size. On every server tick it
 * plays a sound and deals area damage through DamageMath.DAMAGE at radius 2 × scale. The
 * projectile type string can make it fall straight down instead, and the ball is discarded in
 * water or once its tick counter passes 80. On impact it plays a sound, breaks blocks around a hit
 * block, sends particles to each player and, for a non-empty type, deals a wider blast before it
 * is discarded.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.particle.Flame.FlameParticleOptions;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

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

public class Ab_DarkBall extends ModProjectile implements GeoEntity {

	/**
	 * Synced float read by getScale and written by setScale; it defaults to 1, is saved as
	 * "MHC_Scale", and scales damage radius, particle count and spread.
	 */
	public static final EntityDataAccessor<Float> SIZE = SynchedEntityData.m_135353_(Ab_DarkBall.class,
			EntityDataSerializers.f_135029_);

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public Ab_DarkBall(EntityType<? extends Projectile> entity, Level level) {
		super(entity, level);

	}

	@Override
	protected MovementEmission m_142319_() {
		// No movement emission, so the ball triggers no step sounds or movement game events.
		return Entity.MovementEmission.NONE;
	}

	@Override
	protected boolean m_5603_(Entity entty) {
		boolean result = super.m_5603_(entty);

		return result;
	}

	public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {

		// There is only one looping "idle" animation, whatever state the ball is in.
		event.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controller) {
		controller.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public boolean m_20068_() {
		// Gravity is off, so the ball keeps its launch velocity unless tick overwrites it.
		return true;
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public boolean isThroughLiquid() {
		return true;
	}

	@Override
	protected void m_6532_(HitResult p_37260_) {
		super.m_6532_(p_37260_);

		// All impact effects run on the server only; the client just sees the sound, the particles
		// and the discard.
		if (!this.m_9236_().f_46443_) {
			// Pitch is a random float times 2, so it lies between 0 and 2.
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_,
					SoundSource.PLAYERS, 2F, this.m_9236_().f_46441_.m_188501_() * 2.0F);

			int range = 2;
			// Uses the owner when there is one, otherwise the ball itself, as the source passed to
			// SkillMath.Break.
			Entity eye = Entity.class.cast(m_19749_() != null ? m_19749_() : this);
			if (p_37260_ instanceof BlockHitResult blockHit) {
				range = 2;
				int _x = blockHit.m_82425_().m_123341_();
				int _y = blockHit.m_82425_().m_123342_();
				int _z = blockHit.m_82425_().m_123343_();
				// Block breaking gets 30% of the ball's damage; for example, damage 10 gives 3.
				SkillMath.Break(eye, _x, _y, _z, range, getDamage() * 0.3f, false);
			}
			// The ball is discarded before the particles and blast, which still read its last
			// position.
			m_146870_();
			if (m_9236_() instanceof ServerLevel) {
				ServerLevel particleLevel = ((ServerLevel) m_9236_());
				// Iterates over a copy of the player list, not the level's own list.
				List<ServerPlayer> players = new ArrayList<>(particleLevel.m_6907_());
				for (ServerPlayer player : players) {
					// Sends one particle with no spread to each player, with the force flag set.
					particleLevel.m_8624_(player, ParticleTypes.f_123813_, true, this.m_20185_(), this.m_20186_(),
							this.m_20189_(), 1, 0.1d, 0.1d, 0.1d, 0);
					// The cast applies after multiplying, so scale 1.9 gives 190
					// particles and scale 0.5 gives 50. Spread and speed are 0.3 × scale.
					particleLevel.m_8624_(player,
							new FlameParticleOptions(new Vector3f(0.43137255f, 0.1254902f, 0.7411765f), 1), true,
							this.m_20185_(), this.m_20186_(), this.m_20189_(), (int) (getScale() * 100),
							getScale() * 0.3d, getScale() * 0.3d, getScale() * 0.3d, getScale() * 0.3d);
				}

			}

			// The extra blast fires only when a projectile type is set. Its radius is 2 × scale ×
			// 1.5, so scale 1 gives 3, and its damage is 70% of the ball's damage.
			if (!getPType().isEmpty()) {
				float knock = 0.2f;
				float radius = 2 * getScale();
				radius = radius * 1.5f;
				double dmg = getDamage() * 0.7;
				if (getPType().equals("隕星")) {
					// Type "隕星" raises knockback from 0.2 to 1.5.
					knock = 1.5f;
				}
				DamageMath.DAMAGE(this, m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), dmg, knock,
						radius, "衝撃波", 2);
			}
		}

	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Touching water discards the ball at once, before any tick damage is dealt.
		if (m_20069_()) {
			m_146870_();
			return;
		}

		if (!m_9236_().f_46443_) {
			// The tick counter advances only on the server. Once it exceeds max (80), the ball is
			// discarded.
			setTick(getTick() + 1);

			if (getPType().equals("隕滅")) {
				// Type "隕滅" overwrites the whole velocity each tick, so the ball drops straight
				// down at 1.5 blocks per tick with no horizontal drift.
				this.m_20334_(0, -1.5, 0);
			}
			if (getPType().equals("隕星")) {
				if (m_9236_() instanceof ServerLevel) {
					ServerLevel particleLevel = ((ServerLevel) m_9236_());
					List<ServerPlayer> players = particleLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						// Each player gets one punch particle with two random angles between 0 and
						// 360.
						particleLevel.m_8624_(serverPlayer, new PunchParticleOptions(
								m_9236_().f_46441_.m_188501_() * 360f, m_9236_().f_46441_.m_188501_() * 360f, 10f),
								true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 1d, 1d, 1d, 0.05d);
					}
				}
				// Type "隕星" falls more slowly, at 0.6 blocks per tick.
				this.m_20334_(0, -0.6d, 0);
				this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
						ModSounds.SWING.get(), SoundSource.PLAYERS, 1.0F, this.m_9236_().f_46441_.m_188501_());
			} else {
				this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
						SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, this.m_9236_().f_46441_.m_188501_() * 2.0F);
			}

			int max = 80;
			float knock = 0.2f;
			float radius = 2 * getScale();

			// Area damage is applied on every server tick at full damage with radius 2 × scale;
			// for example, scale 1.5 gives radius 3.
			DamageMath.DAMAGE(this, m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), getDamage(), knock,
					radius, "衝撃波", 2);

			if (getTick() > max) {
				m_146870_();
			}

		}
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(SIZE, 1f);

	}

	public float getScale() {
		return this.f_19804_.m_135370_(SIZE);
	}

	public void setScale(float scale) {
		this.f_19804_.m_135381_(SIZE, scale);
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128350_("MHC_Scale", this.getScale());
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// A tag without "MHC_Scale" reads as 0.
		setScale(tag.m_128457_("MHC_Scale"));
	}

}
