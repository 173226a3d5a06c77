/*
 * Builds a GeckoLib-animated villain entity that, when constructed, passes "twice" and the number
 * 5 to SkillMath.SetEntityStats, scales itself, and fills the HEAD, CHEST, LEGS and FEET slots
 * with costume stacks. Two controllers run side by side. "idle" gets its animation from
 * SkillMath.anime. "haircontroller" sets a one-shot hair animation based on the HEAD-slot stack.
 * The cache created at field initialization is what GeckoLib receives.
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

public class Villan_Twice extends VillanEntity implements GeoEntity {

    /**
     * One cache per entity, created during field initialization and returned unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Fetched after the superclass constructor returns and before this constructor's body runs.
     */
    IEntityData prop = CapabilityRegistry.get(this);

    /**
     * Static attribute defaults: 50, 0.15, 1 and 64 go to the four attributes, and the result of
     * m_22265_ is returned.
     */
    public static AttributeSupplier setAttributes()
    {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50)
                .m_22268_(Attributes.f_22279_, 0.15)
                .m_22268_(Attributes.f_22281_, 1d)
                .m_22268_(Attributes.f_22277_, 64).m_22265_();
    }

    public Villan_Twice(EntityType<? extends VillanEntity> type, Level worldIn)
    {
        super(type, worldIn);
        // Stats are set before the scale here.
        SkillMath.SetEntityStats(this,"twice",5);
        this.setScale(0.9947F);
        // The mask stack placed in HEAD is the stack hairPredicate examines; no MAINHAND item is
        // given.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_TWICE_MASK.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_TWICE_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_TWICE_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_TWICE_FEET.get()));
    }

    /**
     * Predicate for "idle"; SkillMath.anime decides both the animation and the PlayState.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {

        return SkillMath.anime(this,event);
    }

    /**
     * The one-shot hair animation is set only when m_41619_ on the HEAD stack returns false.
     */
    private PlayState hairPredicate(AnimationState event)
    {
        if(!this.m_6844_(EquipmentSlot.HEAD).m_41619_())
        {
            event.getController().setAnimation(RawAnimation.begin().then("animation.mhc.hair", Animation.LoopType.PLAY_ONCE));
        }
        // CONTINUE either way keeps the controller active.
        return PlayState.CONTINUE;
    }
    /**
     * Both controllers have 0-tick transitions, so changes switch without blending.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "idle", 0, this::predicate));
        controllers.add(new AnimationController(this, "haircontroller", 0, this::hairPredicate));
    }

    /**
     * Returns the field-initialized cache, the same object on every call.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
