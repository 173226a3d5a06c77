/*
 * Builds a Midoriya variant on Student_Midoriya with a second costume and stats set with 6. The
 * parent constructor first equips the original mask and costume and calls SetEntityStats with 2.
 * This constructor then puts an ItemStack of Items.f_41852_ in the head slot, swaps in the version
 * 2 chest, legs and feet, and makes a final stats call with 6. The same two controllers as the
 * parent are registered again here, main and hair.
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
import net.minecraft.world.item.Items;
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

public class Student_Midoriya_2 extends Student_Midoriya implements GeoEntity {

    /**
     * This hides the parent's cache field, and the override below returns this one.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * This static copy hides the parent's. Its values are the same but kept separately.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22265_();
    }

    public Student_Midoriya_2(EntityType<? extends MHCEntity> entityType, Level world) {
        // After this, the head slot holds the Midoriya mask and the stats call with 2 has run.
        super(entityType, world);
        this.setScale(0.9276f);
        // This replaces the parent's mask with a stack of Items.f_41852_, so the hair check sees
        // that item at spawn.
        this.m_8061_(EquipmentSlot.HEAD,new ItemStack(Items.f_41852_));
        this.m_8061_(EquipmentSlot.CHEST,new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_VER2_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS,new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_VER2_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET,new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_VER2_FEET.get()));
        // Runs after the parent's call with 2, so 6 is the last value passed.
        SkillMath.SetEntityStats(this,"deku",6);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }
    /**
     * The no_hair loop is chosen only when the head item is the COSTUME_MIDORIYA_MASK instance,
     * compared with ==. With the head set above, that is only after a later change of headgear. It
     * returns CONTINUE either way.
     */
    private <T extends GeoAnimatable> PlayState hair(AnimationState<T> event) {
        if(this.m_6844_(EquipmentSlot.HEAD).m_41720_() == ModItemsClothes.COSTUME_MIDORIYA_MASK.get()){
            event.setAnimation(RawAnimation.begin().then("animation.mhc.no_hair", Animation.LoopType.LOOP));

        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Both of the parent's controllers are registered again here, since this override replaces
        // its registerControllers.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
        controllers.add(new AnimationController<>(this, "hair", 0, this::hair));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
