/*
 * Defines a hostile entity built like Nine_Nine but smaller, at scale 0.91088235. It loads stats
 * under the "nine" key with 6 as the extra argument and wears a different four-piece costume.
 * SkillMath.anime chooses its animation through one GeckoLib controller, and the per-entity
 * animation cache is returned to GeckoLib on request.
 */
package com.norvador.mhc.entity.Villan.Nine;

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
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Nine_Slice extends VillanEntity implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Same four attribute overrides as the other entities in this package: 50, 0.15, 1 and 64 on
     * top of the PathfinderMob base builder.
     */
    public static AttributeSupplier setAttributes() {
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 50.0D).m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22277_, 64.0D).m_22265_();
    }
    /**
     * Resolved during construction, after the superclass constructor and before the constructor
     * body.
     */
    IEntityData prop = CapabilityRegistry.get(this);
    public Nine_Slice(EntityType<? extends VillanEntity> entityType, Level world) {
        super(entityType, world);
        this.setScale(0.91088235F);
        // Shares the "nine" stats key with Nine_Nine but passes 6 instead of 8.
        SkillMath.SetEntityStats(this,"nine",6);
        // The four equipment calls put new slice costume stacks on head, chest, legs and feet at
        // spawn.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_SLICE_MASK.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_SLICE_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_SLICE_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_SLICE_FEET.get()));
    }
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // Hands the clip choice to SkillMath.anime, so this entity animates by the same rules as
        // Nine_Nine.
        return SkillMath.anime(this,event);
    }
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named idle, with transition length 0, drives every animation through
        // predicate.
        controllers.add(new AnimationController[]{new AnimationController(this, "idle", 0, this::predicate)});
    }
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
