/*
 * Builds a Midoriya variant on Student_Midoriya with a third costume, including its own mask, and
 * stats set with 8. The parent constructor runs first with the original mask, costume and a stats
 * call with 2. This constructor then swaps all four slots for the version 3 items and makes a
 * final stats call with 8. Main and hair controllers are registered again. The hair check still
 * tests for COSTUME_MIDORIYA_MASK specifically.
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
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Student_Midoriya_3 extends Student_Midoriya implements GeoEntity {

    /**
     * This cache belongs to this class and shadows the parent's.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * This hides the parent's static table with identical values.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22265_();
    }

    public Student_Midoriya_3(EntityType<? extends MHCEntity> entityType, Level world) {
        // The parent's mask, costume, scale and stats call with 2 are already in place when this
        // returns.
        super(entityType, world);
        this.setScale(0.9276f);
        // This puts COSTUME_MIDORIYA_3_MASK in the head slot, replacing the parent's
        // COSTUME_MIDORIYA_MASK.
        this.m_8061_(EquipmentSlot.HEAD,new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_3_MASK.get()));
        this.m_8061_(EquipmentSlot.CHEST,new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_3_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS,new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_3_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET,new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_3_FEET.get()));
        // This call with 8 follows the parent's call with 2.
        SkillMath.SetEntityStats(this,"deku",8);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }
    /**
     * The test compares the head item to COSTUME_MIDORIYA_MASK by reference. It sets the looping
     * no_hair animation on a match and returns CONTINUE in every case.
     */
    private <T extends GeoAnimatable> PlayState hair(AnimationState<T> event) {
        if(this.m_6844_(EquipmentSlot.HEAD).m_41720_() == ModItemsClothes.COSTUME_MIDORIYA_MASK.get()){
            event.setAnimation(RawAnimation.begin().then("animation.mhc.no_hair", Animation.LoopType.LOOP));

        }
        return PlayState.CONTINUE;
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // With zero transition ticks, both controllers switch animations instantly, and they are
        // the only two registered for this class.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
        controllers.add(new AnimationController<>(this, "hair", 0, this::hair));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
