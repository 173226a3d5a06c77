/*
 * Drives a GeckoLib-animated projectile entity whose per-tick area damage, particles, sound and
 * lifetime are all chosen by an integer type held in the synced TYPE entry. On the server, m_8119_
 * advances the inherited tick counter, applies DamageMath.DAMAGE around the current position with
 * type-specific knockback and range, and calls m_146870_ once the counter passes a per-type limit.
 * m_6532_ handles an impact by optionally breaking blocks through SkillMath.Break, sending
 * particles and then calling m_146870_. The type is read again on every call, so changing it
 * through setProjectileType switches behaviour at the next tick, and it is written to and read
 * back from a CompoundTag under MHC_ProjectileType.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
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
import net.minecraft.world.phys.HitResult;

import org.joml.Vector3f;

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

public class AirProjectile extends ModProjectile implements GeoEntity {
	/**
	 * Integer synced-data entry registered against AirProjectile itself; values 0 to 5 select
	 * behaviour in the tick and hit handlers, and m_8097_ defines it with 0.
	 */
	public static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(AirProjectile.class,
			EntityDataSerializers.f_135028_);
	/**
	 * One animation cache per projectile instance, handed out by getAnimatableInstanceCache.
	 */
	private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

	public AirProjectile(EntityType<? extends Projectile> entityType, Level level) {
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
	 * Always loops the animation.item.idle clip and returns CONTINUE, so the model never stops
	 * animating whatever the type.
	 */
	public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
		// A single controller named controller, with a transition length of 0 ticks, drives the
		// model through predicate.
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

		// Everything below runs only when the level's f_46443_ flag is false, so block breaking,
		// particles and the m_146870_ call happen in that pass alone.
		if (!this.m_9236_().f_46443_) {
			// Types 0, 1, 2 and 5 break blocks on impact; types 3 and 4 skip this. Break strength
			// is a tenth of getDamage(), e.g. damage 30 gives 3.0, and the radius is 2, or 4 for
			// type 5.
			if(this.getProjectileType() < 3 || this.getProjectileType() == 5) {
				this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_,
					SoundSource.PLAYERS, 2, 0.5F);
				int range = 2;

				if(this.getProjectileType() == 5) {
					range = 4;
				}
				// The coordinates are floored before the int casts, so x = -2.7 becomes -3, not
				// -2.
				SkillMath.Break(((int) Math.floor(this.m_20185_())), ((int) Math.floor(this.m_20186_())), ((int) Math.floor(this.m_20189_())), m_9236_(),
						range, this.getDamage() * 0.1F, true, false, false);
			}

			// Type 4 sends no impact particles; every other type sends one f_123813_ particle to
			// each player, and type 1 adds a 20-particle f_123744_ burst with speed 0.5.
			if (this.getProjectileType() != 4) {
				if (m_9236_() instanceof ServerLevel _level) {
					List<ServerPlayer> players = new ArrayList<ServerPlayer>(_level.m_6907_());
					for (ServerPlayer player : players) {
						_level.m_8624_(player, ParticleTypes.f_123813_, true, this.m_20185_(), this.m_20186_(),
								this.m_20189_(), 1, 0.1, 0.1, 0.1, 0);
						if (this.getProjectileType() == 1) {
							_level.m_8624_(player, ParticleTypes.f_123744_, true, this.m_20185_(), this.m_20186_(),
									this.m_20189_(), 20, 0.1, 0.1, 0.1, 0.5);
						}
					}
				}
			}
			// Reached for every type, so any impact in this pass ends with m_146870_ whether or
			// not blocks were broken.
			this.m_146870_();
		}
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!this.m_9236_().f_46443_) {
			// The counter is bumped before any branch reads it, so the lifetime checks and the
			// type 4 sound test see the incremented value.
			this.setTick(this.getTick() + 1);

			// Types 0, 1, 2 and 5 share this branch: m_20242_(true), a sound at pitch 1 every
			// tick, per-player particles, area damage and a lifetime limit. A type outside 0 to 5
			// matches no branch, so only the counter advances.
			if (this.getProjectileType() == 0 || this.getProjectileType() == 1 || this.getProjectileType() == 2 || this.getProjectileType() == 5) {
				this.m_20242_(true);
				this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_,
						SoundSource.PLAYERS, 2, 1);

				if (m_9236_() instanceof ServerLevel _level) {
					List<ServerPlayer> players = _level.m_6907_();
					for (ServerPlayer player : players) {
						if (this.getProjectileType() == 1) {

							double motionX = this.m_20184_().f_82479_;
							double motionY = this.m_20184_().f_82480_;
							double motionZ = this.m_20184_().f_82481_;
							double newX,newY,newZ;

							// Trail of 20 points offset along the m_20184_ vector by i * 0.1, so i
							// = 19 lies 1.9 times that vector away; e.g. (1, 0, 0) gives x offsets
							// 0, 0.1 up to 1.9, three particles each.
							for (int i = 0; i < 20; i++) {
								newX = motionX * i * 0.1;
								newY = motionY * i * 0.1;
								newZ = motionZ * i * 0.1;
								_level.m_8624_(player, ParticleTypes.f_123744_, true, this.m_20185_() + newX, this.m_20186_() + newY,
										this.m_20189_() + newZ, 3, 0.1, 0.1, 0.1, 0);
							}
                        }else if (this.getProjectileType() == 0 || this.getProjectileType() == 2 || this.getProjectileType() == 5) {
							// Spread and count for the puff: type 0 uses spread 0.4 and 2
							// particles, type 2 widens the spread to 1, and type 5 uses spread 2
							// with 10 particles; the f_123813_ call sends cnt / 2, i.e. 1 or 5.
							float range = 0.4F;
							int cnt = 2;
							if(this.getProjectileType() == 2) {
								range = 1F;
							}

							if(this.getProjectileType() == 5) {
								range = 2F;
								cnt = 10;
								// Random shade with equal red and blue components and zero green,
								// drawn again on every tick and for every player, sent as 80 dust
								// particles of size 2.
								float ran = m_9236_().f_46441_.m_188501_()* 0.5F;
								Vector3f color = new Vector3f(ran,0,ran);
								_level.m_8624_(player, new DustParticleOptions(color, 2), true, this.m_20185_(), this.m_20186_(),
										this.m_20189_(), 80, range, range, range, 0.5);
							}
							_level.m_8624_(player, ParticleTypes.f_123759_, true, this.m_20185_(), this.m_20186_(),
									this.m_20189_(), cnt, range, range, range, 0.5);

							_level.m_8624_(player, ParticleTypes.f_123813_, true, this.m_20185_(), this.m_20186_(),
									this.m_20189_(), cnt / 2, range, range, range, 0);


                        }
					}
				}
				// Defaults belong to type 0: knockback 0.2, range 6 and a limit of 10; types 2, 5
				// and 1 override them below. For example type 5 hits with knockback 0.6 in range 8
				// and lasts until the counter exceeds 30.
				float knock = 0.2F;
				float range = 6F;
				int max = 10;

				if(this.getProjectileType() == 2) {
					knock = 1.5F;
					range = 10F;
				}

				if(this.getProjectileType() == 5) {
					knock = 0.6F;
					range = 8F;
					max = 30;
				}

				// Type 1 deals damage with no knockback in range 3 but keeps the default limit of
				// 10.
				if(this.getProjectileType() == 1) {
					knock = 0F;
					range = 3F;
				}

				DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),
						this.getDamage(), knock, range, 0, -1);
				// Strictly greater, so a counter of exactly max still survives and m_146870_ is
				// called on the first tick where it exceeds max.
				if (this.getTick() > max) {
					this.m_146870_();
                }

			} else if (this.getProjectileType() == 3){
				// Type 3 never calls m_20242_; it sends ten DORO particles per player with spread
				// 0.1, then damages with knockback 0.1 in range 3 every tick until the counter
				// exceeds 40.
				if (m_9236_() instanceof ServerLevel _level) {
					List<ServerPlayer> players = _level.m_6907_();
					for (ServerPlayer player : players) {
						float range = 0.1F;
						_level.m_8624_(player, ModParticles.DORO.get(), true, this.m_20185_(), this.m_20186_(),
								this.m_20189_(), 10, range, range, range, 0.1);
					}
				}

				float knock = 0.1F;
				float range = 3F;

				DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),
						this.getDamage(), knock, range, 0, -1);

				if (this.getTick() > 40) {
					this.m_146870_();
				}
			} else if(this.getProjectileType() == 4){
				this.m_20242_(true);
				// Tested against exactly 1, so the MACHINEGUNE sound plays once instead of on
				// every tick.
				if(this.getTick() == 1){
					this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.MACHINEGUNE.get(),
						SoundSource.MASTER, 2, 1);
				}
				if (m_9236_() instanceof ServerLevel _level) {
					List<ServerPlayer> players = _level.m_6907_();
					for (ServerPlayer player : players) {

						double motionX = this.m_20184_().f_82479_;
						double motionY = this.m_20184_().f_82480_;
						double motionZ = this.m_20184_().f_82481_;
						double newX,newY,newZ;

						// Same 20-point trail as type 1 but with f_123797_ particles; type 4 then
						// deals damage with zero knockback in range 3 and lasts until the counter
						// exceeds 40.
						for (int i = 0; i < 20; i++) {
							newX = motionX * i * 0.1;
							newY = motionY * i * 0.1;
							newZ = motionZ * i * 0.1;
							_level.m_8624_(player, ParticleTypes.f_123797_, true, this.m_20185_() + newX, this.m_20186_() + newY,
									this.m_20189_() + newZ, 3, 0.1, 0.1, 0.1, 0);
						}
					}
				}

				float knock = 0.0F;
				float range = 3F;

				DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),
						this.getDamage(), knock, range, 0, -1);

				if (this.getTick() > 40) {
					this.m_146870_();
				}
			}
		}
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// The entry starts at 0, so a projectile whose type is never set behaves as type 0.
		this.f_19804_.m_135372_(TYPE, 0);

	}

	public int getProjectileType() {
		// Read from the synced data on every call, so client copies see the value the server set.
		return this.f_19804_.m_135370_(TYPE);
	}

	public void setProjectileType(int NewType) {
		this.f_19804_.m_135381_(TYPE, NewType);
	}

	@Override
	protected void m_7380_(CompoundTag p_36720_) {
		super.m_7380_(p_36720_);
		// Stored under the MHC_ProjectileType key, which m_7378_ reads back.
		p_36720_.m_128405_("MHC_ProjectileType", this.getProjectileType());

	}

	@Override
	protected void m_7378_(CompoundTag p_36711_) {
		super.m_7378_(p_36711_);
		// The loaded value goes through setProjectileType, so the synced entry holds it rather
		// than a plain field.
		setProjectileType(p_36711_.m_128451_("MHC_ProjectileType"));
	}

}
