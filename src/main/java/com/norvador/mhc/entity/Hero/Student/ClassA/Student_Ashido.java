/*
 * Defines a hero entity drawn with GeckoLib. Its constructor scales it, gives m_8061_ costume
 * stacks for the CHEST, LEGS and FEET slots, and then passes the key "ashido" and the value 2 to
 * SkillMath.SetEntityStats. Animation runs through one controller whose predicate hands each state
 * to SkillMath.anime. The static setAttributes builds the attribute set for this type, separate
 * from any instance.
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

public class Student_Ashido extends HeroEntity implements GeoEntity {
    /**
     * Created once per instance and returned by getAnimatableInstanceCache for GeckoLib to keep
     * animation state in.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static AttributeSupplier setAttributes() {
        // Starts from MHCEntity's builder, sets four attribute values, then builds; it needs no
        // instance.
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 70.0)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22265_();
    }

    public Student_Ashido(EntityType<? extends MHCEntity> EntityType, Level world) {
        super(EntityType, world);
        setScale(0.88852F);
        // The HEAD slot is never given a stack here, unlike the Aoyama entities, which fill four
        // slots.
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_ASHIDO_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_ASHIDO_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_ASHIDO_FEET.get()));

        // Runs last, after the three costume stacks are passed.
        SkillMath.SetEntityStats(this, "ashido",2);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        // Every animation decision for this entity is delegated to SkillMath.anime.
        return SkillMath.anime(this, event);
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller" with a transition time of 0, so GeckoLib switches
        // animations without blending.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
