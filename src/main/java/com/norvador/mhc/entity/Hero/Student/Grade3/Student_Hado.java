/*
 * Defines a HeroEntity with GeckoLib animation. The constructor scales it, then puts costume items
 * into the chest, legs and feet slots and leaves the head slot untouched. It passes the key "hado"
 * with 7 to SkillMath.SetEntityStats. One animation controller asks SkillMath.anime which
 * PlayState to use, and the per-instance cache stores GeckoLib's state.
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

public class Student_Hado extends HeroEntity implements GeoEntity {

    /**
     * A field initialiser, so the cache is in place before the constructor body runs and before
     * GeckoLib queries it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static AttributeSupplier setAttributes() {
        // Chains the values 50, 0.15, 1 and 64 onto four attributes in order and builds the
        // resulting supplier.
        return MHCEntity.m_21552_().m_22268_(Attributes.f_22276_, 50D).m_22268_(Attributes.f_22279_, 0.15D).m_22268_(Attributes.f_22281_, (double)1F).m_22268_(Attributes.f_22277_, 64.0D).m_22265_();
    }

    public Student_Hado(EntityType<? extends MHCEntity> entity, Level world){
        super(entity, world);
        setScale(0.91647f);
        // No head item is set, unlike most of the other student entities here, so the head slot
        // keeps whatever the parent constructor left.
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_HADO_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_HADO_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_HADO_FEET.get()));
        SkillMath.SetEntityStats(this, "hado",7);
    }

    private <T extends GeoAnimatable>PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 means changes in state switch animations with no blending.
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
