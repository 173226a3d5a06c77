/*
 * During client setup, registers a factory with PlayerAnimator under the id mhc:animation, so that
 * each client player can be given its own animation layer; the factory builds an empty
 * ModifierLayer that has no animation set.
 */
package com.norvador.mhc.Animation;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PlayerAnimatorExample {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        PlayerAnimationFactory.ANIMATION_DATA_FACTORY.registerFactory(
                new ResourceLocation("mhc", "animation"), 42,
                PlayerAnimatorExample::registerPlayerAnimation
        );
    }

    /**
     * Returns a new layer on every call, so no two players share one layer or its animation state.
     */
    private static IAnimation registerPlayerAnimation(AbstractClientPlayer player) {
        return new ModifierLayer();
    }
}
