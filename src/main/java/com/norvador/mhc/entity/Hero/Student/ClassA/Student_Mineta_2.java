/*
 * Variant of Student_Mineta with the same attribute values and costume that passes 6 instead of 2
 * to SkillMath.SetEntityStats. Construction runs the parent constructor first, which equips the
 * costume and calls SetEntityStats with 2, then repeats both steps here with 6. The class keeps
 * its own cache and its own private handlers. Its registerControllers override replaces the
 * parent's without calling it, so the two controllers registered are built from this class's
 * methods.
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

public class Student_Mineta_2 extends Student_Mineta implements GeoEntity {
    /**
     * Static, so it hides Student_Mineta.setAttributes. The four values equal the parent's, and
     * editing one copy leaves the other as it was.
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
     * A separate cache from the parent's private field. It is assigned only after the parent
     * constructor returns, so it is still null while Student_Mineta's constructor body runs.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Student_Mineta_2(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        // The parent constructor has already called m_8061_ for these same four slots with the
        // same items, and these calls come after it.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_MINETA_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_MINETA_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_MINETA_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_MINETA_FEET.get()));
        // Runs after the parent's call with 2, so 6 is the last number passed for this entity.
        SkillMath.SetEntityStats(this,"mineta",6);
    }
    /**
     * Private, so it does not override the parent's predicate. The controller below is bound to
     * this copy, which also delegates to SkillMath.anime.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController[]{new AnimationController(this, "controller", 0, this::predicate)});
        controllers.add(new AnimationController[]{new AnimationController(this, "sizecontroller", 0, this::sizePredicate)});
    }
    /**
     * Same looping size animation as the parent, returning CONTINUE on every call.
     */
    private PlayState sizePredicate(AnimationState event) {//サイズ補正
        event.getController()
                .setAnimation(RawAnimation.begin()
                .then("animation.mhc.minet_size", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
