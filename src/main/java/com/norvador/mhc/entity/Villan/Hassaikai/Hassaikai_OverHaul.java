/*
 * Builds the Overhaul villain mob, which wears a fixed four-piece costume and has one GeckoLib
 * animation controller. The static setAttributes supplies the attribute set the entity type is
 * created with. The constructor then applies scale, SkillMath stats and equipment. On each
 * animation tick GeckoLib calls predicate, which hands the decision entirely to SkillMath.anime.
 * The animation cache is created once per instance and returned to GeckoLib whenever it asks for
 * it.
 */
package com.norvador.mhc.entity.Villan.Hassaikai;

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

public class Hassaikai_OverHaul extends VillanEntity implements GeoEntity{
	
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Java runs this initialiser after the VillanEntity constructor returns but before this
	 * constructor's body, so the capability is looked up before scale, stats and equipment are
	 * set.
	 */
	IEntityData prop = CapabilityRegistry.get(this);
	
	public static AttributeSupplier setAttributes() {
		// It is static so it can be registered before any instance exists. It starts from the
		// PathfinderMob base set, overrides four attributes by value, and the last call in the
		// chain yields the AttributeSupplier.
		return PathfinderMob.m_21552_()
		.m_22268_(Attributes.f_22276_, 50.0)
		.m_22268_(Attributes.f_22279_, 0.15)
		.m_22268_(Attributes.f_22281_, 1.0)
		.m_22268_(Attributes.f_22277_, 64.0).m_22265_();
		}

	public Hassaikai_OverHaul(EntityType<? extends VillanEntity> entityType, Level world) {
		super(entityType, world);
		this.setScale(1.00029f);
		// The key "overhaul" and the number 7 go to SkillMath to set this entity's stats; here
		// this runs after setScale.
		SkillMath.SetEntityStats(this, "overhaul", 7);
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_OVERHAUL_MASK.get()));
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_OVERHAUL_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_OVERHAUL_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_OVERHAUL_FEET.get()));
		}
	
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
		return SkillMath.anime(this, event);
		}
	
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The 0 is the controller's transition time in ticks, so a new animation chosen by
		// predicate replaces the previous one without blending.
		controllers.add(new AnimationController<>(this, "idle", 0, this::predicate));
		}
	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
		}

}
