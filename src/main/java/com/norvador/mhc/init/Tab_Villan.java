/*
 * Registers one creative-mode tab in the "mhc" namespace through a Forge DeferredRegister and
 * fills it with villain spawn eggs from ModSpawnEggsVillan. The tab comes from
 * CreativeModeTab.builder(), which gets a supplier of an ItemStack of the VILLAN_DORO egg, a
 * translatable Component, and a lambda that adds each egg to an output. Entries are only queued
 * until register hands the DeferredRegister an event bus. The lambdas call get() on the egg
 * RegistryObjects only when they run, so those eggs must be registered by then.
 */
package com.norvador.mhc.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class Tab_Villan
{
    /**
     * Queues entries for the registry named by Registries.f_279569_ under the "mhc" namespace.
     * Nothing is created until register attaches it to a bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "mhc");

    /**
     * The outer lambda runs at registry time, not at class load, and the built tab is stored under
     * the id "villan_tab".
     */
    public static final RegistryObject<CreativeModeTab> TUTORIAL_TAB = CREATIVE_MODE_TABS.register("villan_tab", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModSpawnEggsVillan.VILLAN_DORO_SPAWN_EGG.get()))
            .m_257941_(Component.m_237115_("creativetab.villan_tab"))
            .m_257501_((pParameters, pOutput) -> {
                // Each call adds one egg, and the calls run top to bottom, so the tab lists the
                // eggs in the order written here. Moving a line moves its egg.
                pOutput.m_246326_(ModSpawnEggsVillan.VILLAN_MOB_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.VILLAN_DORO_SPAWN_EGG.get());

                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_MAGUNE_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_COMPRESS_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_SHIGARAKI_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_SHIGARAKI_INO_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_DABI_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_DABI_INO_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_DABI_SAISHU_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_TOGA_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_TOGA_INO_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_TWICE_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_TWICE_INO_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_SPINNER_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_KUROGIRI_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_MUSTARD_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.RENGO_MUSCULAR_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.ALLFORONE_SPAWN_EGG.get());
                pOutput.m_246326_(ModSpawnEggsVillan.HASSAIKAI_OVERHAUL_SPAWN_EGG.get());
            })
            .m_257652_());

    /**
     * Without this call the DeferredRegister never joins the bus, so TUTORIAL_TAB is never filled
     * and its get() has no tab to return.
     */
    public static void register(IEventBus eventBus)
    {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
