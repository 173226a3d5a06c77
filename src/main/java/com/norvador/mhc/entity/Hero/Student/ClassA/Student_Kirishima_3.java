/*
 * Builds a Kirishima variant on Student_Kirishima that matches _2 except that its stats call uses
 * 8. The parent constructor first equips the costume and calls SetEntityStats with 2. This
 * constructor then re-equips the same four items and makes a final call with 8. One GeckoLib
 * controller drives animation through SkillMath.anime, backed by the cache held here.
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

public class Student_Kirishima_3 extends Student_Kirishima implements GeoEntity {
    /**
     * Declared again here so this class has its own cache, apart from the one the parent holds.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * This hides the parent's static table and repeats its four values. Callers must name this
     * class to get this copy.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22265_();
    }

    public Student_Kirishima_3(EntityType<? extends MHCEntity> entityType, Level world) {
        // Parent setup has run by this point, including its stats call with 2.
        super(entityType, world);
        // This replaces each slot with a fresh stack of the same Kirishima item the parent already
        // set.
        this.m_8061_(EquipmentSlot.HEAD,new ItemStack(ModItemsClothes.COSTUME_KIRISHIMA_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST,new ItemStack(ModItemsClothes.COSTUME_KIRISHIMA_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS,new ItemStack(ModItemsClothes.COSTUME_KIRISHIMA_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET,new ItemStack(ModItemsClothes.COSTUME_KIRISHIMA_FEET.get()));
        // Called last, after the parent's call, with 8 as the third argument.
        SkillMath.SetEntityStats(this,"kirishima",8);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // This override replaces the parent's registration, so this entity gets exactly one
        // controller.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
