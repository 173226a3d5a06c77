/*
 * Defines an animated hero entity that is dressed in four costume items when created, passes
 * itself to SkillMath.SetEntityStats with the key "mineta" and the number 2, and drives its model
 * through two GeckoLib controllers. setAttributes supplies the static attribute values. The
 * constructor equips the entity and sets its stats. registerControllers wires predicate and
 * sizePredicate as the handlers GeckoLib consults to pick what plays. getAnimatableInstanceCache
 * hands GeckoLib the per-instance cache it keeps that state in.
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
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Student_Mineta extends HeroEntity implements GeoEntity {
    /**
     * Starts from MHCEntity.m_21552_ and chains four Attributes entries with the values 50.0,
     * 0.15, 1.0 and 64.0, then m_22265_ turns the chain into the returned AttributeSupplier.
     * Subclasses declare their own static copy, which hides this one rather than overriding it.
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
     * One cache per entity instance. It is created during field initialisation, before the
     * constructor body runs, and is the object getAnimatableInstanceCache returns.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Student_Mineta(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        // Each slot gets its own fresh ItemStack built from the registered costume item, so no two
        // slots share a stack.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_MINETA_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_MINETA_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_MINETA_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_MINETA_FEET.get()));
        // Called after the four equipment calls. Subclasses reach this constructor through super
        // first, so for them this call with 2 runs before their own call with a different number.
        SkillMath.SetEntityStats(this,"mineta",2);
    }

    /**
     * Leaves the whole choice of animation to SkillMath.anime, passing this entity and the
     * GeckoLib state. The PlayState it returns decides whether the main controller keeps playing.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Both controllers use a transition time of 0 ticks, so changes are not blended. The
        // separate "sizecontroller" lets the size loop play alongside whatever the main controller
        // picks.
        controllers.add(new AnimationController[]{new AnimationController(this, "controller", 0, this::predicate)});
        controllers.add(new AnimationController[]{new AnimationController(this, "sizecontroller", 0, this::sizePredicate)});
    }
    /**
     * Always sets the same looping raw animation and returns CONTINUE, so this controller keeps
     * playing whatever state the entity is in.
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
