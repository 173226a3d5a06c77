/*
 * Defines an animated hero entity scaled by 0.8717 and dressed in a version-one helmet plus chest,
 * leg and foot costume items. It passes itself to SkillMath.SetEntityStats under "uraraka" with
 * the number 2. Its attribute set uses the same four values as the other students, without a reach
 * entry. Animation comes from one GeckoLib controller whose handler defers entirely to
 * SkillMath.anime, and GeckoLib keeps controller state in the cache returned by
 * getAnimatableInstanceCache.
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

public class Student_Uraraka extends HeroEntity implements GeoEntity {

    /**
     * Four Attributes entries, 50.0, 0.15, 1.0 and 64.0, built from MHCEntity.m_21552_ and
     * finished by m_22265_.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, (double)1.0F)
                .m_22268_(Attributes.f_22277_, (double)64.0F)
                .m_22265_();
    }
    /**
     * Per-instance cache, created during field initialisation before the constructor body runs.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Student_Uraraka(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        this.setScale(0.8717F);//サイズ

        // All four armour slots are filled, including the head, each with its own new ItemStack.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_URARAKA_HELMET_VER1.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_URARAKA_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_URARAKA_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_URARAKA_FEET.get()));

        // Called last, after scale and equipment, with the key "uraraka" and the number 2.
        SkillMath.SetEntityStats(this,"uraraka",2);
    }

    /**
     * Passes this entity and the GeckoLib state to SkillMath.anime and returns its PlayState
     * unchanged.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a 0-tick transition and no size controller.
        controllers.add(new AnimationController[]{new AnimationController(this, "controller", 0, this::predicate)
        });
    }
    /**
     * Returns the same cache object on every call, the one created with this instance.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
