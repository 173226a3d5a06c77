/*
 * A wing part item whose GeckoLib animation follows flight and skill use for any living wearer.
 * The controller's handler takes the skill name from an MHCEntity itself or from the entity's
 * capability data. An empty name selects flight or idle loops, using the "fly" skill check and
 * m_20142_. A non-empty name plays the "fly" loop whenever the "skill" check passes, whatever the
 * skill is. The cache built at construction is what getAnimatableInstanceCache returns.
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

public class Parts_TsubasaWing extends Parts implements GeoItem {
    /**
     * Built once for this item; the getter returns this same cache on every call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Parts_TsubasaWing(CostumeArmorMaterials armorMaterial, ArmorItem.Type slot, Item.Properties builder) {
        super(armorMaterial, slot, builder);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, 2, state -> {
            Entity entity = state.getData(DataTickets.ENTITY);
            if (entity instanceof LivingEntity living) {
                // Read for every living entity, although an MHCEntity's skill name comes from
                // getSkill instead.
                IEntityData prop = CapabilityRegistry.get(living);
                String now;
                if(living instanceof MHCEntity entity1)now = entity1.getSkill();
                else now = prop.getNowSkill();
                // An empty name sends the choice to the movement loops; now must be non-null for
                // this call.
                if(now.isEmpty()) {
                    // With fly inactive the wings play "idle", whatever movement the wearer is
                    // doing.
                    if (SkillMath.isSkillActive(living, "fly")) {
                        // While fly is active, m_20142_ picks "fly_dash" over the plain "fly"
                        // loop.
                        if(living.m_20142_())
                            state.getController().setAnimation(RawAnimation.begin().then("fly_dash", Animation.LoopType.LOOP));
                        else
                            state.getController().setAnimation(RawAnimation.begin().then("fly", Animation.LoopType.LOOP));
                    }else
                        state.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
                }else {
                    // Unlike the movement branch, a skill name with the "skill" check failing sets
                    // no animation on this pass.
                    if (SkillMath.isSkillActive(living, "skill")) {
                        // Every skill name maps to the same "fly" loop, so "hawks_1" and any other
                        // name look alike here.
                        state.getController().setAnimation(RawAnimation.begin().then("fly", Animation.LoopType.LOOP));
                    }
                }
            }
            return PlayState.CONTINUE;
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
