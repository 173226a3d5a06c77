/*
 * Registers the student_tab creative mode tab and passes 32 spawn eggs from ModSpawnEggsStudent to
 * it. Most students appear three times, grouped per student as the base egg followed by its _2 and
 * _3 variants, while the last five have a single egg each. Every entry calls get() inside the
 * lambda, so each of those eggs must be registered before the tab's contents are built.
 */
package com.norvador.mhc.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class Tab_Student {

    /**
     * Created with the same registry key and namespace as the other tab registers but as a
     * separate instance, so the register method below is needed for this tab alone.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "mhc");

    /**
     * Uses STUDENT_MIDORIYA_SPAWN_EGG both for the stack supplier and as the first entry, with a
     * Component built from the string creativetab.student_tab.
     */
    public static final RegistryObject<CreativeModeTab> TUTORIAL_TAB = CREATIVE_MODE_TABS.register("student_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModSpawnEggsStudent.STUDENT_MIDORIYA_SPAWN_EGG.get()))
                    .m_257941_(Component.m_237115_("creativetab.student_tab"))
                    .m_257501_((parameters, output) -> {
                        //Egg
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_MIDORIYA_SPAWN_EGG.get());
                        // Each variant egg comes directly after its base egg, base then _2 then
                        // _3, before the next student begins.
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_MIDORIYA_2_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_MIDORIYA_3_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_BAKUGO_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_BAKUGO_2_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_BAKUGO_3_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_URARAKA_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_URARAKA_2_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_URARAKA_3_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_TODOROKI_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_TODOROKI_2_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_TODOROKI_3_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_IIDA_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_IIDA_2_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_IIDA_3_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_KIRISHIMA_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_KIRISHIMA_2_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_KIRISHIMA_3_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_HAGAKURE_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_HAGAKURE_2_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_HAGAKURE_3_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_MINETA_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_MINETA_2_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_MINETA_3_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_AOYAMA_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_AOYAMA_2_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_AOYAMA_3_SPAWN_EGG.get());
                        // From ASHIDO on, each student has just one egg, so a new variant needs
                        // its own line placed next to the base egg.
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_ASHIDO_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_TOGATA_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_AMAJIKI_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_HADO_SPAWN_EGG.get());
                        output.m_246326_(ModSpawnEggsStudent.STUDENT_HATSUME_SPAWN_EGG.get());
                    })
                    .m_257652_());

    /**
     * One call during mod construction attaches this register; without it, student_tab is never
     * created.
     */
    public static void register(IEventBus eventBus)
    {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
