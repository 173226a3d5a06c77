/*
 * An armor-slot part item that GeckoLib animates with a looping animation matched to the wearing
 * player's model. The one controller added in registerControllers checks that the animation
 * state's entity is a client player. It then chooses the "slim" or "wide" loop from the player's
 * model-name string. The instance cache created at construction is returned by
 * getAnimatableInstanceCache.
 */
package com.norvador.mhc.Item.Parts;

import com.norvador.mhc.Item.armor.CostumeArmorMaterials;

import net.minecraft.client.player.AbstractClientPlayer;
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

public class Parts_Zoshoku extends Parts implements GeoItem {
    /**
     * One cache per item instance; the getter below returns this exact field.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Parts_Zoshoku(CostumeArmorMaterials armorMaterial, ArmorItem.Type slot, Item.Properties builder) {
        super(armorMaterial, slot, builder);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The raw AnimationController type leaves the handler's state untyped; 2 is the transition
        // length in ticks.
        controllers.add(new AnimationController(this, 2, (state) -> {
            // A missing or non-living entity fails this pattern and no animation is set.
            if (state.getData(DataTickets.ENTITY) instanceof LivingEntity living) {
                if (living instanceof AbstractClientPlayer) {
                    // An explicit cast after the instanceof check, equivalent to the pattern
                    // bindings used in the sibling parts.
                    AbstractClientPlayer player = (AbstractClientPlayer)living;
                    String modelName = player.m_108564_();
                    // Only the exact string "slim" gives true; null or any other value leads to
                    // "wide".
                    boolean isSlim = "slim".equals(modelName);
                    if (isSlim) {
                        state.getController().setAnimation(RawAnimation.begin().then("slim", Animation.LoopType.LOOP));
                    } else {
                        state.getController().setAnimation(RawAnimation.begin().then("wide", Animation.LoopType.LOOP));
                    }
                }
            }

            // CONTINUE on every path, so the controller keeps running for non-player wearers too.
            return PlayState.CONTINUE;
        }));
    }

    /**
     * Returns the cache built in the field initializer, never a new one.
     */
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
