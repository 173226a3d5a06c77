/*
 * Mogi is a GeckoLib-animated projectile that slows and damages what it hits, and once lodged in a
 * block it pins nearby entities while throwing its owner back. Its m_8119_ first runs the parent's
 * logic. It then applies the lodged effect if inGround is already set, and only afterwards tests
 * whether its position lies inside the current block's collision shape, so the pinning starts on
 * the call after it lodges. Entity hits go through m_5790_, which scales the inherited getDamage
 * value by the current speed, and m_6532_ plays the ground sound on any hit.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.sound.ModSounds;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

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

public class Mogi extends ModProjectile implements GeoEntity {

	/**
	 * One cache per entity instance, handed to GeckoLib through getAnimatableInstanceCache.
	 */
	private AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
	private @Nullable BlockState lastState;
	/**
	 * Set by the shape check at the end of m_8119_. Nothing in this class sets it back to false,
	 * so once it is set the pinning block runs on every later call.
	 */
	protected boolean inGround;
	protected int inGroundTime;

	private int life;

	public Mogi(EntityType<? extends Mogi> type, Level world) {
		super(type, world);
	}

	public Mogi(Level world, LivingEntity entity, ItemStack stack) {
		super(ModEntityType.MOGI.get(), world);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.inGround) {
			// Stop everything touching the stuck projectile; the owner gets bounced back instead
			Vec3 _center = new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_());
			// Collects every entity whose box meets a cube 0.5 wide centred on the projectile (a
			// zero-size box grown 0.25 each way), nearest first by m_20238_. The sort only fixes
			// the loop order, since each entity is handled once.
			List<Entity> _entfound = m_9236_().m_6443_(Entity.class, new AABB(_center, _center).m_82400_(0.25), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entity : _entfound) {
				if (entity != this) {

					if (entity != this.m_19749_()) {
						entity.m_20256_(Vec3.f_82478_);
					} else {
						// The owner's current motion is reversed and scaled by 1.3, so (0, -0.5,
						// 0) becomes (0, 0.65, 0).
						double speed = -1.3;
						entity.m_20334_(entity.m_20184_().f_82479_ * speed, entity.m_20184_().f_82480_ * speed, entity.m_20184_().f_82481_ * speed);
					}
					// f_19789_ is zeroed both for the owner and for every other entity touched.
					entity.f_19789_ = 0f;
				}
			}

		}
		// The lodging check is skipped when f_19794_ is set or when the block at the current
		// position is m_60795_.
		boolean noPhysics = this.f_19794_;
		BlockPos blockpos = this.m_20183_();
		BlockState blockstate = this.m_9236_().m_8055_(blockpos);
		if (!blockstate.m_60795_() && !noPhysics) {
			VoxelShape voxelshape = blockstate.m_60812_(this.m_9236_(), blockpos);
			if (!voxelshape.m_83281_()) {
				Vec3 pos = this.m_20182_();

				// Each box of the collision shape is local to the block, so it is shifted by
				// blockpos before testing whether it contains the projectile's position. One match
				// is enough.
				for (AABB aabb : voxelshape.m_83299_()) {
					if (aabb.m_82338_(blockpos).m_82390_(pos)) {
						this.inGround = true;
						break;
					}
				}
			}
		}
	}

	@Override
	public boolean m_6783_(double distance) {
		// Ten times the box's m_82309_ (1.0 if that is NaN) is scaled by 64 and m_20150_, then
		// squared and compared with distance so no root is taken. Example: 0.5 gives 5, times 64
		// gives 320, so with m_20150_ of 1 the result is true below 102400.
		double d0 = this.m_20191_().m_82309_() * 10.0D;
		if (Double.isNaN(d0)) {
			d0 = 1.0D;
		}

		d0 *= 64.0D * m_20150_();
		return distance < d0 * d0;
	}

	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		AnimationController<Mogi> controller = new AnimationController<>(this, "controller", 0, this::predicate);
		controllers.add(controller);
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	protected void m_6532_(HitResult hitResult) {
		super.m_6532_(hitResult);
		// The sound plays after the parent's handling, at the current position, with volume 2 and
		// pitch 1, under the players category, with no excluded player.
		m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.MOGI_GROUND.get(), SoundSource.PLAYERS, 2, 1);

	}

	@Nullable
	protected EntityHitResult findHitEntity(Vec3 startVec, Vec3 endVec) {
		// Sweeps from startVec to endVec for an entity passing m_5603_, inside the bounding box
		// stretched by the current motion and grown by 1.0 on every side, so the catch area is
		// wider than the projectile.
		return ProjectileUtil.m_37304_(this.m_9236_(), this, startVec, endVec, this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D),
				this::m_5603_);
	}

	@Override
	public void m_6123_(Player player) {
		Entity entity = this.m_19749_();
		// The call is passed to the parent only when there is no owner or the owner's m_20148_ is
		// == to the player's; any other player gets nothing.
		if (entity == null || entity.m_20148_() == player.m_20148_()) {
			super.m_6123_(player);
		}
	}

	@Override
	protected void m_5790_(EntityHitResult hitResult) {
		super.m_5790_(hitResult);
		Entity entity = hitResult.m_82443_();
		// Speed is read before anything below changes the motion, and it later scales the damage.
		float f = (float) this.m_20184_().m_82553_();

		if (!this.m_9236_().f_46443_) {
			LivingEntity livingentity1 = null;
			if (entity instanceof LivingEntity) {
				livingentity1 = (LivingEntity) entity;
			}

			if (livingentity1 != null) {
				// Stacks the slowdown one level higher on every hit
				int i = livingentity1.m_21023_(MobEffects.f_19597_) ? livingentity1.m_21124_(MobEffects.f_19597_).m_19564_() + 1 : 0;
				livingentity1.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 600, i, false, false));
			}

			this.m_19749_();
			entity.f_19802_ = 0;
		}
		// Damage is speed times getDamage, clamped to 0 through Integer.MAX_VALUE before
		// Mth.m_14165_ turns it into an int. For example, speed 1.5 and damage 4 give 6.0.
		int j = Mth.m_14165_(Mth.m_14008_((double) f * this.getDamage(), 0.0D, 2.147483647E9D));

		Entity entity1 = this.m_19749_();
		DamageSource damagesource;
		// Without an owner, the projectile is recorded as both entities of the damage source.
		if (entity1 == null) {
			damagesource = m_269291_().m_269390_(this, this);
		} else {
			damagesource = m_269291_().m_269390_(this, entity1);

			if (entity1 instanceof LivingEntity) {
				((LivingEntity) entity1).m_21335_(entity);
			}
		}

		boolean flag1 = entity.m_6095_() == EntityType.f_20566_;
		// k is saved so it can be restored through m_7311_ if the damage is refused. Entities of
		// type EntityType.f_20566_ never get m_20254_, and the projectile is kept when they accept
		// the hit.
		int k = entity.m_20094_();
		if (this.m_6060_() && !flag1) {
			entity.m_20254_(5);
		}

		// On an accepted hit, m_146870_ is called unless the target is of that type.
		if (entity.m_6469_(damagesource, (float) j)) {
			if (flag1) {
				return;
			}

			m_146870_();

		} else {
			// On a refused hit, motion is reversed and cut to a tenth, so (2, 0, 0) becomes (-0.2,
			// 0, 0), and yaw and f_19859_ both turn by 180. If the remaining squared speed is
			// under 1.0E-7 and f_46443_ is false, m_146870_ is called.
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
	protected boolean m_5603_(Entity pTarget) {
		return super.m_5603_(pTarget);
	}
}
