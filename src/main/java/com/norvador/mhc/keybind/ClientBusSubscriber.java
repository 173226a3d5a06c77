/*
 * Registers on the mod event bus for the client side only; its client setup handler has an empty
 * body, so FMLClientSetupEvent changes nothing here.
 */
package com.norvador.mhc.keybind;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientBusSubscriber {

    @SubscribeEvent
    public static void clientSetup(final FMLClientSetupEvent event) {
    }
}
