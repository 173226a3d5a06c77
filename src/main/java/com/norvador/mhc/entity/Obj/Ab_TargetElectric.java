/*
 * A GeckoLib-animated projectile of type TARGET_ELECTRIC, placed at the coordinates given rather
 * than at its owner. Where f_46443_ is false, it counts its own m_8119_ calls through
 * setTick/getTick. Once getPType() equals "オン", it walks evenly spaced points from itself to the
 * owner, and at each point it plays ModSounds.THUNDER, sends LightningParticleOptions to every
 * player in the ServerLevel and calls DamageMath.DAMAGE. It then calls m_146870_. If the type
 * never matches, the counter ends it at 200.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.particle.Lightning.LightningParticleOptions;
import com.norvador.mhc.sound.ModSounds;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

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

public class Ab_TargetElectric extends ModProjectile implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public Ab_TargetElectric(EntityType<? extends Ab_TargetElectric> type, Level world) {
		super(type, world);
	}

	public Ab_TargetElectric(Level world, LivingEntity entity, double x, double y, double z) {
		super(ModEntityType.TARGET_ELECTRIC.get(), world);
		this.m_5602_(entity);
		this.m_6027_(x, y, z);
	}


	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		event.getController()
				.setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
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

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!this.m_9236_().f_46443_) {
			this.setTick(this.getTick() + 1);
			if (this.getPType().equals("オン")) {
				if (this.m_19749_() != null) {
					double nowX = this.m_20185_();
					double nowY = this.m_20186_();
					double nowZ = this.m_20189_();
					double oldX = this.m_19749_().m_20185_();
					// The line ends at the owner's m_20186_ plus half its m_20206_, not at its
					// base.
					double oldY = this.m_19749_().m_20186_() + this.m_19749_().m_20206_() / 2f;
					double oldZ = this.m_19749_().m_20189_();
					// 距離の取得
					int dis = (int) (this.m_20270_(this.m_19749_()) * 4);
					// dis is four times the owner distance, truncated, so 2.6 gives 10 and the
					// loop visits 11 points a tenth of the way apart, both ends included. With dis
					// 0 the offsets stay 0 and the loop runs once at the projectile's own
					// position.
					for (int i = 0; i <= dis; i++) {
						double offsetX = dis == 0 ? 0 : (oldX - nowX) / dis * i;
						double offsetY = dis == 0 ? 0 : (oldY - nowY) / dis * i;
						double offsetZ = dis == 0 ? 0 : (oldZ - nowZ) / dis * i;
						// Pitch is 1 plus a fresh m_188501_() from f_46441_, drawn again for every
						// point.
						this.m_9236_().m_6263_(null, nowX + offsetX, nowY + offsetY, nowZ + offsetZ,
								ModSounds.THUNDER.get(),
								SoundSource.PLAYERS, 1f, (1f + this.m_9236_().f_46441_.m_188501_()));
						if (this.m_9236_() instanceof ServerLevel serverLevel) {
							List<ServerPlayer> players = serverLevel.m_6907_();
							for (ServerPlayer serverPlayer : players) {
								// The same point is passed to m_8624_ once for each player in
								// m_6907_(), with count 3, spreads of 0.1 and a speed of 0.
								serverLevel.m_8624_(serverPlayer,
										new LightningParticleOptions(new Vector3f(1f, 1f, 0f), 0.2f), true,
										nowX + offsetX, nowY + offsetY, nowZ + offsetZ, 3, 0.1, 0.1, 0.1, 0.0);
							}
						}
						// Damage is applied once per point with the full getDamage(), so a longer
						// line gives more calls. Dis 10 means 11 calls in one m_8119_.
						DamageMath.DAMAGE(this, this.m_9236_(), nowX + offsetX, nowY + offsetY, nowZ + offsetZ,
								this.getDamage(), 0.0, 2.0, "感電", 2);
					}
				}
				// Called even when there is no owner, so a projectile whose type is "オン" lasts a
				// single m_8119_ call.
				this.m_146870_();
			}
			// The 200 limit ends a projectile whose type never became "オン".
			if (this.getTick() >= 200) {
				this.m_146870_();
			}
		}
	}

}
