/*
 * A wing part item whose GeckoLib animation tracks flight, falling and the wearer's current skill.
 * The controller reads a skill name from MHCEntity.getSkill or, for other living entities, from
 * capability data. An empty name selects the movement animations, using the "fly" skill check,
 * m_20142_ and f_19789_; a non-empty name selects a skill animation when the "skill" check passes.
 * Unlike the model-based parts, it applies to every living wearer, not just client players.
 */
package com.norvador.mhc.Item.Parts;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Parts_TakahiroWing extends Parts implements GeoItem {
    /**
     * One cache per item instance, always the object returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Parts_TakahiroWing(CostumeArmorMaterials armorMaterial, ArmorItem.Type slot, Item.Properties builder) {
        super(armorMaterial, slot, builder);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, 2, state -> {
            Entity entity = state.getData(DataTickets.ENTITY);
            if (entity instanceof LivingEntity living) {
                // Capability data is fetched for every living entity, even when an MHCEntity
                // supplies the name itself.
                IEntityData prop = CapabilityRegistry.get(living);
                String now;
                if(living instanceof MHCEntity entity1)now = entity1.getSkill();
                else now = prop.getNowSkill();
                // An empty name means no skill is in use, so movement decides the animation; now
                // must be non-null for isEmpty to be called.
                if(now.isEmpty()) {
                    if (SkillMath.isSkillActive(living, "fly")) {
                        // While fly is active, m_20142_ on the wearer chooses between
                        // "animation.wing.fly" and "animation.wing.fly_idle".
                        if(living.m_20142_())
                            state.getController().setAnimation(RawAnimation.begin().then("animation.wing.fly", Animation.LoopType.LOOP));
                        else
                            state.getController().setAnimation(RawAnimation.begin().then("animation.wing.fly_idle", Animation.LoopType.LOOP));
                    }else{
                        // Worked case: an f_19789_ of 3 is above 2 and plays the fall loop, while
                        // 2 or less plays the idle loop.
                        if(living.f_19789_>2)
                            state.getController().setAnimation(RawAnimation.begin().then("animation.wing.fall", Animation.LoopType.LOOP));
                        else
                            state.getController().setAnimation(RawAnimation.begin().then("animation.wing.idle", Animation.LoopType.LOOP));
                    }
                }else {
                    // With a skill name set, the "fly" check is not consulted, and nothing changes
                    // unless the "skill" check passes.
                    if (SkillMath.isSkillActive(living, "skill")) {
                        // hawks_2 and hawks_5 reuse the flight loop and hawks_1 and hawks_4 play
                        // the skill loop; any other name, such as hawks_3, sets no animation.
                        if (now.equals("hawks_2") || now.equals("hawks_5"))
                            state.getController().setAnimation(RawAnimation.begin().then("animation.wing.fly", Animation.LoopType.LOOP));
                        else if (now.equals("hawks_1") || now.equals("hawks_4"))
                            state.getController().setAnimation(RawAnimation.begin().then("animation.wing.skill", Animation.LoopType.LOOP));
                    }
                }
            }
            // Every path returns CONTINUE, so unmatched skill names leave the controller running
            // without a new animation.
            return PlayState.CONTINUE;
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
