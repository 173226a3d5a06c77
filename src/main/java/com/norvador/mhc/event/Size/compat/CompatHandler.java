/*
 * Registers a GekoLibCompat handler on the Forge event bus only when "geckolib" is loaded.
 */
package com.norvador.mhc.event.Size.compat;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;

public class CompatHandler {
    public static void init() {
        if (ModList.get().isLoaded("geckolib")) {
            MinecraftForge.EVENT_BUS.register(new GekoLibCompat());
        }
    }
}
