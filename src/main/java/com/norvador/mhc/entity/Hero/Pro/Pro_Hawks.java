/*
 * Defines a hero mob that is a HeroEntity and a GeckoLib GeoEntity. Its setup matches the other
 * hero classes here: a static attribute chain, a constructor that sets a scale, puts a costume
 * ItemStack in each of four armour slots, and then calls SkillMath.SetEntityStats with "hawks" and
 * 8. Animation goes through a single controller that delegates to SkillMath.anime. Unlike most of
 * its siblings, it also overrides m_7840_ with an empty body, and it overrides m_8119_ to run the
 * inherited version. The only per-instance state is the final animation cache.
 */
package com.norvador.mhc.entity.Hero.Pro;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.HeroEntity;
import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Pro_Hawks extends HeroEntity implements GeoEntity {

    /**
     * One cache per entity, created from this instance and never replaced, so animation state
     * stays attached to this entity.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Same chain shape as the sibling hero classes: m_21552_ starts it, each m_22268_ pairs an
     * Attributes field with a value, and m_22265_ builds the AttributeSupplier. The last value is
     * 128 here instead of the 64 the others use, and 100 / 2 evaluates to the integer 50.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, (100 / 2))
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22277_, 128).m_22265_();
    }

    /**
     * After the mandatory super call, the scale 0.9611F is applied, the four costume pieces are
     * placed, and only then does SkillMath.SetEntityStats receive this entity together with
     * "hawks" and 8.
     */
    public Pro_Hawks(EntityType<? extends MHCEntity> entityType, Level world){
        super(entityType, world);
        setScale(0.9611F);
        //アイテム装備
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_HAWKS_MASK.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_HAWKS_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_HAWKS_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_HAWKS_FEET.get()));
        //スキル適正
        SkillMath.SetEntityStats(this,"hawks", 8);
    }


    /**
     * Called by GeckoLib each time the controller is processed. The result is whatever
     * SkillMath.anime decides for this entity and the current AnimationState.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event){
        return SkillMath.anime(this, event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Registers the only controller, named "controller", with a transition time of 0 ticks, so
        // animation changes switch without blending.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }


    /**
     * The empty body replaces the inherited m_7840_ completely. With no super call, none of the
     * four parameters are used.
     */
    @Override
    protected void m_7840_(double p_20990_, boolean p_20991_, BlockState p_20992_, BlockPos p_20993_) {
        //落下ダメージ無効
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if(!m_9236_().f_46443_){
        }

    }


    /**
     * Returns the single cache field, as GeoEntity requires, so GeckoLib reads the same stored
     * state on every call.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

}
