/*
 * Registers the item_tab creative mode tab and passes 35 items from ModItems to it, one call each.
 * The lambda given to m_257501_ runs only after registration and calls get() on every listed
 * RegistryObject, so ModItems must have registered all of them by then.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.Item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class Tab_Item {
    /**
     * A separate register of the same kind as the one in Tab_Hero, so this tab is registered only
     * if this class's own register is attached too.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "mhc");

    /**
     * The stack supplier and the first entry both use KOSEI_CHANGER; the Component comes from the
     * string creativetab.item_tab, and parameters goes unused.
     */
    public static final RegistryObject<CreativeModeTab> TUTORIAL_TAB = CREATIVE_MODE_TABS.register("item_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.KOSEI_CHANGER.get()))
                    .m_257941_(Component.m_237115_("creativetab.item_tab"))
                    .m_257501_((parameters, output) -> {
                        // Entries are passed to output one per call in the order written, with no
                        // loop, so a new ModItems entry shows up here only if a line is added for
                        // it.
                        output.m_246326_(ModItems.KOSEI_CHANGER.get());
                        output.m_246326_(ModItems.KOSEI_CHANGER_STUDENT.get());
                        output.m_246326_(ModItems.KOSEI_CHANGER_HERO.get());
                        output.m_246326_(ModItems.KOSEI_CHANGER_VILLAIN.get());
                        output.m_246326_(ModItems.KOSEI_CHANGER_OTHER.get());
                        output.m_246326_(ModItems.GRENADE.get());
                        output.m_246326_(ModItems.BALL.get());
                        output.m_246326_(ModItems.MOGI_WHIP.get());
                        output.m_246326_(ModItems.JISHAKU.get());
                        output.m_246326_(ModItems.HYPER_DENSITY_SEALS.get());
                        output.m_246326_(ModItems.KNIFE.get());
                        output.m_246326_(ModItems.BLOOD_CASE.get());
                        output.m_246326_(ModItems.FEATHER_SWORD.get());
                        output.m_246326_(ModItems.REVOLVER.get());
                        output.m_246326_(ModItems.AMMO.get());
                        output.m_246326_(ModItems.NAGANT_AMMO.get());
                        output.m_246326_(ModItems.CRYStAL.get());
                        output.m_246326_(ModItems.MANIFEST_OCTOPUS.get());
                        output.m_246326_(ModItems.MANIFEST_OCTOPUS_CRAB.get());
                        output.m_246326_(ModItems.MANIFEST_OCTOPUS_CRAB_GROVE.get());
                        output.m_246326_(ModItems.MANIFEST_BIG_OCTOPUS_CRAB.get());
                        output.m_246326_(ModItems.MANIFEST_CLAM.get());
                        output.m_246326_(ModItems.MANIFEST_CRAB.get());
                        output.m_246326_(ModItems.MANIFEST_MARLIN.get());
                        output.m_246326_(ModItems.SUGAR.get());
                        output.m_246326_(ModItems.CLAM.get());
                        output.m_246326_(ModItems.MARLIN_SASHIMI.get());
                        output.m_246326_(ModItems.CRAB_FILLET.get());
                        //Food
                        output.m_246326_(ModItems.PINEAPPLE.get());
                        output.m_246326_(ModItems.TAKOYAKI.get());
                        output.m_246326_(ModItems.SCOPION.get());
                        //ETC
                        output.m_246326_(ModItems.FOOD_SET.get());
                        output.m_246326_(ModItems.PLASTIC_BOTTLES.get());
                        output.m_246326_(ModItems.ALLFORONE_ALLFORONE.get());
                        output.m_246326_(ModItems.KOSEI_STOCKER.get());
                    })
                    .m_257652_());

    /**
     * Attaches this class's register to the given bus; calling it a second time makes
     * DeferredRegister throw.
     */
    public static void register(IEventBus eventBus)
    {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
