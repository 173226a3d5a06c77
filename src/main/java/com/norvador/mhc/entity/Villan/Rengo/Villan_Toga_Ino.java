/*
 * Variant of the Toga villain that extends Villan_Toga. The superclass constructor runs first and
 * applies its scale, "toga" stats with 4 and version-one costume. This constructor then applies
 * the same scale, "toga" stats with 6 and the version-three costume. It declares its own cache and
 * IEntityData fields and its own private predicates. Its registerControllers replaces the
 * superclass's, so both controllers bind to this class's predicates.
 */
package com.norvador.mhc.entity.Villan.Rengo;

import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.VillanEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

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

public class Villan_Toga_Ino extends Villan_Toga implements GeoEntity {

    /**
     * Separate from Villan_Toga's cache field and initialized only after that class's constructor
     * has finished; this class's getAnimatableInstanceCache returns this one.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    /**
     * A second lookup for this subclass, made after the superclass constructor returns;
     * Villan_Toga's own prop field was filled separately.
     */
    IEntityData prop = CapabilityRegistry.get(this);

    /**
     * Being static, this hides Villan_Toga.setAttributes rather than overriding it; the values
     * passed are identical: 50, 0.15, 1 and 64.
     */
    public static AttributeSupplier setAttributes()
    {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50)
                .m_22268_(Attributes.f_22279_, 0.15)
                .m_22268_(Attributes.f_22281_, 1d)
                .m_22268_(Attributes.f_22277_, 64).m_22265_();
    }

    public Villan_Toga_Ino(EntityType<? extends VillanEntity> type, Level worldIn)
    {
        // super runs the whole Villan_Toga constructor, including its SetEntityStats call with 4
        // and its version-one items, before anything below.
        super(type, worldIn);
        this.setScale(0.87735F);
        // Comes after the superclass's call with 4, so SetEntityStats runs twice for this entity,
        // the last time with 6.
        SkillMath.SetEntityStats(this,"toga",6);

        // These target the same slots the superclass constructor already filled and run after
        // those calls; CHEST, LEGS and FEET receive the version-three pieces.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KNIFE.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_TOGA_VER3_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_TOGA_VER3_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_TOGA_VER3_FEET.get()));

    }

    /**
     * Private, so it does not override Villan_Toga.predicate; the method reference in this class's
     * registerControllers binds here.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {

        return SkillMath.anime(this,event);
    }

    /**
     * Same rule as the superclass check: the one-shot hair animation is set only when m_41619_ on
     * the HEAD stack returns false, and CONTINUE is returned either way.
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
     * Overrides Villan_Toga's registration, so only these two 0-tick controllers, bound to this
     * class's predicates, are added.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "idle", 0, this::predicate));
        controllers.add(new AnimationController(this, "haircontroller", 0, this::hairPredicate));
    }

    /**
     * Returns this class's field, not the cache Villan_Toga created during super construction.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Repeats the superclass's empty override, so that behavior stays disabled here too.
     */
    @Override
    protected void m_7840_(double p_20990_, boolean p_20991_, BlockState p_20992_, BlockPos p_20993_) {
    }
}
