/*
 * Defines the base Midoriya hero entity on HeroEntity, with a reduced scale, a masked costume and
 * a stats call keyed "deku" with 2. GeckoLib drives it through two controllers. One takes its
 * state from SkillMath.anime, and the other plays a looping no_hair animation while the head slot
 * holds the Midoriya mask. The _2 and _3 variants run this constructor first and then replace its
 * gear and stats.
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

public class Student_Midoriya extends HeroEntity implements GeoEntity {
    /**
     * Subclasses declare their own cache field and return that one instead of this.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * This is static and is hidden, not overridden, by the copies in the subclasses.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22265_();
    }

    public Student_Midoriya(EntityType<? extends MHCEntity> entityType, Level world) {
        super(entityType, world);
        // A scale of 0.9276 is applied before the gear, and the subclasses set the same value
        // again.
        this.setScale(0.9276f);
        // The mask placed here is the item the hair controller checks for.
        this.m_8061_(EquipmentSlot.HEAD,new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_MASK.get()));
        this.m_8061_(EquipmentSlot.CHEST,new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS,new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET,new ItemStack(ModItemsClothes.COSTUME_MIDORIYA_FEET.get()));
        // The subclasses follow this with calls using 6 and 8.
        SkillMath.SetEntityStats(this,"deku",2);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }
    /**
     * This reads the head slot through m_6844_ and m_41720_ and compares the item to the
     * registered mask by reference. For example, with the mask equipped it sets
     * "animation.mhc.no_hair" on a loop. Otherwise it sets nothing, and it returns CONTINUE in
     * both cases.
     */
    private <T extends GeoAnimatable> PlayState hair(AnimationState<T> event) {
        if(this.m_6844_(EquipmentSlot.HEAD).m_41720_() == ModItemsClothes.COSTUME_MIDORIYA_MASK.get()){
            event.setAnimation(RawAnimation.begin().then("animation.mhc.no_hair", Animation.LoopType.LOOP));

        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Both controllers use zero transition ticks. They run side by side, so the hair animation
        // layers over the one chosen by SkillMath.anime.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
        controllers.add(new AnimationController<>(this, "hair", 0, this::hair));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
