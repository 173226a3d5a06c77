/*
 * A vine projectile whose behaviour branches on the string from getPType(). On the branch of
 * m_8119_ where f_46443_ is false, it counts ticks. For the ピュアリフィケイション and クルセフィクション types it
 * also steers toward the owner's target or toward the block the owner looks at. It is removed once
 * the owner is gone or SkillMath.getNowSkill no longer contains "shiozaki". A クルセフィクション entity hit
 * records a hooked entity, which setHookedEntity mirrors into DATA_HOOKED_ENTITY so that m_7350_
 * can rebuild hookedIn on the other side, while block hits may reflect the velocity and trail
 * gathers positions for getTrail.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.Kosei.BClass.Shiozaki;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModProjectile;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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

public class Ab_Vine extends ModProjectile implements GeoEntity{

	/**
	 * Set through setReflect; when true, m_8060_ mirrors the velocity off the hit block whatever
	 * the type.
	 */
	private boolean reflect;

	public Ab_Vine(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void setReflect(boolean reflect) {
		this.reflect = reflect;
	}

	@Override
	protected Entity.MovementEmission m_142319_() {

		return Entity.MovementEmission.NONE;
	}

	@Override
	protected boolean m_5603_(Entity p_37269_) {
		return super.m_5603_(p_37269_);
	}

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		event.getController().setAnimation(RawAnimation.begin().then("animation.item.idle", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
		controllerRegistrar.add(new AnimationController(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		if (!this.m_9236_().f_46443_) {
			// For クルセフィクション a target can carry only one hooking vine, found by searching vines in
			// the target's box grown by 0.5.
			if (getPType().equals("クルセフィクション")) {
				Entity target = result.m_82443_();

				// 同じ対象に既に刺さっている蔦があれば何もしない
				boolean alreadyHooked = m_9236_().m_45976_(Ab_Vine.class, target.m_20191_().m_82400_(0.5)).stream()
						.anyMatch(proj -> proj.getHookedIn() == target);
				// The box search also finds this vine, but it matches only if this vine is already
				// hooked to the same target.
				if (alreadyHooked) return;

				// Hitting the owner does nothing at all, not even the parent handling.
				if (target != this.m_19749_()) {
					super.m_5790_(result);
					this.setHookedEntity(target);
				}
			}else {
				// Other types get only the parent handling and never set a hook.
				super.m_5790_(result);
			}
		}
	}

	@Override
	protected void m_8060_(BlockHitResult hitResult) {
		super.m_8060_(hitResult);
		if(reflect || getPType().equals("ヴィアドロローサ")) {
			// 反射
			Vec3 incomingVec = this.m_20184_(); // 進行方向
			Vec3 normalVec = Vec3.m_82528_(hitResult.m_82434_().m_122436_());
			// The bounce happens after the parent block handling, so it overrides whatever
			// velocity that handling left.
			Vec3 reflectionVec = calculateReflection(incomingVec, normalVec);
			this.m_20256_(reflectionVec); // 新しい速度を設定
		}
	}
	/**
	 * Example: incoming (1, -1, 0) against normal (0, 1, 0) gives dot -1, so 2·dot·normal is (0,
	 * -2, 0) and the result is (1, 1, 0): the part along the normal flips and the rest stays.
	 */
	private Vec3 calculateReflection(Vec3 incoming, Vec3 normal) {
		// reflection = incoming - 2 * dot(incoming, normal) * normal
		return incoming.m_82546_(normal.m_82490_(2 * incoming.m_82526_(normal)));
	}


	@Override
	protected void m_6532_(HitResult hitResult) {
		super.m_6532_(hitResult);
	}

	/**
	 * True only while an owner exists and m_6084_ holds for it; with no owner it is false.
	 */
	@Override
	public boolean m_20068_() {
		return this.m_19749_()!=null&&this.m_19749_().m_6084_();
	}

    /**
     * Positions sampled once per m_8119_ call; slot 0 is an anchor that m_8119_ keeps overwriting
     * with the owner's head position.
     */
    private final List<Vec3> trail = new ArrayList<>();

    public List<Vec3> getTrail() {
        return trail;
    }

	@Override
	public void m_8119_() {
		super.m_8119_();

		// Sampling stops only when the vine is both in ground and hooked; either alone still adds
		// a point.
		if (!this.inGround||hookedIn==null) {
	        trail.add(this.m_20182_());
			// The 301st entry evicts index 1, not 0, so the anchor survives and the list never
			// exceeds 300 entries.
			if (trail.size() > 300) {trail.remove(1);}
		}

	    if(this.m_19749_()!=null&&this.m_19749_() instanceof LivingEntity l) {
	        // Only once a second point exists is slot 0 replaced by Shiozaki.HeadPosition of a
	        // living owner; a lone entry keeps its sampled position.
	        if (trail.size() > 1) trail.set(0, Shiozaki.HeadPosition(l));
	    }


		if(!this.m_9236_().f_46443_) {
			if(this.m_6060_()) {
	            // Removal is requested, yet the rest of this update still runs.
	            this.m_146870_();
			}
			if(this.m_19749_()!=null) {
				if(this.m_19749_() instanceof LivingEntity entity) {
					this.setTick(this.getTick()+1);

					if(getPType().equals("ピュアリフィケイション")||getPType().equals("クルセフィクション")) {
						boolean f = true;
						if(getHookedIn()!=null) {
							if(getHookedIn() instanceof LivingEntity target){
								// While hooked, a living target gets SkillMath.setDeltaMovement
								// with zeros on every update, for both types.
								SkillMath.setDeltaMovement(target, 0, 0, 0,"");
							}
						}

						// クルセフィクション skips the steering below once hooked; ピュアリフィケイション keeps
						// steering even while holding a target.
						if(getPType().equals("クルセフィクション")&&getHookedIn()!=null) {
							f = false;
						}
						if(f) {
							double pos_x = 0.0D;
							double pos_y = 0.0D;
							double pos_z = 0.0D;
							double x = this.m_20185_();
							double y = this.m_20186_();
							double z = this.m_20189_();

							double distance = 0;

							// This owner-minus-vine delta only sizes the look ray below; each
							// branch then overwrites it.
							pos_x = this.m_19749_().m_20185_() - x;
							pos_y = this.m_19749_().m_20186_() - y;
							pos_z = this.m_19749_().m_20189_() - z;

							// Manhattan length, not Euclidean: a delta of (3, -4, 5) gives 12.
							distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);
							if(this.m_19749_() instanceof MHCEntity jujutsu) {
								if(jujutsu.m_5448_()!=null) {
									pos_x = jujutsu.m_5448_().m_20185_() - x;
									// Aims at the target's mid height: its y plus half of
									// m_20206_.
									pos_y = jujutsu.m_5448_().m_20186_() + jujutsu.m_5448_().m_20206_()/2 - y;
									pos_z = jujutsu.m_5448_().m_20189_() - z;
								}else {
									// With no target, a ray from m_20299_(1.0F) along
									// m_20252_(1.0F), 1.5 times the owner-vine distance long,
									// picks the block to aim at; owners that are not MHCEntity use
									// the same ray.
									BlockHitResult result = this.m_19749_().m_9236_().m_45547_(new ClipContext(
											this.m_19749_().m_20299_(1.0F),
											this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_(distance * 1.5D)),
											ClipContext.Block.OUTLINE,
											ClipContext.Fluid.NONE,
											this.m_19749_()
									));
									// Integer block coordinates, so the aim point is the block's
									// corner, not its centre.
									pos_x = result.m_82425_().m_123341_() - x;
									pos_y = result.m_82425_().m_123342_() - y;
									pos_z = result.m_82425_().m_123343_() - z;
								}
							}else {
								BlockHitResult result = this.m_19749_().m_9236_().m_45547_(new ClipContext(
										this.m_19749_().m_20299_(1.0F),
										this.m_19749_().m_20299_(1.0F).m_82549_(this.m_19749_().m_20252_(1.0F).m_82490_(distance * 1.5D)),
										ClipContext.Block.OUTLINE,
										ClipContext.Fluid.NONE,
										this.m_19749_()
								));
								pos_x = result.m_82425_().m_123341_() - x;
								pos_y = result.m_82425_().m_123342_() - y;
								pos_z = result.m_82425_().m_123343_() - z;
							}

							double speed = 1.7;

							// Rescaling by the Manhattan length gives a goal of total size 1.7:
							// (3, -4, 5) over 12 becomes about (0.425, -0.567, 0.708).
							distance = Math.abs(pos_x) + Math.abs(pos_y) + Math.abs(pos_z);
							if(distance!=0) {
								pos_x = pos_x / distance * speed;
								pos_y = pos_y / distance * speed;
								pos_z = pos_z / distance * speed;
							}else {
								// A vine exactly at its aim point gets a zero goal instead of
								// dividing by zero.
								pos_x = 0;
								pos_y = 0;
								pos_z = 0;
							}

							// The goal only gives direction: each velocity component moves 0.1
							// toward it per update, so turning is gradual. Example: vx 0.5 against
							// goal 0.425 becomes 0.4. A component equal to its goal rises by 0.1,
							// so components wobble around the goal rather than settling.
							if(this.m_20184_().m_7096_()>pos_x) {
								pos_x = this.m_20184_().m_7096_()-0.1;
							}else {
								pos_x = this.m_20184_().m_7096_()+0.1;
							}
							if(this.m_20184_().m_7098_()>pos_y) {
								pos_y = this.m_20184_().m_7098_()-0.1;
							}else {
								pos_y = this.m_20184_().m_7098_()+0.1;
							}
							if(this.m_20184_().m_7094_()>pos_z) {
								pos_z = this.m_20184_().m_7094_()-0.1;
							}else {
								pos_z = this.m_20184_().m_7094_()+0.1;
							}

							this.m_20256_(new Vec3(pos_x,pos_y,pos_z));
						}
					}
					if(getPType().equals("ヴィアドロローサ")) {
						// Cleared on every update, so for ヴィアドロローサ the trail condition above
						// always sees the vine as not in ground.
						this.inGround = false;
					}

					// The vine lives only while the owner's current skill list contains
					// "shiozaki".
					if(!SkillMath.getNowSkill(entity).contains("shiozaki")) {
						this.m_146870_();
					}
				}
			}else {
				// A vine without an owner is removed at once.
				this.m_146870_();
			}
		}
	}

    // EntityDataパラメータ定義
    private static final EntityDataAccessor<Integer> DATA_HOOKED_ENTITY =
        SynchedEntityData.m_135353_(Ab_Vine.class, EntityDataSerializers.f_135028_);

	@Override
	protected void m_8097_() {
		super.m_8097_();
        // 0 stands for no hooked entity; setHookedEntity stores the target's m_19879_ value plus
        // one, so a value of 40 is stored as 41.
        this.m_20088_().m_135372_(DATA_HOOKED_ENTITY, 0);
	}



    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        if (DATA_HOOKED_ENTITY.equals(key)) {
            int i = this.m_20088_().m_135370_(DATA_HOOKED_ENTITY);
            // Undoes the +1 offset: 0 gives null, and 41 looks up 40 through m_6815_.
            this.hookedIn = i > 0 ? this.m_9236_().m_6815_(i - 1) : null;
        }
        super.m_7350_(key);
    }

    // フック対象を記録する変数
    @Nullable
    private Entity hookedIn;

    /** フック対象をセット */
    private void setHookedEntity(@Nullable Entity entity) {
        this.hookedIn = entity;
        // The field and the synced value are set together; the other side receives only the synced
        // value and rebuilds hookedIn in m_7350_.
        this.m_20088_().m_135381_(DATA_HOOKED_ENTITY, entity == null ? 0 : entity.m_19879_() + 1);
    }

    @Nullable
    public Entity getHookedIn() {
        return this.hookedIn;
    }

}
