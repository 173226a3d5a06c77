/*
 * Holds a deferred item register for the "mhc" namespace; register attaches it to the given event
 * bus, so items queued on ITEMS are only added once this has been called.
 */
package com.norvador.mhc.Item.armor;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModUniformItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mhc");

    public static void register(IEventBus eventBus)
    {
        ITEMS.register(eventBus);
    }

}
