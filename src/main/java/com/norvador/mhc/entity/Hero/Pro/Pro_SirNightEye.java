/*
 * Defines a hero mob with 50 max health and fixed speed, damage and follow range. At construction
 * it is dressed in a four-piece costume and passed to SkillMath.SetEntityStats under the key
 * "sirnighteye" with 7. GeckoLib animates it through one controller whose predicate defers to
 * SkillMath.anime, using a cache kept per entity.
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

public class Pro_SirNightEye extends HeroEntity implements GeoEntity {
	/**
	 * Created once per entity and final, so getAnimatableInstanceCache always hands GeckoLib the
	 * same instance holding this entity's animation data.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Static and tied to no instance: it starts from the builder that MHCEntity.m_21552_()
	 * returns, overrides four values and builds a fresh supplier on each call.
	 */
	public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0)  //maxhealth
                .m_22268_(Attributes.f_22279_, 0.15) //speed
                .m_22268_(Attributes.f_22281_, 1.0)   //attackdamage
                .m_22268_(Attributes.f_22277_, 64.0)  //followrange
                .m_22265_();
    }
	
	public Pro_SirNightEye(EntityType<? extends MHCEntity> EntityType, Level world) {
		super(EntityType, world);
		this.setScale(1.1176f);
		// Each slot gets a new ItemStack built from the registry entry's get(), so no stack object
		// is shared between entities of this type.
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_SIRNIGHTEYE_MASK.get()));
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_SIRNIGHTEYE_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_SIRNIGHTEYE_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_SIRNIGHTEYE_FEET.get()));
		SkillMath.SetEntityStats(this,"sirnighteye",7);
	}
	
	//----GeckoLib Animation
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // The cast is unchecked; it holds because the only caller is the controller below, which
        // is built with this entity as its animatable.
        return SkillMath.anime(this, (AnimationState<HeroEntity>) event);
    }
	@Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The lambda parameter named cache is the AnimationState, not the field; a transition
		// length of 0 switches animations without blending.
		controllers.add(new AnimationController<>(this, "controller", 0, cache -> predicate(cache)));
    }
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() {return this.cache;}
	
}
