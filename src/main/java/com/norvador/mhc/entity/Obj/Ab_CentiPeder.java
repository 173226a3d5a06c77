/*
 * A GeckoLib-animated projectile that records a trail of its positions, hooks onto an entity it
 * hits, and steers itself while nothing is hooked. The hooked entity is kept in hookedIn and
 * mirrored through DATA_HOOKED_ENTITY as its id plus one, with 0 meaning none, which m_7350_ turns
 * back into an entity. In m_8119_ the trail grows and the hook pins the projectile to its target
 * on both sides. Where f_46443_ is false, a hooked living target gets SLOW and an unhooked
 * projectile accelerates toward the owner's target or the block the owner looks at. It is
 * discarded when m_6060_ is true, when it has no owner, or when the owner's current skills lack
 * "centipeder".
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModEffects;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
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

public class Ab_CentiPeder extends ModProjectile   implements  GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache (this);

	   public Ab_CentiPeder(EntityType<? extends Projectile> type, Level level) {
	      super(type, level);
	   }

	   public Ab_CentiPeder(Level world, LivingEntity entity) {
	      super(ModEntityType.CENTIPEDER.get(), world);
	      this.m_5602_(entity);
	      // Starts at the owner's x and z, raised by m_20192_() above the owner's y.
	      this.m_6027_(entity.m_20185_(), entity.m_20186_() + (double)entity.m_20192_(), entity.m_20189_());
	}
	   @Override
		protected MovementEmission m_142319_() {
		    return MovementEmission.NONE;
		}
	      
	@Override
	 	protected boolean m_5603_(Entity entity) {
    	    return super.m_5603_(entity);
		}
	
	  public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
	  	      event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle",Animation.LoopType.LOOP));
	  	      return PlayState.CONTINUE;
	  	  }

	  @Override
	  public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
	        controllerRegistrar.add(new AnimationController<GeoAnimatable>(this, "controller", 0, this::predicate));
	  }

	  @Override
	  public AnimatableInstanceCache getAnimatableInstanceCache() {
	        return this.cache;
	  }
	  /**
	   * super is not called. The search box is the entity's box grown by 0.5, and it includes this
	   * projectile too, so an entity already hooked by this one is not hooked again. The owner is
	   * never hooked.
	   */
	  @Override
	 	protected void m_5790_(EntityHitResult result) {
    	if (!this.m_9236_().f_46443_) {
	      Entity entity = result.m_82443_();
	      // Skip entities already hooked by another projectile of this kind
	      boolean flag = false;
	      for (Ab_CentiPeder hook : this.m_9236_().m_45976_(Ab_CentiPeder.class, entity.m_20191_().m_82400_(0.5D))) {
	          if (hook.getHookedIn() == entity) {
	              flag = true;
	              break;
	          }
	      }
	      if (!flag) {
	          if (entity != this.m_19749_()) {
	              this.setHookedEntity(entity);
	          }
	      }
    	}  
	}
	
	  @Override
	 	protected void m_8060_(BlockHitResult result) {
		  super.m_8060_(result);
	 	}
	 
	/**
	 * Computes d - 2(d·n)n: with d (1, -1, 0) and n (0, 1, 0) the dot product is -1, so the result
	 * is (1, 1, 0).
	 */
	private Vec3 calculateReflection(Vec3 direction, Vec3 normal) {
	    return direction.m_82546_(normal.m_82490_(2 * direction.m_82526_(normal)));
	}

	@Override
	 	protected void m_6532_(HitResult result) {
		super.m_6532_(result);
	}

   @Override
	public boolean m_20068_() {
	      // True only while an owner exists and m_6084_ holds for it.
	      return this.m_19749_() != null && this.m_19749_().m_6084_();
	   }

	public static Vec3 Position(LivingEntity jujutsu ){
	    // Mid-height point of the entity; y 64 with m_20206_ of 1.8 gives 64.9.
	    return new Vec3(jujutsu.m_20185_(),jujutsu.m_20186_() + jujutsu.m_20206_() / 2.0F,jujutsu.m_20189_());
	}
	/**
	 * Kept in memory only and not saved; index 0 is held at the owner's mid-height by m_8119_.
	 */
	private final List<Vec3> trail = new ArrayList<>();
	public List<Vec3> getTrail(){
	    return trail;
	}
	/**
	 * Holds the hooked entity's id plus one so that 0 can stand for no hook.
	 */
	private static final EntityDataAccessor<Integer> DATA_HOOKED_ENTITY = SynchedEntityData.m_135353_(Ab_CentiPeder.class, EntityDataSerializers.f_135028_);

	@Nullable
	private Entity hookedIn;

	
	
		@Override
		public void m_8119_() {
		    super.m_8119_();
		    // A point is skipped only when the projectile is both in the ground and hooked. Past
		    // 300 entries index 1 is removed rather than 0, which keeps the owner anchor and caps
		    // the list at 300.
		    if (!this.inGround || this.hookedIn == null) {
		        this.trail.add(this.m_20182_());
		        if (trail.size() > 300){
		        	this.trail.remove(1);
		        	
		        }
		    }
		 
		    if (this.m_19749_() != null && this.m_19749_() instanceof LivingEntity jujutsu && this.trail.size() > 1) {
		        this.trail.set(0, Position(jujutsu));
		    }
		    
		    // Runs on both sides because hookedIn is synced. Motion is zeroed every call and the
		    // projectile is moved onto the target, releasing it once m_213877_ is true or the
		    // target is in another dimension.
		    if (this.hookedIn != null) {
		    	this.m_20256_(Vec3.f_82478_);
				if (this.hookedIn.m_213877_() || this.hookedIn.m_9236_().m_46472_() != this.m_9236_().m_46472_()) {
					this.setHookedEntity(null);
				} else {
					this.m_6034_(hookedIn.m_20185_(), hookedIn.m_20227_(0.5D), hookedIn.m_20189_());
				}
			}
		    
	        if (!this.m_9236_().f_46443_) {
	        	if(this.m_6060_()) {
	        		this.m_146870_();
	        	}

	    	  	if(this.m_19749_() != null) {
	    	  		if(this.m_19749_() instanceof LivingEntity) {
	        	    	  	// The count advances only while the owner is a LivingEntity.
	        	    	  	this.setTick(this.getTick()+1);
					    	boolean f =true;
					    	if(getHookedIn() !=null &&getHookedIn() instanceof LivingEntity target ) {
						    	// Reapplied every call at duration 5 and amplifier 10, so it lasts
						    	// only while the hook holds.
						    	target.m_7292_(new MobEffectInstance(ModEffects.SLOW, 5,10,false,false));
					    	}
					    	if(this.getHookedIn() != null) {
					    	f=false;
					    	}
					    	// Steer toward the target, or toward the block the owner is looking at
					    	if(f==true) {
					    	  double pos_x =0;
				              double pos_y =0;
				              double pos_z =0;
				              double x = this.m_20185_();
				              double y = this.m_20186_();
				              double z = this.m_20189_();
				              double distance =0 ;
							  pos_x=this.m_19749_().m_20185_() -x;
							  pos_y=this.m_19749_().m_20186_() -y;
							  pos_z=this.m_19749_().m_20189_() -z;
						      // This Manhattan distance to the owner only sizes the ray below as
						      // distance*1.5; an offset of (3, -2, 1) gives 6 and a ray of length
						      // 9.
						      distance = Math.abs(pos_x)+Math.abs(pos_y)+Math.abs(pos_z);

				              // An MHCEntity owner with a non-null m_5448_ aims at that entity's
				              // mid-height. Any other owner aims at the block position where its
				              // eye ray first hits, and each axis repeats the same clip.
				              if (this.m_19749_() instanceof MHCEntity ==true) 
				              {
					  				MHCEntity jujutsu = (MHCEntity)this.m_19749_();
				            	  			if(jujutsu.m_5448_() !=null) 
				            	  			{
								              pos_x=jujutsu.m_5448_().m_20185_() -x;
								              pos_y=jujutsu.m_5448_().m_20186_()+jujutsu.m_5448_().m_20206_()/2.f -y;
								              pos_z=jujutsu.m_5448_().m_20189_() -z;
				            	  			}
				            	  			else
				            	  			{
									          pos_x = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_(distance*1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123341_() - x;
									          pos_y = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_(distance*1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123342_() - y;
									          pos_z = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_(distance*1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123343_() - z;
				            	  			}
				              }
				              else
				              {
						          pos_x = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_(distance*1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123341_() - x;
						          pos_y = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_(distance*1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123342_() - y;
						          pos_z = this.m_19749_().m_9236_().m_45547_(new ClipContext(this.m_19749_().m_20299_(1.0F), this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_(distance*1.5)), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this.m_19749_())).m_82425_().m_123343_() - z;
				              }
					            // Normalises the aim by Manhattan length to speed 1.7; an offset
					            // of (6, 0, -2) has length 8 and gives (1.275, 0, -0.425). A zero
					            // offset gives zero.
					            double speed =1.7d;
								distance = Math.abs(pos_x)+Math.abs(pos_y)+Math.abs(pos_z);
						            if(distance!=0){
						            	pos_x = pos_x/distance*speed;
						            	pos_y = pos_y/distance*speed;
						            	pos_z = pos_z/distance*speed;
						            }else{
						            	pos_x = 0;
						            	pos_y = 0;
						            	pos_z = 0;
						            }
						            // Each axis moves only 0.1 toward the aim per call, and a tie
						            // goes +0.1. With vx 0.5 and aim 1.275 the new vx is 0.6.
						            if(this.m_20184_().m_7096_() >pos_x) {
						            	pos_x=this.m_20184_().m_7096_()-.100d;
						            }else {
						            	pos_x=this.m_20184_().m_7096_()+.100d;
						            }
						            if(this.m_20184_().m_7098_() >pos_y) {
						            	pos_y=this.m_20184_().m_7098_()-.100d;
						            }else {
						            	pos_y=this.m_20184_().m_7098_()+.100d;
						            }
						            if(this.m_20184_().m_7094_() >pos_z) {
						            	pos_z=this.m_20184_().m_7094_()-.100d;
						            }else {
						            	pos_z=this.m_20184_().m_7094_()+.100d;
						            }
						            
						            this.m_20256_(new Vec3(pos_x,pos_y,pos_z));
					    	}	if(!SkillMath.getNowSkill((LivingEntity)this.m_19749_()).contains("centipeder")) {
					    	    	 this.m_146870_();
					    	}
	    	  		}
	    	  	}
	    	  	else {
	    	  		 // With no owner the projectile is removed at once.
	    	  		 this.m_146870_();
	    	  	}
	        }
		}
		
		
		 /**
		  * Entity id 0 is sent as 1, so only a cleared hook is sent as 0.
		  */
		 private void setHookedEntity(@Nullable Entity entity) {
		      this.hookedIn = entity;
		      this.m_20088_().m_135381_(DATA_HOOKED_ENTITY, entity == null ? 0 : entity.m_19879_() + 1);
		   }
		
		@Override
		protected void m_8097_() {
			super.m_8097_();
		    // Registers the hook slot as 0, meaning none, after super registers its own data.
		    this.m_20088_().m_135372_(DATA_HOOKED_ENTITY, 0);
	    }
		  
		  @Override
		  public void m_7350_(EntityDataAccessor<?> key) {
		      if (DATA_HOOKED_ENTITY.equals(key)) {
		          int i = this.m_20088_().m_135370_(DATA_HOOKED_ENTITY);
		          this.hookedIn = i > 0 ? this.m_9236_().m_6815_(i - 1) : null;
		      }
		      super.m_7350_(key);
		  }

		  @Nullable
		   public Entity getHookedIn() {
		      return this.hookedIn;
		   }
	}
