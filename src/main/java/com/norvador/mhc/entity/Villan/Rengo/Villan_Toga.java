/*
 * Builds a GeckoLib-animated villain entity that, when constructed, sets its scale, passes the key
 * "toga" and the number 4 to SkillMath.SetEntityStats, and fills the main hand and three costume
 * slots. Animation runs through two controllers side by side. One hands every decision to
 * SkillMath.anime. The other sets a one-shot hair animation depending on the HEAD-slot stack. The
 * cache created at field initialization is the one handed back to GeckoLib.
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

public class Villan_Toga extends VillanEntity implements GeoEntity {

    /**
     * One cache per entity, created from this object during field initialization;
     * getAnimatableInstanceCache returns this same object every time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);


    /**
     * Java runs field initializers after the superclass constructor returns and before this
     * constructor's body, so this lookup has already happened when SetEntityStats is called.
     */
    IEntityData prop = CapabilityRegistry.get(this);

    /**
     * Static builder for this entity type's attribute defaults: the four attributes receive 50,
     * 0.15, 1 and 64, and the result of the closing m_22265_ call is returned.
     */
    public static AttributeSupplier setAttributes()
    {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50)
                .m_22268_(Attributes.f_22279_, 0.15)
                .m_22268_(Attributes.f_22281_, 1d)
                .m_22268_(Attributes.f_22277_, 64).m_22265_();
    }

    public Villan_Toga(EntityType<? extends VillanEntity> type, Level worldIn)
    {
        super(type, worldIn);
        // Villan_Toga_Ino runs this whole body through super, then repeats the scale and stats
        // calls with its own values.
        this.setScale(0.87735F);
        SkillMath.SetEntityStats(this,"toga",4);

        // Each slot gets a freshly created ItemStack, so no stack object is shared between
        // entities; the knife goes to MAINHAND and the version-one costume pieces to CHEST, LEGS
        // and FEET.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.KNIFE.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_TOGA_VER1_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_TOGA_VER1_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_TOGA_VER1_FEET.get()));

    }

    /**
     * Predicate for the "idle" controller; both the animation chosen and the PlayState returned
     * come from SkillMath.anime.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {

        return SkillMath.anime(this,event);
    }

    /**
     * Predicate for "haircontroller": the hair animation is set to play once only when m_41619_ on
     * the HEAD-slot stack returns false; otherwise the controller is left untouched.
     */
    private PlayState hairPredicate(AnimationState event)
    {
        if(!this.m_6844_(EquipmentSlot.HEAD).m_41619_())
        {
            event.getController().setAnimation(RawAnimation.begin().then("animation.mhc.hair", Animation.LoopType.PLAY_ONCE));
        }
        // CONTINUE on both paths keeps the controller running even when nothing was set this pass.
        return PlayState.CONTINUE;
    }
    /**
     * Both controllers use a transition length of 0 ticks, so animation changes switch without
     * blending.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "idle", 0, this::predicate));
        controllers.add(new AnimationController(this, "haircontroller", 0, this::hairPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


    /**
     * Empty body, so the superclass behavior for these arguments does not run for this entity.
     */
    @Override
    protected void m_7840_(double p_20990_, boolean p_20991_, BlockState p_20992_, BlockPos p_20993_) {
    }

}
