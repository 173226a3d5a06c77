/*
 * A warp projectile that, on the side where f_46443_ is false, counts ticks, sends purple dust
 * particles to each server player and applies DAMAGE in radius 5 around itself on every m_8119_
 * call, then calls m_146870_ after tick 40. Any hit runs the parent handling and then m_146870_.
 * An entity hit also sets the target's f_19802_ to 1, and when the synced TYPE value is 1 and the
 * owner is a LivingEntity, it moves the target next to the owner. TYPE is saved and loaded under
 * MHC_ProjectileType.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.ModProjectile;

import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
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

public class Ab_Warp extends ModProjectile implements GeoEntity{

	public Ab_Warp(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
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
	public boolean isThroughLiquid() {
		return true;
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	protected void m_6532_(HitResult hitResult) {
		super.m_6532_(hitResult);
		this.m_146870_();
	}

	@Override
	protected void m_5790_(EntityHitResult hitResult) {
		super.m_5790_(hitResult);
		// Set before the type check, so every entity hit gets it, moved or not.
		hitResult.m_82443_().f_19802_ = 1;
		// The target goes to the owner's x, z and m_20188_ height, pushed 0.3 along m_20154_; with
		// that vector at (1, 0, 0) it lands 0.3 ahead on x.
		if(this.getProjectileType()==1&&this.m_19749_() instanceof LivingEntity player) {
			hitResult.m_82443_().m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3F
					,player.m_20188_() + player.m_20154_().f_82480_ * 0.3F
					,player.m_20189_() + player.m_20154_().f_82481_ * 0.3F
			);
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
			this.setTick(this.getTick()+1);

            if (m_9236_() instanceof ServerLevel serverLevel) {
		    // 周囲に紫色のパーティクルを散らす
            List<ServerPlayer> players = serverLevel.m_6907_();
            // One particle send per player in the level, each passing true as the third argument.
            for (ServerPlayer serverPlayer : players) {
		            float range = 0.5F;
		            // Dust of colour (0.3, 0, 0.3) at scale 2: 20 particles spread 0.5 on each
		            // axis with speed 0.1.
		            serverLevel.m_8624_(serverPlayer,
		                    new DustParticleOptions(new Vector3f(0.3F, 0.0F, 0.3F), 2.0F),
		                    true,
		                    this.m_20185_(), this.m_20186_(), this.m_20189_(), // 発生位置
		                    20, // 個数
		                    range, range, range, // 拡散範囲
		                    0.1 // 速度
		            );
		        }
            }
			float range = 5.0f;

            // DAMAGE gets -1 as its last argument, where Ab_Voice passes 1.
            DamageMath.DAMAGE(this, m_9236_(), m_20185_(), m_20186_(), m_20189_(), getDamage(), 0.3D, range, "衝撃波", -1);

			// Strictly greater, so tick 41 is the first to trigger removal, after 41 updates of
			// damage.
			if (this.getTick() > 40) {
				this.m_146870_();
			}
		}
	}

	public static final EntityDataAccessor<Integer> TYPE =
			SynchedEntityData.m_135353_(Ab_Warp.class, EntityDataSerializers.f_135028_);

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Defaults to 0; only the value 1 makes m_5790_ move the hit entity.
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
		// Saved so the pull behaviour survives a reload.
		nbt.m_128405_("MHC_ProjectileType", this.getProjectileType());
	}

	@Override
	protected void m_7378_(CompoundTag nbt) {
		super.m_7378_(nbt);
		// Reads back the value written in m_7380_ under the same key.
		this.setProjectileType(nbt.m_128451_("MHC_ProjectileType"));
	}

}
