/*
 * Defines a hero mob that is a HeroEntity and a GeckoLib GeoEntity. The static attribute builder
 * provides its values, and the constructor sets a scale, fills head, chest, legs and feet with
 * costume ItemStacks, and then passes "mtlady" and 6 to SkillMath.SetEntityStats. One GeckoLib
 * controller drives animation and delegates each decision to SkillMath.anime. The final cache
 * field is the class's only state and is what getAnimatableInstanceCache returns.
 */
package com.norvador.mhc.entity.Hero.Pro;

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

public class Pro_MtLady extends HeroEntity implements GeoEntity {

    /**
     * Created once from this instance at construction, and final, so GeckoLib always gets the same
     * cache for this entity.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Builder chain: m_21552_ on MHCEntity begins it, four m_22268_ calls each pair an Attributes
     * field with a value, and m_22265_ ends it. The expression 100 / 2 evaluates to the integer
     * 50.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, (100 / 2))
                .m_22268_(Attributes.f_22279_, 0.15D)
                .m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22277_, 64).m_22265_();
    }


    /**
     * Java puts super(type, world) first. The scale 0.90529F follows, then the four costume
     * ItemStacks, and SkillMath.SetEntityStats runs last, after all slots are filled.
     */
    public Pro_MtLady(EntityType<? extends MHCEntity> type, Level world){
        super(type, world);
        setScale(0.90529F);
        //アイテム装備
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_MTLADY_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_MTLADY_CHEST.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_MTLADY_LEG.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_MTLADY_FEET.get()));
        //スキル適正
        SkillMath.SetEntityStats(this,"mtlady", 6);
    }





    /**
     * GeckoLib invokes this whenever the controller is processed. It returns whatever PlayState
     * SkillMath.anime chooses for this entity and the given AnimationState.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event){
        return SkillMath.anime(this, event);
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Registers the only controller, "controller", with a 0-tick transition, so animation
        // changes switch without blending.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // GeoEntity requires this method. It returns the field made at construction so that stored
        // animation state is not lost between calls.
        return this.cache;
    }

}
