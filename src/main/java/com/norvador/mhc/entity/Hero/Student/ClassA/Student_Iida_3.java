/*
 * Builds an entity on top of Student_Iida with its own attribute table, a scale, a full costume
 * and a stats call keyed "iida" with 8. GeckoLib reads its animations through one controller whose
 * state comes from SkillMath.anime on each frame. The class keeps its animation cache in a field
 * of its own.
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
import net.minecraftforge.common.ForgeMod;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Student_Iida_3 extends Student_Iida implements GeoEntity {

    /**
     * Each instance builds a cache from itself. This field hides any cache the parent keeps, and
     * getAnimatableInstanceCache below returns this one.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Being static, this hides the parent's setAttributes rather than overriding it, so callers
     * get this table only by naming this class. Each m_22268_ pairs an attribute with a value and
     * m_22265_ closes the chain. The values match the Kirishima and Midoriya tables except for the
     * extra ENTITY_REACH entry of 3.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50D)
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(ForgeMod.ENTITY_REACH.get(), 3D)
                .m_22265_();
    }

    public Student_Iida_3(EntityType<? extends MHCEntity> entityType, Level world) {
        // The parent constructor runs first, so everything below comes after the gear and stats it
        // sets and replaces whatever it touches.
        super(entityType, world);
        setScale(1.0002f);
        // Each slot gets a new ItemStack of the registered costume item, fetched with get() when
        // the entity is built.
        this.m_8061_(EquipmentSlot.HEAD,new ItemStack(ModItemsClothes.COSTUME_IIDA_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST,new ItemStack(ModItemsClothes.COSTUME_IIDA_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS,new ItemStack(ModItemsClothes.COSTUME_IIDA_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET,new ItemStack(ModItemsClothes.COSTUME_IIDA_FEET.get()));
        // Runs after all four slots are filled, and uses 8 as the third argument.
        SkillMath.SetEntityStats(this,"iida",8);
    }

    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Zero transition ticks makes GeckoLib switch animations with no blend. The name
        // "controller" only has to be unique within this entity.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
