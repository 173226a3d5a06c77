/*
 * Defines a hero entity straight on HeroEntity with a fixed attribute table, a four-piece
 * Kirishima costume and a stats call keyed "kirishima" with 2. The _2 and _3 variants extend it,
 * so this constructor also runs at the start of theirs. Animation goes through a single GeckoLib
 * controller that hands each frame to SkillMath.anime.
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
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Student_Kirishima extends HeroEntity implements GeoEntity {
    /**
     * This is the cache GeckoLib uses for this class. Subclasses declare their own and return that
     * one instead.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The subclasses repeat these same four values in their own static copies. Changing a number
     * here does not reach them, because static methods are hidden, not inherited by override.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22265_();
    }

    public Student_Kirishima(EntityType<? extends MHCEntity> entityType, Level world) {
        // HeroEntity's constructor runs before any gear is set here.
        super(entityType, world);
        // The slots are filled in order head, chest, legs, feet, each with a new stack of the
        // matching costume item.
        this.m_8061_(EquipmentSlot.HEAD,new ItemStack(ModItemsClothes.COSTUME_KIRISHIMA_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST,new ItemStack(ModItemsClothes.COSTUME_KIRISHIMA_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS,new ItemStack(ModItemsClothes.COSTUME_KIRISHIMA_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET,new ItemStack(ModItemsClothes.COSTUME_KIRISHIMA_FEET.get()));
        // Subclasses call this again after this call returns, with 6 or 8 in place of 2.
        SkillMath.SetEntityStats(this,"kirishima",2);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // The returned PlayState decides whether the controller keeps playing, and SkillMath.anime
        // picks it for this entity.
        return SkillMath.anime(this, event);
    }
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // There is one controller with zero transition ticks, so animation changes are instant.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
