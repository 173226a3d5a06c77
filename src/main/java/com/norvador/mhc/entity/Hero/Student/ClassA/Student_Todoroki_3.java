/*
 * Variant of Student_Todoroki that uses the same version-two chest, leg and foot items as
 * Student_Todoroki_2 but passes 8 to SkillMath.SetEntityStats. Construction first runs the parent
 * constructor with its scale, version-one equipment and call with 2. This constructor then repeats
 * setScale, equips the version-two items and calls SetEntityStats with 8. It keeps its own cache
 * and handler, and its registerControllers adds one controller without calling the parent's.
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

public class Student_Todoroki_3 extends Student_Todoroki implements GeoEntity {

    /**
     * Static copy that hides the parent's, with the same five values including reach 3.0.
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
    /**
     * Initialised only once super(...) has returned, so it is null during the parent constructor.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Student_Todoroki_3(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        // Same scale the parent constructor already applied.
        this.setScale(0.98352F);

        // Same version-two items as Student_Todoroki_2, called after the parent's version-one
        // calls for these slots.
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_TODOROKI_VER2_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_TODOROKI_VER2_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_TODOROKI_VER2_FEET.get()));

        // Follows the parent's call with 2, leaving 8 as the final number passed for this entity.
        SkillMath.SetEntityStats(this,"todoroki",8);
    }

    /**
     * Private, so it is not an override, and the controller below is bound to this copy.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController[]{new AnimationController(this, "controller", 0, this::predicate)
        });
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
