/*
 * Registers the other_tab creative mode tab through its own DeferredRegister, taking a stack of
 * ModSpawnEggsHero.PRO_MTLADY_SPAWN_EGG from the supplier given to m_257737_ and a Component from
 * creativetab.other_tab.
 */
package com.norvador.mhc.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class Tab_Other {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "mhc");

    public static final RegistryObject<CreativeModeTab> TUTORIAL_TAB = CREATIVE_MODE_TABS.register("other_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModSpawnEggsHero.PRO_MTLADY_SPAWN_EGG.get()))
                    .m_257941_(Component.m_237115_("creativetab.other_tab"))
                    .m_257501_((parameters, output) -> {

                    })
                    .m_257652_());

    /**
     * Like the other tab classes, it needs one call on the mod event bus, and that egg must be
     * registered by then.
     */
    public static void register(IEventBus eventBus)
    {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
