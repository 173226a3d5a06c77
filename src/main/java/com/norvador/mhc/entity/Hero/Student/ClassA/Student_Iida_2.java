/*
 * Defines a variant of Student_Iida that repeats the parent's attributes, including ENTITY_REACH
 * 3, along with its scale and full costume. It then calls SkillMath.SetEntityStats with the number
 * 6. The parent constructor has already run every one of these steps with 2, so each happens twice
 * per instance and the call with 6 comes last. Animation goes through this class's own cache and a
 * private predicate delegating to SkillMath.anime.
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
import net.minecraftforge.common.ForgeMod;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Student_Iida_2 extends Student_Iida implements GeoEntity {
    /**
     * Shadows the parent's private cache; the override below hands this one to GeckoLib.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Hides the parent's static method with the same five values, and, like it, needs the Forge
     * reach attribute registered before .get() is called.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0) //전반적 체력
                .m_22268_(Attributes.f_22279_, 0.15)//이동속도
                .m_22268_(Attributes.f_22281_, 1)//공격력
                .m_22268_(Attributes.f_22277_, 64)//추적 범위
                .m_22268_(ForgeMod.ENTITY_REACH.get(),3) //공격 사거리
                .m_22265_(); //속성 리턴
    }

    public Student_Iida_2(EntityType<? extends MHCEntity> EntityType, Level world) {
        super(EntityType, world);
        setScale(1.0002f);
        m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_IIDA_HELMET.get()));
        m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_IIDA_CHEST.get()));
        m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_IIDA_LEG.get()));
        m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_IIDA_FEET.get()));
        // super(...) already made the parent's call with 2, so this call with 6 is the later one.
        SkillMath.SetEntityStats(this,"iida",6);

    }



    /**
     * Private, so it does not override the parent's predicate; the controller below refers to this
     * copy.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Same controller name and 0 transition ticks as the parent, bound to this class's
        // predicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
