// Stand-in for Forge's GameData, not the real one: posts a RegisterEvent for every registry,
// blocks first, then items, then the rest in the order they were made.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class GameData {
    public static void postRegisterEvents(IEventBus modBus) {
        List<ResourceLocation> order = new ArrayList<>();
        order.add(ForgeRegistries.BLOCKS.getRegistryName());
        order.add(ForgeRegistries.ITEMS.getRegistryName());
        for (ResourceLocation name : RegistryManager.getRegistryNames()) if (!order.contains(name)) order.add(name);
        for (ResourceLocation name : order) modBus.post(new RegisterEvent(RegistryManager.get(name)));
    }
}
