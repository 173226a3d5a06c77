/*
 * Defines a variant of the Student_Uraraka entity that also plays GeckoLib animations.
 * Construction runs the parent constructor first, then sets a scale and fills four equipment slots
 * with VER2 costume items. It then passes the key "uraraka" and the number 6 to
 * SkillMath.SetEntityStats. All animation decisions go through one controller whose predicate
 * defers to SkillMath.anime. The per-instance cache holds GeckoLib's animation state between
 * frames.
 */
package com.norvador.mhc.entity.Hero.Student.ClassA;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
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

public class Student_Uraraka_2 extends Student_Uraraka implements GeoEntity {
    /**
     * Initialised with the field, before the constructor body runs, so the cache already exists
     * when GeckoLib first asks for it; each entity instance gets its own.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static AttributeSupplier setAttributes() {
        // Sets four attributes in chain order to 50, 0.15, 1 (a float widened to double) and 64,
        // then finishes the builder into the returned supplier; these are the same four values the
        // other student entities here use.
        return MHCEntity.m_21552_().m_22268_(Attributes.f_22276_, 50D).m_22268_(Attributes.f_22279_, 0.15D).m_22268_(Attributes.f_22281_, (double)1F).m_22268_(Attributes.f_22277_, 64.0D).m_22265_();
    }

    public Student_Uraraka_2(EntityType<? extends MHCEntity> entity, Level world){
        super(entity, world);
        // Everything below runs after the parent constructor has returned, so these settings are
        // applied on top of whatever it set up.
        setScale(0.8717f);
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_URARAKA_HELMET_VER2.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_URARAKA_CHEST_VER2.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_URARAKA_LEG_VER2.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_URARAKA_FEET_VER2.get()));
        // Called last, after the costume is in place; the only difference from the
        // Student_Uraraka_3 constructor is the number 6 passed here.
        SkillMath.SetEntityStats(this, "uraraka",6);
    }

    private <T extends GeoAnimatable>PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 makes GeckoLib switch animations with no blending ticks; the
        // method reference means the predicate is consulted whenever the controller updates.
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
