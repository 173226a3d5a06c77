/*
 * A thrown knife projectile that damages the entity it hits, scaled by its speed times getDamage,
 * and that a player can collect as a knife item once it lies in the ground. Pickup permission is
 * chosen when the owner is set, then saved to and restored from NBT as an ordinal byte. An
 * accepted hit removes the knife unless the target is of type EntityType.f_20566_. A refused hit
 * reverses and slows it. A GeckoLib controller loops a single projectile animation.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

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

public class Knife extends ModProjectile implements GeoEntity
{

    private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);





	/**
	 * Persisted by ordinal, so the order of the Pickup constants must not change.
	 */
	public Pickup pickup;

	public Knife(EntityType<? extends Knife> type, Level world)
	{
		super(type, world);
		// Both constructors start pickup as DISALLOWED; m_5602_ changes it when the owner is a Player.
		this.pickup = Pickup.DISALLOWED;
	}

	public Knife(Level world, LivingEntity entity, ItemStack stack)
	{
		 super(ModEntityType.KNIFE.get(), world);
		 this.pickup = Pickup.DISALLOWED;
		 // Setting the owner through the overridden m_5602_ also sets pickup for Player owners.
		 this.m_5602_(entity);
    }

	@Override
	protected void m_8097_() {
			super.m_8097_();
    }

	//ownerの設定
	@Override
	public void m_5602_(@Nullable Entity entity) {
		super.m_5602_(entity);

		if(entity instanceof Player)
		{
			// A player with the f_35937_ ability flag gets CREATIVE_ONLY, and any other player
			// gets ALLOWED. Non-player owners leave DISALLOWED.
			pickup = ((Player)entity).m_150110_().f_35937_ ? Pickup.CREATIVE_ONLY : Pickup.ALLOWED;
		}
	}

	//所有者以外とぶつかったら止める
	@Override
	public boolean m_7337_(Entity entity) {
		// Touching any entity other than the owner zeroes the motion; the super result is returned
		// either way.
		if(entity != this.m_19749_()) {
			this.m_20256_(Vec3.f_82478_);
		}
		return super.m_7337_(entity);
	}


	 public boolean m_6783_(double d) {
	        // e is ten times the m_82309_ value of the bounding box, with NaN falling back to 1.
	        // The result is true when d is below e squared; for example, 0.5 gives 5, times 64
	        // with m_20150_() of 1 gives 320, so the threshold is 102400.
	        double e = this.m_20191_().m_82309_() * 10.0;
	        if (Double.isNaN(e)) {
	            e = 1.0;
	        }
	        e *= 64.0 * m_20150_();
	        return d < e * e;
	    }


	//アニメーション
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        event.getController().setAnimation(RawAnimation.begin().then("animation.knife.projectile", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    	controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


	@Override
	protected void m_6532_(HitResult result) {
	    super.m_6532_(result);
	}

	@Nullable
	   protected EntityHitResult findHitEntity(Vec3 start, Vec3 end) {
	      // Searches along the step for entities inside the bounding box stretched by the motion
	      // and grown by 1.0, keeping only those that m_5603_ accepts.
	      return ProjectileUtil.m_37304_(this.m_9236_(), this, start, end, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D), this::m_5603_);
	   }


	@Override
	protected void m_5790_(EntityHitResult result)
	{
		super.m_5790_(result);
		Entity entity = result.m_82443_();
		float f = (float)this.m_20184_().m_82553_();

			if(!this.m_9236_().f_46443_)
			{
				if (entity instanceof LivingEntity) {
				}

				entity.f_19802_ = 0;
				this.m_19749_();
			}



	      // Damage is speed times getDamage, clamped to 0..2.147483647E9 before Mth.m_14165_ turns
	      // it into an int. For example, speed 1.5 with damage 4 gives 6.0.
	      int i = Mth.m_14165_(Mth.m_14008_((double)f * getDamage(), 0.0D, 2.147483647E9D));
	      Entity owner = this.m_19749_();
	      DamageSource damagesource;
	      // With no owner the knife is its own cause. A LivingEntity owner also has m_21335_
	      // called with the target.
	      if (owner == null) {
	         damagesource = this.m_269291_().m_269390_(this, this);
	      } else {
	         damagesource = this.m_269291_().m_269390_(this, owner);
	         if (owner instanceof LivingEntity) {
	            ((LivingEntity)owner).m_21335_(entity);
	         }
	      }

	      // k saves the target's m_20094_ value so it can be restored if the hit is refused.
	      boolean flag = entity.m_6095_() == EntityType.f_20566_;
	      int k = entity.m_20094_();
	      // Sets the target alight for 5 when m_6060_ is true, except for targets of type
	      // f_20566_.
	      if (this.m_6060_() && !flag) {
	         entity.m_20254_(5);
	      }

	      // On an accepted hit an f_20566_ target leaves the knife in place; any other target
	      // removes it.
	      if (entity.m_6469_(damagesource, (float)i)) {
	         if (flag) {
	            return;
	         }



	         this.m_146870_();
	      } else {
	         // After a refused hit the knife keeps a tenth of its speed, reversed, and turns 180
	         // degrees. On the server it is removed once the squared speed drops below 1e-7.
	         entity.m_7311_(k);
	         this.m_20256_(this.m_20184_().m_82490_(-0.1D));
	         this.m_146922_(this.m_146908_() + 180.0F);
	         this.f_19859_ += 180.0F;


	         if (!this.m_9236_().f_46443_ && this.m_20184_().m_82556_() < 1.0E-7D) {

	            this.m_146870_();
	         }
	      }

	}








	@Override
	public void m_7380_(CompoundTag tag) {
	    super.m_7380_(tag);
	    tag.m_128344_("pickup", (byte)this.pickup.ordinal());
	}


	@Override
	public void m_7378_(CompoundTag tag) {
	    super.m_7378_(tag);
	    // byOrdinal falls back to DISALLOWED for any unknown byte.
	    this.pickup = Pickup.byOrdinal(tag.m_128445_("pickup"));
	}


	// プレイヤーが近づいたときに実行される
	@Override
	public void m_6123_(Player player) {
	   // Only a server-side knife that is in the ground can be collected. A successful pickup
	   // calls m_7938_ and removes the knife.
	   if (!this.m_9236_().f_46443_ && (this.inGround) && this.tryPickup(player)) {
	      player.m_7938_(this, 1);
	      this.m_146870_();
	   }
	}



	protected boolean tryPickup(Player player) {
	      // ALLOWED needs the inventory to accept a new knife stack. CREATIVE_ONLY needs only the
	      // creative flag and gives no item. DISALLOWED always refuses.
	      switch (this.pickup) {
	      case ALLOWED:
	         return player.m_150109_().m_36054_(this.getPickupItem());
	      case CREATIVE_ONLY:
	         return player.m_150110_().f_35937_;
	      default:
	         return false;
	      }
	   }

	   protected ItemStack getPickupItem() {
		   // Builds a fresh default knife stack on each call.
		   return ModItems.KNIFE.get().m_7968_();
	   }

	public enum Pickup
	{
		DISALLOWED, ALLOWED,
		/**Only players in creative mode may pick this up**/
		CREATIVE_ONLY;

		public static Pickup byOrdinal(int ordinal)
		{
			// Any negative or too-large value, such as 7, becomes 0, which is DISALLOWED.
			if(ordinal < 0 || ordinal >= values().length)
			{
				ordinal = 0;
			}

			return values()[ordinal];
		}
	}

	@Override
	protected boolean m_5603_(Entity entity) {
		return super.m_5603_(entity);
	}
}
