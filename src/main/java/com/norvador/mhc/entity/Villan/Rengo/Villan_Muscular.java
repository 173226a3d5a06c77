/*
 * Defines a villain mob with the shared base attributes that gets stats from SkillMath under
 * "muscular" with the number 8. The constructor dresses it in chest, leg and foot costume pieces
 * only, with nothing placed in the head or main-hand slots, and then scales it to 1.117647. Two
 * GeckoLib controllers run side by side: "idle" defers to SkillMath.anime, and "haircontroller"
 * asks for a hair animation whenever the head slot holds an item.
 */
package com.norvador.mhc.entity.Villan.Rengo;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.VillanEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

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

public class Villan_Muscular extends VillanEntity implements GeoEntity {
	/**
	 * Single per-entity animation cache; getAnimatableInstanceCache must keep returning this same
	 * instance.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Filled in after super(...) finishes, because field initializers run between the super call
	 * and the constructor body.
	 */
	IEntityData prop = CapabilityRegistry.get(this);

	 public static AttributeSupplier setAttributes() {
	        // Base values are identical to the other villains here; per-character differences come
	        // from the SetEntityStats call instead.
	        return PathfinderMob.m_21552_()
	                .m_22268_(Attributes.f_22276_, 50.0D)//HP
	                .m_22268_(Attributes.f_22279_, 0.15D)//Speed
	                .m_22268_(Attributes.f_22281_, 1.0D)//Attack
	                .m_22268_(Attributes.f_22277_, 64.0D)//Follow Range
	                .m_22265_();
	    }
	
	public Villan_Muscular(EntityType<? extends VillanEntity> entityType, Level world) {
		super(entityType, world);
		// Runs before any costume is placed and before scaling, with a fixed key and number.
		SkillMath.SetEntityStats(this, "muscular", 8);
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_MUSCULAR_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_MUSCULAR_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_MUSCULAR_FEET.get()));
		// Unlike its siblings, scaling happens last here, after every costume slot is filled.
		this.setScale(1.117647f);
	}

	private<T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) 
	  {
		return SkillMath.anime(this, event);
	  }
	private PlayState hairPredicate(AnimationState event) {
        // The constructor leaves the HEAD slot empty, so this branch is skipped until some head
        // item is set later.
        if(!this.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            // The animation is requested as PLAY_ONCE, and this request repeats on every predicate
            // call while the head slot stays filled.
            event.getController().setAnimation(RawAnimation.begin().then("animation.mhc.hair", Animation.LoopType.PLAY_ONCE));
        }
      // CONTINUE is returned on both paths, so the controller stays active even when no hair
      // animation was set.
      return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController(this, "idle", 0, this::predicate));
		// Runs independently of "idle", so the hair animation can play on top of the body
		// animation.
		controllers.add(new AnimationController(this, "haircontroller", 0, this::hairPredicate));
		}
	
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
