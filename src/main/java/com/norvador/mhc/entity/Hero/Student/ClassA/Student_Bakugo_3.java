/*
 * Defines a variant of Student_Bakugo that differs from the parent in two places: a different
 * chest costume item, and the number 8 in the SkillMath stats call. The parent constructor runs
 * first and equips its own items and stats, and then this constructor repeats the scale and the
 * slots with its own choices. Attributes and the GeckoLib animation setup mirror the parent's,
 * using this class's own cache and a private predicate that delegates to SkillMath.anime.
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

public class Student_Bakugo_3 extends Student_Bakugo implements GeoEntity {
    /**
     * Shadows the parent's private cache; only this one is returned by the override below.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Hides the parent's static method and produces the same four values, so either class's
     * version can back registration.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0) //전반적 체력
                .m_22268_(Attributes.f_22279_, 0.15)//이동속도
                .m_22268_(Attributes.f_22281_, 1)//공격력
                .m_22268_(Attributes.f_22277_, 64)//추적 범위
                .m_22265_(); //속성 리턴
    }

    public Student_Bakugo_3(EntityType<? extends MHCEntity> EntityType, Level world) {
        super(EntityType, world);
        setScale(0.96117f);
        m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_BAKUGO_HELMET.get()));
        // The parent constructor has already equipped COSTUME_BAKUGO_CHEST, and this later call
        // puts COSTUME_BAKUGO_CHEST_VER3 into the same slot.
        m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_BAKUGO_CHEST_VER3.get()));
        m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_BAKUGO_LEG.get()));
        m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_BAKUGO_FEET.get()));
        // Issued after the parent's call with 2, so the call with 8 is the last stats call for
        // this entity.
        SkillMath.SetEntityStats(this,"bakugo",8);

    }



    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Bound through this::predicate to this class's private predicate, with 0 transition
        // ticks.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
