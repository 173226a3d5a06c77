/*
 * Carries a block state and an optional "press" entity, and is animated through GeckoLib with one
 * looping idle animation. The press is held both as a cached reference and as a UUID, and only the
 * UUID and the block state are written to and read back from NBT, so after a load getPress
 * re-resolves the entity. In m_8119_, on the side where f_46443_ is false, the ball counts ticks,
 * resolves the press, plays a sound while it is inside a block or grounded, discards itself when
 * owner and press both report m_6047_ after the count passes 10, and carries the press along when
 * the press is the owner. On impact, m_6532_ takes one of two branches: when isHorming() is true
 * it breaks and damages around a hit block, sends particles and discards itself; otherwise it
 * spawns a FallingBlock for a block state other than the default, and teleports a press other than
 * the owner to the ball's position through server commands.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Item.weapon.custom.Ball;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec2;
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

public class Ab_Ball extends ModProjectile implements GeoEntity {

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache (this);

	/**
	 * Starts as the same default state that m_6532_ compares against, so a ball that never
	 * receives another state takes no FallingBlock path.
	 */
	private BlockState blockState = Blocks.f_50016_.m_49966_();
    /**
     * Cached lookup result that can go stale; getPress refreshes it from pressUUID.
     */
    @Nullable
    private Entity press;
    /**
     * The persisted identity of the press, saved under "Press"; setPress never clears it, and
     * neither does the loader.
     */
    @Nullable
    private UUID pressUUID;
    @Nullable
    private BlockState lastState;
    protected boolean inGround;
    protected int inGroundTime;
    /**
     * Counts calls to tickDespawn; at 30*20 = 600 calls the ball is discarded.
     */
    private int life;

    public Ab_Ball(EntityType<? extends Ab_Ball> type, Level world) {
        super(type, world);
    }

    /**
     * Always uses the BALL type. The shooter becomes the owner and the ball carries the given
     * block state.
     */
    public Ab_Ball(Level world, LivingEntity entity, BlockState state) {
        super(ModEntityType.BALL.get(), world);
        this.m_5602_(entity);
        this.blockState = state;
    }

    public void setBlockState(BlockState block) {
        this.blockState = block;
    }

    public BlockState getBlockState() {
        return this.blockState;
    }
    
    /**
     * The "Press" key is written only when a UUID exists, which is why the loader checks for the
     * key before reading it.
     */
    @Override
    public void m_7380_(CompoundTag p_213281_1_) {
        super.m_7380_(p_213281_1_);
        p_213281_1_.m_128365_("BlockState", NbtUtils.m_129202_(this.blockState));
        if (this.pressUUID != null) {
        	p_213281_1_.m_128362_("Press", this.pressUUID);
        }
    }

    @Override
    public void m_7378_(CompoundTag p_70037_1_) {
        // Loading a UUID drops the cached reference, so the next getPress call looks the entity up
        // again by UUID.
        if (p_70037_1_.m_128403_("Press")) {
            this.pressUUID = p_70037_1_.m_128342_("Press");
            this.press = null;
        }
        // The block state is read before super.
        this.blockState = NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), p_70037_1_.m_128469_("BlockState"));
        super.m_7378_(p_70037_1_);
    }

    /**
     * A null argument is ignored, so an existing press cannot be cleared here; otherwise reference
     * and UUID are always set together.
     */
    public void setPress(@Nullable Entity entity) {
    	if(entity !=null) {
    		this.pressUUID = entity.m_20148_();
    		this.press = entity;
    	}
    }

    /**
     * Returns the cached press while m_213877_() is false. Otherwise, on a ServerLevel, it looks
     * the UUID up again, in this level and then in the compress dimension where a captive waits,
     * and caches the result, which may be null. On other levels a stale
     * reference gives null.
     */
    @Nullable
    public Entity getPress() {
        if (this.press != null && !this.press.m_213877_()) {
            return this.press;
        } else if (this.pressUUID != null && this.m_9236_() instanceof ServerLevel) {
            this.press = ((ServerLevel)this.m_9236_()).m_8791_(this.pressUUID);
            if (this.press == null) {
                this.press = Ball.findAsshukuTarget(this.m_9236_(), this.pressUUID.toString());
            }
            return this.press;
        } else {
            return null;
        }
    }
    
	@Override
	protected void m_8097_() {
		super.m_8097_();
    }
  
	/**
	 * Any entity except the owner zeroes the ball's motion before the check is passed on to super;
	 * the owner does not stop it.
	 */
	@Override
    public boolean m_7337_(Entity entity) {
		if(entity != m_19749_()) {
			this.m_20256_(Vec3.f_82478_);
		}
        return super.m_7337_(entity);
    }
	
    /**
     * Each call advances life by one and discards the ball once it reaches 600.
     */
    protected void tickDespawn() {
        this.life++;
        if (this.life >= 30*20) {
            this.m_146870_();
         }
     }
	
	@Override
	public void m_8119_() {
		super.m_8119_();
        if (!this.m_9236_().f_46443_) {
        	// The count rises before the checks below, so the getTick() > 10 test sees the updated
        	// value.
        	this.setTick(this.getTick()+1);
        	Entity press = this.getPress();
	        if(press !=null) {
	        	// Neither sound condition returns, so this sound can repeat on every call while
	        	// the ball stays inside a block or grounded.
	        	if((this.m_5830_() || this.inGround) &&press instanceof LivingEntity) {
	                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.BALL_OPEN.get(), SoundSource.PLAYERS, 1.0F, this.m_9236_().f_46441_.m_188501_() * 1.0F + 1.0F);
	        	}
	        	// Requires an owner, a living press, both reporting m_6047_, and a count above 10;
	        	// the ball is discarded after the sound.
	        	if(this.m_19749_() !=null && this.m_19749_().m_6047_()&&press instanceof LivingEntity
	        			&&(press.m_6047_()&&this.getTick()> 10)) {
	                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.BALL_OPEN.get(), SoundSource.PLAYERS, 1.0F, this.m_9236_().f_46441_.m_188501_() * 1.0F + 1.0F);
	        		this.m_146870_();
	        	}

		        // The owner rides inside the ball and follows its position
		        if(press instanceof LivingEntity ==true == true && press == this.m_19749_() ) {
			        ((LivingEntity)press).m_20324_(this.m_20185_(), this.m_20186_() + this.m_20206_() / 2.0F, this.m_20189_());
		        }
	        }
		}

	}
	  private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // Always asks for the same looping idle clip and keeps playing, whatever the ball's state.
        event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named "controller" with a transition time of 0 drives the idle
        // animation.
        controllers.add(new AnimationController<GeoAnimatable>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

	  @Override
	 	protected void m_6532_(HitResult result) {
		  // super runs first; everything below runs only when f_46443_ is false.
		  super.m_6532_(result);
		  if(!this.m_9236_().f_46443_) {
			  if(this.isHorming() == true) {
				    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 0.5F);
				    int range=4;
				    // With no owner the ball itself is passed as the source to SkillMath.Break.
				    Entity entity = this.m_19749_()!=null?this.m_19749_():this;
				    if(result instanceof BlockHitResult) {
					      int pos_x = ((BlockHitResult)result).m_82425_().m_123341_();
					      int pos_y = ((BlockHitResult)result).m_82425_().m_123342_();
					      int pos_z = ((BlockHitResult)result).m_82425_().m_123343_();
			              // Only a block hit breaks and damages; an entity hit goes straight to
			              // the particles. With getDamage() 20, Break gets 6.0 within range 4 and
			              // DAMAGE gets 10.0.
			              SkillMath.Break(entity, pos_x, pos_y, pos_z, range, this.getDamage() * 0.3f, false);	
			              DamageMath.DAMAGE(this, this.m_9236_(), pos_x, pos_y, pos_z, this.getDamage()/2.0F, 0.5, 6, "火",-1);	
				    }
				    
			        if (this.m_9236_() instanceof ServerLevel) {
				 		int ParticleCount=30;
				 		// パーティクル公開範囲の設定
						List<ServerPlayer> players = new ArrayList<>(((ServerLevel)this.m_9236_()).m_6907_());
						for (final ServerPlayer player : players) {
				 		((ServerLevel)this.m_9236_()).m_8624_(player, ModParticles.BOMB.get(), true, this.m_20185_(), this.m_20186_(), this.m_20189_(), ParticleCount,0.8d, 0.8d, 0.8d, 0);
				 		((ServerLevel)this.m_9236_()).m_8624_(player, ParticleTypes.f_123744_, true, this.m_20185_(), this.m_20186_(), this.m_20189_(), 10,0.4d, 0.4d, 0.4d, 0.3);
						}
			        }
				    this.m_146870_();
			  }else {
		        // Needs a living owner because the damage comes from SkillMath.Damage on it. The
		        // FallingBlock spawns five blocks above the ball and takes its scale from the
		        // persistent "Size" value.
		        if(this.getBlockState() != Blocks.f_50016_.m_49966_() &&this.m_19749_() instanceof LivingEntity) {
		            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.BALL_OPEN.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
			  		FallingBlock ball = new FallingBlock(this.m_9236_(), this.m_20185_(),( this.m_20186_() + 5), this.m_20189_(), this.getBlockState());
			  		    ball.setOwner(this.m_19749_());
			  		  ball.setScale(this.getPersistentData().m_128457_("Size"));
			          ball.setDamage(SkillMath.Damage((LivingEntity)this.m_19749_(), 10));
			   		  this.m_9236_().m_7967_(ball);
					    // m_146870_ does not return, so the press handling below still runs after
					    // the FallingBlock is spawned.
					    this.m_146870_();
		        }
		        // A living press other than the owner is moved and the ball discarded; a press
		        // that is the owner leaves the ball alive; a press that is null or not living
		        // discards the ball.
		        if(this.m_19749_() !=null) {
			        Entity press = this.getPress();
			        if(press instanceof LivingEntity ==true == true) {
			        	if(press != this.m_19749_() ) {
				            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.BALL_OPEN.get(), SoundSource.PLAYERS, 1.0F, this.m_9236_().f_46441_.m_188501_() * 1.0F + 1.0F);
				            double x = this.m_20185_();
				            double y = this.m_20186_();
				            double z = this.m_20189_();
				            // The first command runs from the ball's position at permission level
				            // 4 and force-loads the column at 0 0 in mhc:compress.
				            if (this.m_9236_() instanceof ServerLevel) {
				                ((ServerLevel) this.m_9236_()).m_7654_().m_129892_().m_230957_(
				                    new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z),
				                        Vec2.f_82462_, ((ServerLevel) this.m_9236_()), 4, "", Component.m_237113_(""),
				                        ((ServerLevel) this.m_9236_()).m_7654_(), null).m_81324_(),
				                    "execute in mhc:compress run forceload add 0 0");
				                // The source is press itself, so the tp moves press into the ball's
				                // level. A ball at (12.5, 64.0, -3.25) gives "tp 12.5 64.0 -3.25".
				                press.m_20194_().m_129892_().m_230957_(
				                    new CommandSourceStack(CommandSource.f_80164_, ((LivingEntity) press).m_20182_(), press.m_20155_(), ((ServerLevel) this.m_9236_()),
				                        4, ((LivingEntity) press).m_7755_().getString(), ((LivingEntity) press).m_5446_(), press.m_9236_().m_7654_(), press),
				                    "execute in " + this.m_9236_().m_46472_().m_135782_() + " run tp " + x + " " + y + " " + z);
				            }
					        // Discarded only after both commands have run, or after the sound
					        // alone when the level is not a ServerLevel.
					        this.m_146870_();
			        	}
			        }else {
				        this.m_146870_();
			        }
		        }
			  }
		  }
	   }
}
