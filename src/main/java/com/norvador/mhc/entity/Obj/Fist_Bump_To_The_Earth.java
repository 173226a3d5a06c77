/*
 * An entity anchored to its owner that relays the owner's current skill. On the server, m_8119_
 * removes it each tick once the owner is null or fails m_6084_. Otherwise it copies the owner's
 * skill name, but only for a Player with ModEffects.START. It then repositions itself relative to
 * the owner, and either runs KoseiSkills.Skill with itself as the caster or holds cnt1 to cnt3 at
 * zero when no skill is set. It accepts damage only of type DamageTypes.f_286979_, and two
 * GeckoLib controllers animate it side by side.
 */
package com.norvador.mhc.entity.Obj;

import com.norvador.mhc.Ability.KoseiSkills;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.Nullable;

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

public class Fist_Bump_To_The_Earth extends OBJEntity implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	public static AttributeSupplier setAttributes() {
		return MHCEntity.m_21552_()
				.m_22268_(Attributes.f_22276_, 1000.0)
				.m_22268_(Attributes.f_22281_, 1)
				.m_22268_(Attributes.f_22284_, 30)
				.m_22268_(Attributes.f_22285_, 30.0)
				.m_22268_(ForgeMod.ENTITY_REACH.get(), 18.0)
				.m_22265_();
	}
	public Fist_Bump_To_The_Earth(EntityType<? extends MHCEntity> entity, Level world) {
		super(entity, world);
	}
	
	/**
	 * Playback for "controller" is delegated wholly to SkillMath.anime with this entity and the
	 * event.
	 */
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		AnimationController<?> ctr = event.getController();
		return SkillMath.anime(this, event);
	}
	/**
	 * The "size" controller loops "animation.mhc.neworder" continuously, alongside whatever the
	 * skill controller plays.
	 */
	private <T extends GeoAnimatable> PlayState size(AnimationState<T> event) {
		AnimationController<?> ctr = event.getController();
		ctr.setAnimation(RawAnimation.begin().then("animation.mhc.neworder", Animation.LoopType.LOOP));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar c) {
		// Both controllers run together with a transition time of 0, so animation changes switch
		// at once.
		c.add(new AnimationController<>(this, "controller", 0, this::predicate));
		c.add(new AnimationController<>(this, "size", 0, this::size));
	}
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor p_33387_, DifficultyInstance p_33388_, MobSpawnType p_33389_, @Nullable SpawnGroupData p_33390_, @Nullable CompoundTag p_33391_) {
		// The effect lasts Integer.MAX_VALUE ticks at amplifier 3; the two false arguments mark it
		// non-ambient and hide its particles.
		this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 3, false, false));
		return super.m_6518_(p_33387_, p_33388_, p_33389_, p_33390_, p_33391_);
	}
    public boolean m_6469_(DamageSource source, float amount) {
        // Any other damage type is refused by returning false, so only f_286979_ damage reaches
        // the superclass.
        if (source.m_276093_(DamageTypes.f_286979_)) {
            return super.m_6469_(source, amount);
        }
        return false;
    }


    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
        	
        	
        	if(this.getOwner() != null) {
        		LivingEntity owner = this.getOwner();
            	IEntityData prop_owner = CapabilityRegistry.get(owner);
            	if (this.getOwner().m_6084_()) {
            		if (this.getOwner() instanceof Player
            				 && this.getOwner().m_21023_(ModEffects.START)) {
            	        // The skill name is re-read from the owner's capability every tick, so a
            	        // change of skill is picked up on the next tick.
            	        this.setSkill(prop_owner.getNowSkill());

            	        if(!this.getSkill().contains("star")) {
                        	// The offset is (6·sin(yaw), −6·cos(yaw)) from the owner's feet, 13.5
                        	// blocks down. At yaw 0 the x stays put and z drops by 6; at yaw 90 x
                        	// grows by 6 and z stays put.
                        	float yaw = owner.f_20883_;
                            double rad = Math.toRadians(yaw);
                            double dis = -6;
                            double offsetX = -Math.sin(rad) * dis;
                            double offsetZ =  Math.cos(rad) * dis;
                            
                            double spawnX = owner.m_20185_() + offsetX;
                            double spawnY = owner.m_20186_() - 13.5;
                            double spawnZ = owner.m_20189_() + offsetZ;
                            
                            this.m_6027_(spawnX, spawnY, spawnZ);
                            // The owner's rotation is copied into this entity's rotation fields,
                            // both through setters and by direct assignment.
                            this.m_146922_(yaw);
                            this.m_146926_(owner.m_146909_());
                            this.m_5618_(owner.m_146908_());
                            this.m_5616_(owner.m_146908_());
                            this.f_19859_ = owner.m_146908_();
                            this.f_19860_ = owner.f_19860_;
                            this.f_20884_ = owner.m_146908_();
                            this.f_20886_ = owner.m_146908_();
            	        }else if(this.getSkill().contains("star")) {
                            double spawnX = this.m_20185_();
                            double spawnY = owner.m_20186_() - 3.6;
                            double spawnZ = this.m_20189_();
                            
                            this.m_6027_(spawnX, spawnY, spawnZ);
            	        }
            	    } else {
            	    	// When the owner is not a Player or lacks START, the skill is cleared, so
            	    	// the branch below only resets counters, while placement still follows the
            	    	// owner.
            	    	this.setSkill("");
                        float yaw = owner.f_20883_;
                        double rad = Math.toRadians(yaw);
                        double dis = -6;
                        double offsetX = -Math.sin(rad) * dis;
                        double offsetZ =  Math.cos(rad) * dis;
                        
                        double spawnX = owner.m_20185_() + offsetX;
                        double spawnY = owner.m_20186_() - 13.5;
                        double spawnZ = owner.m_20189_() + offsetZ;
                        
                        this.m_6027_(spawnX, spawnY, spawnZ);
                        this.m_146922_(yaw);
                        this.m_146926_(owner.m_146909_());
                        this.m_5618_(owner.m_146908_());
                        this.m_5616_(owner.m_146908_());
                        this.f_19859_ = owner.m_146908_();
                        this.f_19860_ = owner.f_19860_;
                        this.f_20884_ = owner.m_146908_();
                        this.f_20886_ = owner.m_146908_();
            	    }
            	    // The skill runs on every tick while its name is non-empty. While idle, cnt1
            	    // to cnt3 are held at 0.
            	    if(!this.getSkill().isEmpty()) {
                        KoseiSkills.Skill(this, m_9236_(), this.getSkill());
            	    }else {
                        this.getPersistentData().m_128347_("cnt1", 0D);
                        this.getPersistentData().m_128347_("cnt2", 0D);
                        this.getPersistentData().m_128347_("cnt3", 0D);
            	    }
                }else {
                    // The entity ends as soon as its owner fails m_6084_ or, below, has no owner
                    // at all.
                    this.m_146870_();
                }
        	}else {
                this.m_146870_();
        	}
        }
	}
	public boolean m_5825_() {
		return true;
	}
}
