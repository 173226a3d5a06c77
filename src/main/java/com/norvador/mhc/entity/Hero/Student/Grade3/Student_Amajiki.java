/*
 * Defines a HeroEntity with GeckoLib animation. The constructor sets a scale, fills the head,
 * chest and legs slots with costume items, and leaves the feet slot untouched. It then applies
 * stats through SkillMath.SetEntityStats with "amajiki" and 7, and finally registers eleven food
 * names with Saigen. Animation follows the same pattern as the other entities here: one controller
 * defers to SkillMath.anime, and a per-instance cache holds the state.
 */
package com.norvador.mhc.entity.Hero.Student.Grade3;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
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

public class Student_Amajiki extends HeroEntity implements GeoEntity {

    /**
     * Created with the field so it exists before the constructor body runs; GeckoLib reads it back
     * through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public static AttributeSupplier setAttributes() {
        // Gives four attributes the values 50, 0.15, 1 and 64 in chain order, then completes the
        // builder into the supplier that is returned.
        return MHCEntity.m_21552_().m_22268_(Attributes.f_22276_, 50D).m_22268_(Attributes.f_22279_, 0.15D).m_22268_(Attributes.f_22281_, (double)1F).m_22268_(Attributes.f_22277_, 64.0D).m_22265_();
    }

    public Student_Amajiki(EntityType<? extends MHCEntity> entity, Level world){
        super(entity, world);
        setScale(0.9891f);
        // Only three slots are filled, so the feet slot keeps whatever the parent constructor left
        // there.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_AMAJIKI_MASK.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_AMAJIKI_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_AMAJIKI_LEG.get()));
        // The stats call comes before the food registrations; the two only share the entity passed
        // in.
        SkillMath.SetEntityStats(this, "amajiki",7);
        // Each call registers one name for this entity with the flag true; the list is fixed here
        // at construction, with eleven names in total.
        Saigen.setSaigenFood(this, "cow", true);
        Saigen.setSaigenFood(this, "chicken", true);
        Saigen.setSaigenFood(this, "clam", true);
        Saigen.setSaigenFood(this, "crab", true);
        Saigen.setSaigenFood(this, "octopus_crab", true);
        Saigen.setSaigenFood(this, "octopus_crab_glove", true);
        Saigen.setSaigenFood(this, "marlin", true);
        Saigen.setSaigenFood(this, "scorpion", true);
        Saigen.setSaigenFood(this, "octopus", true);
        Saigen.setSaigenFood(this, "octopus_mirage", true);
        Saigen.setSaigenFood(this, "pineapple", true);

    }

    private <T extends GeoAnimatable>PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // With a transition of 0 ticks, a change in the PlayState chosen by the predicate switches
        // animations at once.
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
