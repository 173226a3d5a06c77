/*
 * Defines a villain mob that starts from fixed base attributes, is scaled to 0.98911, and gets
 * stats from SkillMath under the key "magune" with the number 6. It also receives a JISHAKU item
 * in the main hand and four costume pieces for the head, chest, legs and feet. The static
 * setAttributes builder works apart from any instance, while the constructor runs for each spawned
 * entity. GeckoLib animates it through one "idle" controller whose predicate hands every frame's
 * state to SkillMath.anime, and it keeps per-entity animation data in the cache field.
 */
package com.norvador.mhc.entity.Villan.Rengo;

import com.norvador.mhc.Item.ModItems;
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
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Villan_Magune extends VillanEntity implements GeoEntity {
	/**
	 * Built once per entity and handed back unchanged by getAnimatableInstanceCache, so animation
	 * state carries over between frames.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Java runs field initializers after super(...) returns and before the constructor body, so
	 * this lookup already sees a constructed VillanEntity.
	 */
	IEntityData prop = CapabilityRegistry.get(this);

	 public static AttributeSupplier setAttributes() {
	        // Starts from the PathfinderMob base and overrides four attributes, with each labelled
	        // by its trailing comment; being static, it yields the same values for every Magune.
	        return PathfinderMob.m_21552_()
	                .m_22268_(Attributes.f_22276_, 50.0D)//HP
	                .m_22268_(Attributes.f_22279_, 0.15D)//Speed
	                .m_22268_(Attributes.f_22281_, 1.0D)//Attack
	                .m_22268_(Attributes.f_22277_, 64.0D)//Follow Range
	                .m_22265_();
	    }
	
	public Villan_Magune(EntityType<? extends VillanEntity> entityType, Level world) {
		super(entityType, world);
		
		this.setScale(0.98911f);
		// Both arguments are constants, so every instance gets the identical stats call right
		// after scaling.
		SkillMath.SetEntityStats(this, "magune", 6);
		this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.JISHAKU.get()));
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_MAGUNE_HELMET.get()));
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_MAGUNE_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_MAGUNE_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_MAGUNE_FEET.get()));

	}

	private<T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) 
	  {
		// Returns whatever PlayState SkillMath picks, so that helper alone decides whether this
		// controller keeps running.
		return SkillMath.anime(this, event);
	  }

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// A transition length of 0 makes switches between animations snap instead of blending.
		controllers.add(new AnimationController(this, "idle", 0, this::predicate));
	}
	
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
