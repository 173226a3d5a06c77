/*
 * Holds a mob-effect DeferredRegister under namespace mhc and a helper that files an already built
 * effect into it.
 */
package com.norvador.mhc.init;

import java.util.HashMap;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class Registry {

    private static HashMap<String, String> langMap = new HashMap<String, String>();

    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "mhc");

    /**
     * Stores name in langMap under effect.mhc. plus the converted name, registers a supplier
     * returning this very instance, and returns it for the caller to keep.
     */
    public static MobEffect registerEffect(MobEffect effect, String name) {
        String resourceName = Helper.getResourceName(name);
        langMap.put("effect.mhc." + resourceName, name);
        EFFECTS.register(resourceName, () -> effect);
        return effect;
    }

}
