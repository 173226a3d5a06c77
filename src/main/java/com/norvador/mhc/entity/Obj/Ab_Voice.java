/*
 * A sound-wave projectile that, on the side where f_46443_ is false, grows, breaks blocks and
 * deals damage around itself on each m_8119_ call until a lifetime limit is reached. Its strength
 * lives in the synced STRENGTH value and is saved to and loaded from NBT under MHC_Strength. The
 * getPType() string picks the variant: ラウドヴォイス raises strength each update, and ラウドアウトシャウト doubles
 * the tick limit. A block hit runs one more break at the current position and then calls
 * m_146870_.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.sound.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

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

public class Ab_Voice extends ModProjectile implements GeoEntity{

	public Ab_Voice(EntityType<? extends Projectile> type, Level level) {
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
		event.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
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
	public boolean isThroughLiquid() {
		return true;
	}

	@Override
	protected void m_8060_(BlockHitResult hitResult) {
		super.m_8060_(hitResult);
		if(!this.m_9236_().f_46443_) {
			Entity entity = this.m_19749_()!=null?this.m_19749_():this;
			// The cast binds before *2, so strength 2.5 gives radius 4, not 5.
			SkillMath.Break(entity, Mth.m_14107_(this.m_20185_()), Mth.m_14107_(this.m_20186_()), Mth.m_14107_(this.m_20189_()), (int)this.getStrength() * 2, 1, false, 0);
		}

		// Sits outside the side check, so m_146870_ runs on both sides.
		this.m_146870_();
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

			if(this.m_19749_()==null) {
				// Removal is requested, but the rest of this update still runs with the projectile
				// itself as the source entity.
				this.m_146870_();
			}

		    // Lifetime in ticks: 30 by default, 60 for ラウドアウトシャウト.
		    int des = 30;

		    if (getPType().equals("ラウドヴォイス")) {
		        // Adds 0.2 per update, so from the default 1.0 it reaches about 3.0 after 10
		        // updates; Break and DAMAGE below both read the grown value.
		        this.setStrength(this.getStrength() + 0.2F);
		    }
		    if(getPType().equals("ラウドアウトシャウト")) {
		    	des = 60;
		    }

		    Entity entity = this.m_19749_()!=null?this.m_19749_():this;
			SkillMath.Break(entity, Mth.m_14107_(this.m_20185_()), Mth.m_14107_(this.m_20186_()), Mth.m_14107_(this.m_20189_()), (int)this.getStrength() * 2, 1, false, 0);

		    // The damage radius uses the float strength times two with no truncation, unlike the
		    // Break radius.
		    DamageMath.DAMAGE(this,this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.getDamage(), 0.3D, this.getStrength()*2, "衝撃波", 1);

		    // サウンド再生
		    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
		    		SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 0.5F);
		    // Second sound: same volume, pitch 1.5 plus a random offset scaled by 0.5.
		    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
		    		ModSounds.ONPA.get(), SoundSource.PLAYERS, 2.0F, 1.5F + this.m_9236_().f_46441_.m_188501_() * 0.5F);

		    // 持続時間がdesに達したら消える
		    if (this.getTick() >= des) {
		        this.m_146870_();
		    }
		    // A second, damage-based limit: damage 10 ends it at tick 20, before the 30-tick
		    // default, so the lower of des and twice the damage decides.
		    if (this.getTick() >= this.getDamage() * 2) {
		        this.m_146870_();
		    }
		}
	}

	public static final EntityDataAccessor<Float> STRENGTH =
			SynchedEntityData.m_135353_(Ab_Voice.class, EntityDataSerializers.f_135029_);

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Starts at 1.0, which gives a break radius of 2.
		this.f_19804_.m_135372_(STRENGTH, 1.0F);
	}

	public float getStrength() {
		return this.f_19804_.m_135370_(STRENGTH);
	}
	public void setStrength(float strength) {
		this.f_19804_.m_135381_(STRENGTH, strength);
	}

	@Override
	protected void m_7380_(CompoundTag nbt) {
		super.m_7380_(nbt);
		nbt.m_128350_("MHC_Strength", this.getStrength());
	}

	@Override
	protected void m_7378_(CompoundTag nbt) {
		super.m_7378_(nbt);
		// Restores the strength saved in m_7380_ under the same key.
		this.setStrength(nbt.m_128457_("MHC_Strength"));
	}

}
