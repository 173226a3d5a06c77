/*
 * Defines a villain mob scaled to 0.97794 that gets stats from SkillMath under "shigaraki" with
 * the number 2. Its costume mixes pieces: the VER2 helmet and chest with the VER1 legs and feet.
 * Only the "idle" GeckoLib controller is registered, and it delegates each frame to
 * SkillMath.anime, while the static builder gives the shared base attributes.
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

public class Villan_Shigaraki extends VillanEntity implements GeoEntity {
	/**
	 * Per-entity GeckoLib cache; the same object must be returned on every
	 * getAnimatableInstanceCache call.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Initialized after the super constructor runs, ahead of the constructor body.
	 */
	IEntityData prop = CapabilityRegistry.get(this);

	 public static AttributeSupplier setAttributes() {
	        // Four attributes are overridden on the PathfinderMob base, with the same numbers as
	        // the other villains in this package.
	        return PathfinderMob.m_21552_()
	                .m_22268_(Attributes.f_22276_, 50.0D)//HP
	                .m_22268_(Attributes.f_22279_, 0.15D)//Speed
	                .m_22268_(Attributes.f_22281_, 1.0D)//Attack
	                .m_22268_(Attributes.f_22277_, 64.0D)//Follow Range
	                .m_22265_();
	    }
	
	public Villan_Shigaraki(EntityType<? extends VillanEntity> entityType, Level world) {
		super(entityType, world);
		
		this.setScale(0.97794f);
		// The same key appears in Villan_Shigaraki_Ino with 5, so only this number separates the
		// two variants' stats call.
		SkillMath.SetEntityStats(this, "shigaraki", 2);
		// The helmet and chest come from VER2, while the legs and feet below come from VER1.
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_SHIGARAKI_VER2_HELMET.get()));
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_SHIGARAKI_VER2_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_SHIGARAKI_VER1_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_SHIGARAKI_VER1_FEET.get()));
		
		
		
		
		
		

	}

	private<T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) 
	  {
		// Delegates entirely to SkillMath.anime and passes its PlayState back unchanged.
		return SkillMath.anime(this, event);
	  }
	private PlayState hairPredicate(AnimationState event) {
        if(!this.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            event.getController().setAnimation(RawAnimation.begin().then("animation.mhc.hair", Animation.LoopType.PLAY_ONCE));
        }
      return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// A transition length of 0 means animation changes switch instantly.
		controllers.add(new AnimationController(this, "idle", 0, this::predicate));
		}
	
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
