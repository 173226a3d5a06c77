/*
 * Defines a hero mob with 50 max health, 0.15 speed, 1.0 attack damage and 64 follow range.
 * Construction scales it, puts a costume piece in the head, chest, legs and feet slots and calls
 * SkillMath.SetEntityStats with the key "13" and 6. One GeckoLib controller routes each animation
 * tick through predicate to SkillMath.anime, and GeckoLib reads the per-entity cache on request.
 */
package com.norvador.mhc.entity.Hero.Pro;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.HeroEntity;
import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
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

public class Pro_Thirteen extends HeroEntity implements GeoEntity {
	/**
	 * Final and built from this entity, so GeckoLib always receives the same instance cache for
	 * it.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	public static AttributeSupplier setAttributes() {
        // The builder from MHCEntity.m_21552_() supplies the defaults, and these four calls
        // replace them before the table is built.
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0)  //maxhealth
                .m_22268_(Attributes.f_22279_, 0.15) //speed
                .m_22268_(Attributes.f_22281_, 1.0)   //attackdamage
                .m_22268_(Attributes.f_22277_, 64.0)  //followrange
                .m_22265_();
    }
	
	public Pro_Thirteen(EntityType<? extends MHCEntity> EntityType, Level world) {
		super(EntityType, world);
		this.setScale(1.0058f);
		// Every slot receives its own new ItemStack, so changing one entity's gear does not touch
		// another's.
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_THIRTEEN_MASK.get()));
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_THIRTEEN_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_THIRTEEN_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_THIRTEEN_FEET.get()));
		SkillMath.SetEntityStats(this,"13",6);
	}
	
	//----GeckoLib Animation
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // The unchecked cast holds only because predicate is reached solely from the controller
        // built with this entity.
        return SkillMath.anime(this, (AnimationState<HeroEntity>) event);
    }
	@Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The lambda parameter called cache is the AnimationState passed each tick; a transition
		// of 0 means no blending between animations.
		controllers.add(new AnimationController<>(this, "controller", 0, cache -> predicate(cache)));
    }
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() {return this.cache;}
	
}
