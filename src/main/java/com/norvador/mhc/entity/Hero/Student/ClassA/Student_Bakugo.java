/*
 * Defines a hero entity that, when constructed, gets a scale, four costume items and a SkillMath
 * stats call with the key "bakugo" and the number 2. Its attribute list comes from a static
 * builder based on MHCEntity's. Animation goes through GeckoLib: one controller is registered, and
 * its predicate hands every animation choice to SkillMath.anime, so the class itself only owns the
 * per-instance cache.
 */
package com.norvador.mhc.entity.Hero.Student.ClassA;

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

public class Student_Bakugo extends HeroEntity implements GeoEntity {
    /**
     * One cache per entity instance, created with this entity as its owner; GeckoLib reads it back
     * through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Static, so registration code calls it by class name; each call builds a new supplier from
     * MHCEntity's base builder with four values set on top.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0) //전반적 체력
                .m_22268_(Attributes.f_22279_, 0.15)//이동속도
                .m_22268_(Attributes.f_22281_, 1)//공격력
                .m_22268_(Attributes.f_22277_, 64)//추적 범위
                .m_22265_(); //속성 리턴
    }

    public Student_Bakugo(EntityType<? extends MHCEntity> EntityType, Level world) {
        super(EntityType, world);
        // Runs after super(...), so it replaces any scale the base constructor may have set.
        setScale(0.96117f);
        // Each call pairs one equipment slot with a freshly made ItemStack of the matching costume
        // item, so no stack is shared between slots or entities.
        m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_BAKUGO_HELMET.get()));
        m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_BAKUGO_CHEST.get()));
        m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_BAKUGO_LEG.get()));
        m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_BAKUGO_FEET.get()));
        // Stats are applied last, after scale and costume are in place; the key and the number 2
        // go to SkillMath unchanged.
        SkillMath.SetEntityStats(this,"bakugo",2);

    }



    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // GeckoLib asks the predicate which animation to play, and the 0 transition ticks make
        // clips switch instantly with no blending.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
