/*
 * Defines a hero entity with a scale of 1.0002, costume items in all four armor slots, and a
 * SkillMath stats call with the key "iida" and the number 2. Its attribute list adds Forge's
 * ENTITY_REACH to the four base values the other students use. One GeckoLib controller hands
 * animation choices to SkillMath.anime, and the entity holds its own instance cache.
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
import net.minecraftforge.common.ForgeMod;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Student_Iida extends HeroEntity implements GeoEntity {
    /**
     * Created once per entity, owned by it, and returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Static and built fresh on each call; ForgeMod.ENTITY_REACH.get() resolves a registry entry,
     * so this must run after Forge's attributes are registered.
     */
    public static AttributeSupplier setAttributes() {
        return MHCEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0) //전반적 체력
                .m_22268_(Attributes.f_22279_, 0.15)//이동속도
                .m_22268_(Attributes.f_22281_, 1)//공격력
                .m_22268_(Attributes.f_22277_, 64)//추적 범위
                .m_22268_(ForgeMod.ENTITY_REACH.get(),3) //공격 사거리
                .m_22265_(); //속성 리턴
    }

    public Student_Iida(EntityType<? extends MHCEntity> EntityType, Level world) {
        super(EntityType, world);
        // Set after super(...), so it replaces any scale from the base constructor.
        setScale(1.0002f);
        // Each of the four slots gets its own new ItemStack of the matching costume item.
        m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItemsClothes.COSTUME_IIDA_HELMET.get()));
        m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItemsClothes.COSTUME_IIDA_CHEST.get()));
        m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItemsClothes.COSTUME_IIDA_LEG.get()));
        m_8061_(EquipmentSlot.FEET, new ItemStack(ModItemsClothes.COSTUME_IIDA_FEET.get()));
        // Stats come last, with the key and the number 2 passed to SkillMath unchanged.
        SkillMath.SetEntityStats(this,"iida",2);

    }



    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> event) {
        return SkillMath.anime(this,event);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 0 transition ticks, so clip changes from the predicate take effect immediately.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

}
