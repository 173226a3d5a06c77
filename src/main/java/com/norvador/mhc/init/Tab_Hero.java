/*
 * Registers the hero_tab creative mode tab through its own DeferredRegister and fills it with eggs
 * from ModSpawnEggsHero. The builder chain runs only inside the registered supplier, and the
 * lambdas in it call get() on the hero eggs, so ModSpawnEggsHero's register must be attached to
 * the bus as well.
 */
package com.norvador.mhc.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class Tab_Hero {
    /**
     * Typed for CreativeModeTab and keyed by Registries.f_279569_; Tab_Item, Tab_Other and
     * Tab_Student each create a separate register of the same kind under mhc.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "mhc");

    /**
     * m_257737_ gets a supplier that makes a new ItemStack of PRO_ALLMIGHT_SPAWN_EGG each time it
     * is asked, m_257941_ gets a Component built from creativetab.hero_tab, and m_257501_ gets a
     * lambda that ignores parameters and hands items to output; m_257652_ ends the chain with the
     * CreativeModeTab that the outer supplier returns.
     */
    public static final RegistryObject<CreativeModeTab> TUTORIAL_TAB = CREATIVE_MODE_TABS.register("hero_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModSpawnEggsHero.PRO_ALLMIGHT_SPAWN_EGG.get()))
                    .m_257941_(Component.m_237115_("creativetab.hero_tab"))
                    .m_257501_((parameters, output) -> {
                        //Egg
                        output.m_246326_(ModSpawnEggsHero.PRO_ALLMIGHT_SPAWN_EGG.get());
                        // Each egg goes in through its own call, in the order written; an egg left
                        // out here is still registered as an item but is not passed to this
                        // output.
                        output.m_246326_(ModSpawnEggsHero.PRO_STAR_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_MTLADY_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_GANGORCA_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_SHISHIDO_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_MIRKO_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_HAWKS_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_LADYNAGANT_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_GUNHEAD_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_THIRTEEN_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_SIRNIGHTEYE_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_ENDEAVOR_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_PRESENTMIC_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_ERASERHEAD_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_ECTOPLASM_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_EXLESS_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsHero.PRO_LUNCHRUSH_SPAWN_EGG.get());
                    })
                    .m_257652_());

    /**
     * Must be called once during mod construction, like the spawn-egg registers; otherwise
     * hero_tab is never registered.
     */
    public static void register(IEventBus eventBus)
    {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
