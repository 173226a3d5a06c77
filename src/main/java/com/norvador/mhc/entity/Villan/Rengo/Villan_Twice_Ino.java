/*
 * Builds a GeckoLib-animated villain entity that matches Villan_Twice except that it passes 7
 * instead of 5 to SkillMath.SetEntityStats. It extends VillanEntity directly, so no Villan_Twice
 * code runs and each setup call is made once. The constructor sets stats and scale and fills the
 * HEAD, CHEST, LEGS and FEET slots with the same costume stacks. The "idle" controller defers to
 * SkillMath.anime, and the hair controller reacts to the HEAD-slot stack.
 */
package com.norvador.mhc.entity.Villan.Rengo;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.VillanEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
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

public class Villan_Twice_Ino extends VillanEntity implements GeoEntity {

    /**
     * Per-entity cache created during field initialization; getAnimatableInstanceCache hands back
     * this same object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Fetched once per instance, after the superclass constructor and before this constructor's
     * body.
     */
    IEntityData prop = CapabilityRegistry.get(this);

    /**
     * Same attribute defaults as Villan_Twice: 50, 0.15, 1 and 64, with the result of m_22265_
     * returned.
     */
    public static AttributeSupplier setAttributes()
    {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50)
                .m_22268_(Attributes.f_22279_, 0.15)
                .m_22268_(Attributes.f_22281_, 1d)
                .m_22268_(Attributes.f_22277_, 64).m_22265_();
    }

    public Villan_Twice_Ino(EntityType<? extends VillanEntity> type, Level worldIn)
    {
        super(type, worldIn);
        // The only stats call for this entity, since the superclass is VillanEntity rather than
        // Villan_Twice.
        SkillMath.SetEntityStats(this,"twice", 7);
        this.setScale(0.9947F);
        // The same costume stacks as Villan_Twice, each freshly created, with the mask in HEAD
        // feeding hairPredicate's check.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_TWICE_MASK.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_TWICE_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_TWICE_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_TWICE_FEET.get()));
    }

    /**
     * SkillMath.anime chooses the animation and PlayState for "idle".
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {

        return SkillMath.anime(this,event);
    }

    /**
     * Sets the one-shot hair animation only when m_41619_ on the HEAD stack returns false;
     * CONTINUE is returned either way.
     */
    private PlayState hairPredicate(AnimationState event)
    {
        if(!this.m_6844_(EquipmentSlot.HEAD).m_41619_())
        {
            event.getController().setAnimation(RawAnimation.begin().then("animation.mhc.hair", Animation.LoopType.PLAY_ONCE));
        }
        return PlayState.CONTINUE;
    }
    /**
     * Two controllers with 0-tick transitions, run side by side with separate predicates.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "idle", 0, this::predicate));
        controllers.add(new AnimationController(this, "haircontroller", 0, this::hairPredicate));
    }

    /**
     * Returns the same field-initialized cache on every call.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
