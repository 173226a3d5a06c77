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
import net.minecraftforge.common.ForgeMod;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Student_Todoroki extends HeroEntity implements GeoEntity {

    /**
     * Chains the values 50.0, 0.15, 1.0 and 64.0 plus ForgeMod.ENTITY_REACH at 3.0. The reach
     * attribute is read through its registry object's get() when this method runs.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, (double)1.0F)
                .m_22268_(Attributes.f_22277_, (double)64.0F)
                .m_22268_(ForgeMod.ENTITY_REACH.get(), (double)3F)
                .m_22265_();
    }
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Student_Todoroki(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        // Scale is set before any equipment. No head item is assigned, only chest, legs and feet.
        this.setScale(0.98352F);

        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_TODOROKI_VER1_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_TODOROKI_VER1_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_TODOROKI_VER1_FEET.get()));

        // Last step of the constructor, after scale and equipment. Subclasses call it again with
        // their own number once this constructor returns.
        SkillMath.SetEntityStats(this,"todoroki",2);
    }

    /**
     * All animation selection is delegated to SkillMath.anime with this entity and the current
     * state.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Only one controller is registered, named "controller", with a 0-tick transition and no
        // separate size controller.
        controllers.add(new AnimationController[]{new AnimationController(this, "controller", 0, this::predicate)
        });
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
