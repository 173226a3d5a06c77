/*
 * Ab_Laser is a projectile entity, animated through GeckoLib, that draws and damages a straight
 * beam from its spawn point to its current position. The spawning constructor stores the start
 * coordinates in persistent data. On each server tick, m_8119_ reads them back, sends dust
 * particles along the line to each player in m_6907_(), calls DamageMath.DAMAGE at the same
 * points, and removes the entity once its tick count reaches a type-dependent limit. The synced
 * TYPE value, saved to NBT, picks the sound pitch, particle density, block-break range and
 * lifetime. A block or entity hit ends the laser early through m_6532_ and m_5790_.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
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

public class Ab_Laser extends ModProjectile implements GeoEntity {
	
	/**
	 * Synced integer that picks the laser variant. The code branches on 1, 2 and 4, and any other
	 * value, including the default 0 registered in m_8097_, takes the default branches.
	 */
	public static final EntityDataAccessor<Integer> TYPE =
			SynchedEntityData.m_135353_(Ab_Laser.class, EntityDataSerializers.f_135028_);
	
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public Ab_Laser(EntityType<? extends Projectile> entityType, Level level) {
		super(entityType, level);
	}
	
	/**
	 * Spawning constructor. The same x, y, z go to m_6027_ and to the stored start point, so the
	 * beam has zero length until the position moves away from it.
	 */
	public Ab_Laser(Level world, LivingEntity shooter, double x, double y, double z) {
		super(ModEntityType.LASER.get(), world);
		this.m_5602_(shooter);
		this.m_6027_(x, y, z);
		// start point of the beam, used to draw and damage along its path
		this.getPersistentData().m_128347_("x_pos", x);
		this.getPersistentData().m_128347_("y_pos", y);
		this.getPersistentData().m_128347_("z_pos", z);
	}

	@Override
	protected Entity.MovementEmission m_142319_() {
		return Entity.MovementEmission.NONE;
	}

	@Override
	protected boolean m_5603_(Entity target) {
		return super.m_5603_(target);
	}

	/**
	 * Always loops the single idle animation; the controller is registered with a transition
	 * length of 0.
	 */
	public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
		controllerRegistrar.add(new AnimationController<>(this, "controller",
		  0, this::predicate  ));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	protected void m_5790_(EntityHitResult hitResult) {
		// The laser is removed with the same m_146870_ call the tick uses at the end of its
		// lifetime, right after the parent handles the entity hit.
		super.m_5790_(hitResult);
		this.m_146870_();
	}
	
	@Override
	public boolean isThroughLiquid() {
		return true;
	}

	@Override
	protected void m_6532_(HitResult hitResult) {
		super.m_6532_(hitResult);
		
		// Runs only where m_9236_().f_46443_ is false, the same guard m_8119_ uses, so sound,
		// block breaking and particles come from that side alone.
		if(!this.m_9236_().f_46443_) {
			
			this.m_146870_();
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
					SoundEvents.f_11913_, SoundSource.PLAYERS, 2F, 0.5F);
			// Break radius by type: 1 gives 0, 2 gives 4, and any other value gives 2. Only block
			// hits use it.
			int range = 2;
			if(this.getProjectileType() == 2) range = 4;
			if(this.getProjectileType() == 1) range = 0;
			// Falls back to the laser itself when m_19749_() is null, so SkillMath.Break is never
			// handed a null entity.
			Entity entity = this.m_19749_() != null ? this.m_19749_() : this;
			
			if(hitResult instanceof BlockHitResult blockHit) {
				BlockPos pos = blockHit.m_82425_();
				// Break strength is a tenth of getDamage(); a damage of 50 passes 5.
				SkillMath.Break(entity, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), range, this.getDamage() * 0.1f, false);
			}
			
			// Type 4 skips the impact particle; every other type sends one particle to each
			// player.
			if(this.getProjectileType() != 4) {
				
				if(this.m_9236_() instanceof ServerLevel level) {
		
					List<ServerPlayer> players = new ArrayList<ServerPlayer>(level.m_6907_());
			        for (ServerPlayer player : players) {
			        		level.m_8624_(player, ParticleTypes.f_123813_, true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1, 0.1, 0.1, 0.1, 0.0);
			        }
		
				}
			}
			
		}
		
	}
	
	@Override
	public boolean m_20068_() {
		return true;

	}
	
	@Override
	public void m_8119_() {
		super.m_8119_();
		
		if(!this.m_9236_().f_46443_) {
			// The counter rises before any check, so the first server tick sees 1 and the sound
			// plays only once.
			this.setTick(this.getTick() + 1);
			if(this.getTick() == 1) {
				// Type 2 plays the sound at pitch 0F, every other type at 2F.
				if(this.getProjectileType() == 2) {
					this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
							ModSounds.LASER.get(), SoundSource.PLAYERS, 1F, 0F);

				}
				else {
					this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
							ModSounds.LASER.get(), SoundSource.PLAYERS, 1F, 2F);
				}
			}

			// Type 2 sends 50 dust particles per point spread over size 1; other types send 1
			// particle with spread 0.1.
			double size = 0.1;
			int cnt = 1;
			if(this.getProjectileType() == 2) {
				cnt = 50;
				size = 1;
			}
			
			double x = this.m_20185_();
			double y = this.m_20186_();
			double z = this.m_20189_();
			
			// The stored start point replaces the coordinates just read, so from here on x, y, z
			// are the far end of the beam.
			x = this.getPersistentData().m_128459_("x_pos");
			y = this.getPersistentData().m_128459_("y_pos");
			z = this.getPersistentData().m_128459_("z_pos");
		
			if(this.m_9236_() instanceof ServerLevel level) {
				List<ServerPlayer> players = level.m_6907_();
		        for (ServerPlayer player : players) {
		        		// steps along the line from the start point to the current position
		        		int dis = Math.max(1, (int)(this.dis(x, y, z) * 2));
	       				// Runs dis + 1 times. A distance of 3.2 gives (int)6.4 = 6, so 7 points
	       				// about 0.53 apart; a distance of 0 is clamped to 1, giving 2 points that
	       				// both sit at the current position.
	       				for(int i = 0; i <= dis; i++){
	        					// Offsets grow from 0 at i = 0 to the full start-minus-current
	        					// vector at i = dis, so the points run from the current position
	        					// back to the start.
	        					double x_d = (x - this.m_20185_()) / dis * i;
	        					double y_d = (y - this.m_20186_()) / dis * i;
	        					double z_d = (z - this.m_20189_()) / dis * i;
	        					level.m_8624_(player, new DustParticleOptions(new Vector3f(0, 1, 1),1), true,
	       							this.m_20185_() + x_d, 
	       							this.m_20186_() + y_d, 
	       							this.m_20189_() + z_d, 
	       							cnt, size, size, size, 0.0);
		        				// About one point in ten also gets a second particle. For type 2
		        				// that second particle uses a count of 16.
		        				if(this.m_9236_().f_46441_.m_188501_() > 0.9) {
		        					int extraCnt = this.getProjectileType() == 2 ? 16 : cnt;
		        					level.m_8624_(player, ParticleTypes.f_123815_, true,
			       							this.m_20185_() + x_d, 
			       							this.m_20186_() + y_d, 
			       							this.m_20189_() + z_d, 
			       							extraCnt, size, size, size, 0.0);
		        				}
       				      	
       				}
		        }
			}
				


			// Damage uses the same spacing but runs once per tick rather than once per player,
			// passing getDamage() at each of the dmgDis + 1 points.
			int dmgDis = Math.max(1, (int)(this.dis(x, y, z) * 2));
			for(int i = 0; i <= dmgDis; i++) {
				DamageMath.DAMAGE(this, this.m_9236_(), this.m_20185_() + (x - this.m_20185_()) / dmgDis * i, this.m_20186_() + (y - this.m_20186_()) / dmgDis * i, this.m_20189_() + (z - this.m_20189_()) / dmgDis * i, this.getDamage(), 0.0, 2, 0, -1);
			}

			// Lifetime in ticks: 6 for type 1, 20 for type 2, 10 otherwise. Because the counter
			// starts at 1, a type 0 laser is removed on its tenth tick.
			int d = 10;
			if(this.getProjectileType() == 1) d = 6;
			if(this.getProjectileType() == 2) d = 20;
			if(this.getTick() >= d)
			this.m_146870_();
		}

	}
	
	/**
	 * Distance from the current position to the given point, computed in float. For offsets of 3,
	 * 4 and 0, the value passed to Mth.m_14116_ is 25.
	 */
	public float dis(double x, double y, double z) {
		float y_t = (float)(this.m_20186_() - y);
		float x_t = (float)(this.m_20185_() - x);
		float z_t = (float)(this.m_20189_() - z);

		return Mth.m_14116_(x_t * x_t + y_t * y_t + z_t * z_t);
	}
	
	@Override
    protected void m_8097_() {
		super.m_8097_();
		// Registers TYPE with 0, so a laser never given a type uses the default range, lifetime,
		// pitch and particle settings.
		this.f_19804_.m_135372_(TYPE, 0);
    }
	
	public int getProjectileType() {
        return this.f_19804_.m_135370_(TYPE);
    }

    public void setProjectileType(int value) {
        this.f_19804_.m_135381_(TYPE, value);
    }
    
    @Override
    protected void m_7380_(CompoundTag nbt) {
      super.m_7380_(nbt);
      // Written under MHC_ProjectileType and read back in m_7378_, so the variant survives a save
      // and reload.
      nbt.m_128405_("MHC_ProjectileType", this.getProjectileType());
    }
    

    @Override
    protected void m_7378_(CompoundTag nbt) {
      super.m_7378_(nbt);
      this.setProjectileType(nbt.m_128451_("MHC_ProjectileType"));
    }

}
