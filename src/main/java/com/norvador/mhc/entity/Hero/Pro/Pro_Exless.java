/*
 * A GeckoLib-animated HeroEntity. It is dressed in mask, chest, leg and feet costume items and
 * hands the key "exless" with 6 to SkillMath.SetEntityStats. Its one controller defers the
 * animation choice to SkillMath.anime.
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

public class Pro_Exless extends HeroEntity implements GeoEntity {
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	public static AttributeSupplier setAttributes() {
        // The values match Pro_Ectoplasm, Pro_Endeavor, Pro_EraserHead and Pro_GangOrca; only
        // Pro_AllMight adds reach and far more health.
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0)  //maxhealth
                .m_22268_(Attributes.f_22279_, 0.15) //speed
                .m_22268_(Attributes.f_22281_, 1.0)   //attackdamage
                .m_22268_(Attributes.f_22277_, 64.0)  //followrange
                .m_22265_();
    }

	public Pro_Exless(EntityType<? extends MHCEntity> EntityType, Level world) {
		super(EntityType, world);
		this.setScale(1.0f);
		// Like Endeavor, every armour slot is filled, with a mask in the head slot.
		this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_EXLESS_MASK.get()));
		this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_EXLESS_CHEST.get()));
		this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_EXLESS_LEG.get()));
		this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_EXLESS_FEET.get()));
		// 6 here; All Might, Endeavor and Gang Orca pass 8.
		SkillMath.SetEntityStats(this,"exless",6);
	}

	//----GeckoLib Animation
	private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // The predicate adds nothing; SkillMath.anime receives this entity and the animation
        // state.
        return SkillMath.anime(this, event);
    }
	@Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// One controller named "controller", with a 0-tick transition so animations change at
		// once.
		controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }
    /**
     * The same cache object is returned on every call.
     */
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() {return this.cache;}

}
