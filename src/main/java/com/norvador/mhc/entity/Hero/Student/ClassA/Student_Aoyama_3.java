/*
 * Subclass of Student_Aoyama with the same attributes, scale and costume, but with the value 8
 * passed to SkillMath.SetEntityStats. The parent constructor runs first with its own scale,
 * equipment and stats call with 2. This constructor then repeats the scale and equipment calls and
 * makes its own stats call. Animation is wired the same way, through this class's own cache and
 * controller.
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

public class Student_Aoyama_3 extends Student_Aoyama implements GeoEntity {
    /**
     * The parent also creates its own private cache during construction;
     * getAnimatableInstanceCache here returns this one.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public static AttributeSupplier setAttributes() {
        // Static, so it hides the parent's setAttributes rather than overriding it; which one is
        // used depends on the class it is called through. The values match the parent's.
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 70.0)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22265_();
    }

    public Student_Aoyama_3(EntityType<? extends MHCEntity> EntityType,Level world) {
        // At this point the parent constructor has already called SetEntityStats with "aoyama" and
        // 2.
        super(EntityType,world);
        setScale(0.9388F);
        this.m_8061_(EquipmentSlot.HEAD,new ItemStack(ModItemsClothes.COSTUME_AOYAMA_MASK.get()));
        this.m_8061_(EquipmentSlot.CHEST,new ItemStack(ModItemsClothes.COSTUME_AOYAMA_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS,new ItemStack(ModItemsClothes.COSTUME_AOYAMA_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET,new ItemStack(ModItemsClothes.COSTUME_AOYAMA_FEET.get()));

        // Runs after the parent's call, so this entity sees SetEntityStats twice: first with 2,
        // then with 8.
        SkillMath.SetEntityStats(this,"aoyama",8);
    }
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // Delegates to SkillMath.anime, as the parent's predicate does.
        return SkillMath.anime(this,event);
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Overrides the parent, so only this controller is registered, and it is bound to this
        // class's predicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
