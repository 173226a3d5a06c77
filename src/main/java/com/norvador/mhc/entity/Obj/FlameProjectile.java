/*
 * Drives a GeckoLib-animated projectile entity that emits fire particles, with behaviour picked by
 * an integer type in the synced TYPE entry. Each server tick, m_8119_ advances the inherited
 * counter, steers type 2 projectiles toward an aim point, plays the FIRE sound, sends blue or red
 * particles, applies DamageMath.DAMAGE in a type-dependent radius and calls m_146870_ once the
 * counter passes min(60, limit). m_6532_ plays an impact sound, breaks blocks through
 * SkillMath.Break in the server pass, calls m_146870_ and sends impact particles. The type
 * defaults to 0 and is written to and read from a CompoundTag under MHC_ProjectileType.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.Kosei.Soen;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModProjectile;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class FlameProjectile extends ModProjectile implements GeoEntity {
	/**
	 * Integer synced entry registered against FlameProjectile; types 1 to 4 change particles,
	 * radius, lifetime or steering, and any other value takes the defaults.
	 */
	public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(FlameProjectile.class,
			EntityDataSerializers.f_135028_);
	private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	public FlameProjectile(EntityType<? extends Projectile> entityType, Level level) {
		super(entityType, level);
	}

	@Override
	protected Entity.MovementEmission m_142319_() {
		return Entity.MovementEmission.NONE;
	}

	@Override
	protected boolean m_5603_(Entity p_37254_) {
		return super.m_5603_(p_37254_);
	}

	/**
	 * Sets the looping idle clip on each call and keeps the controller playing.
	 */
	public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
		controllerRegistrar
				.add(new AnimationController<GeoAnimatable>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	protected void m_6532_(HitResult p_37260_) {
		super.m_6532_(p_37260_);
		// The sound sits outside the f_46443_ check, so it runs in both passes, unlike the block
		// breaking below.
		this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_,
					SoundSource.PLAYERS, 2, 0.5F);
		if (!this.m_9236_().f_46443_) {
			// Break radius 3 with strength max(1, damage * 0.04): damage 10 gives 0.4, raised to
			// 1, while damage 100 gives 4.
			SkillMath.Break(((int) Math.floor(this.m_20185_())), ((int) Math.floor(this.m_20186_())), ((int) Math.floor(this.m_20189_())), m_9236_(), 3,
					(float) Math.max(1,this.getDamage() * 0.04), false, true, false);
		}

		// Called on every impact in both passes, before the particle burst below.
		this.m_146870_();

		if (m_9236_() instanceof ServerLevel _level) {
			List<ServerPlayer> players = new ArrayList<ServerPlayer>(_level.m_6907_());
			for (ServerPlayer player : players) {
				_level.m_8624_(player, ParticleTypes.f_123813_, true, this.m_20185_(), this.m_20186_(),
						this.m_20189_(), 1, 0.1, 0.1, 0.1, 0);
				// Types 1 and 2 use f_123745_ for the five-particle burst, all others f_123744_.
				if(this.getProjectileType() == 1 || this.getProjectileType() == 2) {
					_level.m_8624_(player, ParticleTypes.f_123745_, true, this.m_20185_(), this.m_20186_(),
							this.m_20189_(), 5, 0.1, 0.1, 0.1, 0.5);
                }else {
					_level.m_8624_(player, ParticleTypes.f_123744_, true, this.m_20185_(), this.m_20186_(),
							this.m_20189_(), 5, 0.1, 0.1, 0.1, 0.5);
                }
            }
		}
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!this.m_9236_().f_46443_) {
			this.setTick(this.getTick() + 1);
			// Steering applies only to type 2 and only while m_19749_ returns an entity; an aim
			// point is picked below and the motion is nudged toward it.
			if(this.getProjectileType() == 2 && this.m_19749_() != null){
				double pos_x = 0.0D;
				double pos_y = 0.0D;
				double pos_z = 0.0D;
				double x = this.m_20185_();
				double y = this.m_20186_();
				double z = this.m_20189_();
				double distance = 0.0D;
				pos_x = this.m_19749_().m_20185_()-x;
				pos_y = this.m_19749_().m_20186_()-y;
				pos_z = this.m_19749_().m_20189_()-z;
				// This first distance is the Manhattan distance to that entity, used only to size
				// the ray at 1.5 times it; e.g. offsets (4, -2, 6) give 12 and a reach of 18 times
				// the m_20252_ vector.
				distance = Math.abs(pos_x)+Math.abs(pos_y)+Math.abs(pos_z);
				if(this.m_19749_() instanceof Player) {
					// For a Player, a ClipContext ray from m_20299_(1f) along m_20252_(1) is cast
					// against block outlines with fluids ignored, and the offset to the
					// coordinates read from its result becomes the target; the same ray is cast
					// once per axis.
					pos_x = this.m_19749_().m_9236_().m_45547_(new ClipContext(
							this.m_19749_().m_20299_(1f),
							this.m_19749_().m_20299_(1f).m_82549_((this.m_19749_().m_20252_(1).m_82490_(distance * 1.5))),
							ClipContext.Block.OUTLINE,ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123341_()-x;
					pos_y = this.m_19749_().m_9236_().m_45547_(new ClipContext(
							this.m_19749_().m_20299_(1f),
							this.m_19749_().m_20299_(1f).m_82549_((this.m_19749_().m_20252_(1).m_82490_(distance * 1.5))),
							ClipContext.Block.OUTLINE,ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123342_()-y;
					pos_z = this.m_19749_().m_9236_().m_45547_(new ClipContext(
							this.m_19749_().m_20299_(1f),
							this.m_19749_().m_20299_(1f).m_82549_((this.m_19749_().m_20252_(1).m_82490_(distance * 1.5))),
							ClipContext.Block.OUTLINE,ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123343_()-z;
				}else {
					// An MHCEntity with an m_5448_ entity aims at that entity's position raised by
					// half its m_20206_; every other case falls back to the same ray as a Player.
					if (this.m_19749_() instanceof MHCEntity mhc && mhc.m_5448_() != null) {
						pos_x = mhc.m_5448_().m_20185_()-x;
						pos_y = mhc.m_5448_().m_20186_()+ mhc.m_5448_().m_20206_()/2-y;
						pos_z = mhc.m_5448_().m_20189_()-z;
					}else {
						pos_x = this.m_19749_().m_9236_().m_45547_(new ClipContext(
								this.m_19749_().m_20299_(1f),
								this.m_19749_().m_20299_(1f).m_82549_((this.m_19749_().m_20252_(1).m_82490_(distance * 1.5))),
								ClipContext.Block.OUTLINE,ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123341_()-x;
						pos_y = this.m_19749_().m_9236_().m_45547_(new ClipContext(
								this.m_19749_().m_20299_(1f),
								this.m_19749_().m_20299_(1f).m_82549_((this.m_19749_().m_20252_(1).m_82490_(distance * 1.5))),
								ClipContext.Block.OUTLINE,ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123342_()-y;
						pos_z = this.m_19749_().m_9236_().m_45547_(new ClipContext(
								this.m_19749_().m_20299_(1f),
								this.m_19749_().m_20299_(1f).m_82549_((this.m_19749_().m_20252_(1).m_82490_(distance * 1.5))),
								ClipContext.Block.OUTLINE,ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123343_()-z;
					}
				}

				// The second distance normalises the target so its absolute components sum to
				// 1.25; e.g. (3, 0, 1) has distance 4 and becomes (0.9375, 0, 0.3125). A zero
				// distance yields a zero target instead of dividing by zero.
				distance = Math.abs(pos_x)+Math.abs(pos_y)+Math.abs(pos_z);
				if(distance != 0){
					pos_x = pos_x / distance * 1.25;
					pos_y = pos_y / distance * 1.25;
					pos_z = pos_z / distance * 1.25;
				}else{
					pos_x = 0;
					pos_y = 0;
					pos_z = 0;
                }


				// Each axis moves the current m_20184_ component a fixed 0.1 toward the target
				// rather than jumping to it, so turning is gradual; e.g. current x 1.0 against
				// target 0.9375 becomes 0.9, and 0.5 becomes 0.6.
				if(this.m_20184_().m_7096_() > pos_x){
					pos_x = this.m_20184_().m_7096_() - 0.1;
				} else {
					pos_x = this.m_20184_().m_7096_() + 0.1;
				}

				if(this.m_20184_().m_7098_() > pos_y){
					pos_y = this.m_20184_().m_7098_() - 0.1;
				} else {
					pos_y = this.m_20184_().m_7098_() + 0.1;
				}

				if (this.m_20184_().m_7094_() > pos_z) {
					pos_z = this.m_20184_().m_7094_() - 0.1;
				} else {
					pos_z = this.m_20184_().m_7094_() + 0.1;
				}

				this.m_20256_(new Vec3(pos_x,pos_y,pos_z));
			}

			// The FIRE sound plays on every server tick for every type.
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.FIRE.get(),
					SoundSource.PLAYERS, 1.5F, 1);

			float range = 0.1F;
			int cnt = 1;
			// The default limit is getDamage() cast to int, truncating 7.9 to 7; types 2, 3 and 4
			// replace it with 80, 40 and 30.
			int max = (int) this.getDamage();

			if(this.getProjectileType() == 2) {
				range = 0.6F;
				cnt = 60;
				max = 80;
			}

			if(this.getProjectileType() == 3) {
				range = 1F;
				cnt = 60;
				max = 40;
			}

			if(this.getProjectileType() == 4) {
				range = 0.5F;
				cnt = 20;
				max = 30;
			}

			if (m_9236_() instanceof ServerLevel _level) {
				List<ServerPlayer> players = _level.m_6907_();
				for (ServerPlayer player : players) {
					// Types 1 and 2 get blue Soen.fire particles, all others red, with count and
					// spread from above and speed 0.
					if (this.getProjectileType() == 1 || this.getProjectileType() == 2) {
						_level.m_8624_(player, Soen.fire("blue",0.5F), true, this.m_20185_(), this.m_20186_(),
								this.m_20189_(), cnt, range, range, range, 0F);
					} else {
						_level.m_8624_(player, Soen.fire("red",0.5F), true, this.m_20185_(), this.m_20186_(),
								this.m_20189_(), cnt, range, range, range, 0F);
					}
				}
			}
			// Knockback is 0.2 for every type; radius is 2 by default, 6 for type 2 and 10 for
			// type 3, so type 4 keeps 2 despite its wider particle spread.
			float knock = 0.2F;
			float radius = 2F;

			if(this.getProjectileType() == 2) {
				radius = 6F;
			}

			if(this.getProjectileType() == 3) {
				radius = 10F;
			}


			DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),
					this.getDamage(), knock, radius, 4, -1);

			// The limit is min(60, max): type 2 ends after 60 even though max is 80, type 3 after
			// 40, type 4 after 30, and a default projectile with damage 25 after 25, each on the
			// first tick where the counter exceeds that value.
			if (this.getTick() > Math.min(60,max)) {
				this.m_146870_();
			}
		}
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Default type 0 selects red particles, radius 2 and a lifetime bounded by damage.
		this.f_19804_.m_135372_(TYPE, 0);

	}

	public int getProjectileType() {
		return this.f_19804_.m_135370_(TYPE);
	}

	public void setProjectileType(int NewType) {
		this.f_19804_.m_135381_(TYPE, NewType);
	}

	@Override
	protected void m_7380_(CompoundTag p_36720_) {
		super.m_7380_(p_36720_);
		// Same MHC_ProjectileType key as the air projectile, read back by m_7378_.
		p_36720_.m_128405_("MHC_ProjectileType", this.getProjectileType());

	}

	@Override
	protected void m_7378_(CompoundTag p_36711_) {
		super.m_7378_(p_36711_);
		// The loaded value goes through setProjectileType, so the synced entry matches it.
		setProjectileType(p_36711_.m_128451_("MHC_ProjectileType"));
	}

}
