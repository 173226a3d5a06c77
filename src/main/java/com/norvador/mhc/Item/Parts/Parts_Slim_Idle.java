/*
 * Picks a looping GeckoLib animation for a worn part from the entity being rendered. GeckoLib
 * calls registerControllers to add one controller, whose handler runs on each animation tick and
 * reads the entity from the animation state. getAnimatableInstanceCache returns the cache that
 * holds that controller's state. Subclasses only pass their constructor arguments through to
 * Parts.
 */
package com.norvador.mhc.Item.Parts;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;

import net.minecraft.client.player.AbstractClientPlayer;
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

/**
 * Base of the wearable parts whose GeckoLib animation depends only on the wearer's player model
 * type: "slim" for slim models, "idle" otherwise.
 */
public abstract class Parts_Slim_Idle extends Parts implements GeoItem {
    /**
     * Created once per item object, after the Parts constructor returns, and returned unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    protected Parts_Slim_Idle(CostumeArmorMaterials armorMaterial, ArmorItem.Type slot, Item.Properties builder) {
        super(armorMaterial, slot, builder);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 2 is GeckoLib's transition length in ticks, used when the chosen animation changes.
        controllers.add(new AnimationController<>(this, 2, state -> {
            // When this is null or not a LivingEntity, both checks fail and no animation is set,
            // but CONTINUE still keeps the controller running.
            Entity entity = state.getData(DataTickets.ENTITY);
            if (entity instanceof LivingEntity living) {
                if (entity instanceof AbstractClientPlayer player) {
                    // Only the exact string "slim" selects the slim animation; "slim".equals
                    // returns false rather than throwing when the result is null.
                    String modelName = player.m_108564_();
                    boolean isSlim = "slim".equals(modelName);
                    if (isSlim) {
                        state.getController().setAnimation(RawAnimation.begin().then("slim", Animation.LoopType.LOOP));
                    } else {
                        state.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
                    }
                } else {
                    // Living entities that are not client players, such as mobs wearing the part,
                    // always get "idle".
                    state.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
                }
            }
            return PlayState.CONTINUE;
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
