/*
 * Defines a HeroEntity with GeckoLib animation. The constructor sets a scale, puts costume items
 * into all four armour slots, and hands stats to SkillMath.SetEntityStats. It uses the key "mirio"
 * rather than the class name, with 7. Animation goes through one controller that defers to
 * SkillMath.anime, and a cache created per entity holds GeckoLib's state.
 */
package com.norvador.mhc.entity.Hero.Student.Grade3;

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

public class Student_Togata extends HeroEntity implements GeoEntity {

    /**
     * Created when the field is initialised, so it exists before the constructor body and before
     * GeckoLib's first call to getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static AttributeSupplier setAttributes() {
        // Sets four attributes to 50, 0.15, 1 and 64 in chain order, then finishes the builder
        // into the returned supplier.
        return MHCEntity.m_21552_().m_22268_(Attributes.f_22276_, 50D).m_22268_(Attributes.f_22279_, 0.15D).m_22268_(Attributes.f_22281_, (double)1F).m_22268_(Attributes.f_22277_, 64.0D).m_22265_();
    }

    public Student_Togata(EntityType<? extends MHCEntity> entity, Level world){
        super(entity, world);
        // The scale is applied after super returns, so it overrides any scale the parent
        // constructor set.
        setScale(1.0114f);
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_TOGATA_MASK.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_TOGATA_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_TOGATA_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_TOGATA_FEET.get()));
        // The stats key is "mirio", not a form of the class name, so any lookup keyed by string
        // must use "mirio".
        SkillMath.SetEntityStats(this, "mirio",7);
    }

    private <T extends GeoAnimatable>PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 0-tick transition means the animation changes as soon as the predicate returns a
        // different state.
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
