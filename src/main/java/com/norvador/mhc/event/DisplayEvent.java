/*
 * Registers a client-only Forge event subscriber for mod id mhc that declares no handlers.
 */
package com.norvador.mhc.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mhc",value = Dist.CLIENT)
public class DisplayEvent {
}
