/*
 * Defines a villain mob scaled to 0.9723 that gets stats from SkillMath under "spinner" with the
 * number 2. The constructor dresses it in a mask plus chest, leg and foot costume pieces and
 * leaves the main hand empty. A single "idle" GeckoLib controller hands each frame to
 * SkillMath.anime, and the static builder supplies the shared base attributes.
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
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Villan_Spinner extends VillanEntity implements GeoEntity {
	/**
	 * Per-entity animation cache that getAnimatableInstanceCache hands back every time.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Set once super(...) returns, before the constructor body runs.
	 */
	IEntityData prop = CapabilityRegistry.get(this);

	 public static AttributeSupplier setAttributes() {
	        // Overrides health, speed, attack and follow range on the PathfinderMob base with the
	        // same values as its sibling villains.
	        return PathfinderMob.m_21552_()
	                .m_22268_(Attributes.f_22276_, 50.0D)//HP
	                .m_22268_(Attributes.f_22279_, 0.15D)//Speed
	                .m_22268_(Attributes.f_22281_, 1.0D)//Attack
	                .m_22268_(Attributes.f_22277_, 64.0D)//Follow Range
	                .m_22265_();
	    }
	
	public Villan_Spinner(EntityType<? extends VillanEntity> entityType, Level world) {
		super(entityType, world);
		
		this.setScale(0.9723f);
		// Shares the number 2 with Villan_Shigaraki, but the different key keeps the two calls
		// distinct.
		SkillMath.SetEntityStats(this, "spinner", 2);
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_SPINNER_MASK.get()));
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_SPINNER_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_SPINNER_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_SPINNER_FEET.get()));

		
		
		
		
		

	}

	private<T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) 
	  {
		// The returned PlayState comes straight from SkillMath, which controls whether this
		// controller continues.
		return SkillMath.anime(this, event);
	  }

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// A 0 transition length makes switches between animations immediate.
		controllers.add(new AnimationController(this, "idle", 0, this::predicate));
		
		}
	
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
