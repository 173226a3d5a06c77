/*
 * Runs client-only setup from the mod event bus: when layers are added it gives every
 * living-entity renderer a LivingArrowLayer, and during client setup it binds each of the mod's
 * menu types to a screen class. Forge calls both static handlers through the subscriber
 * annotation.
 */
package com.norvador.mhc.client;

import com.norvador.mhc.client.layer.LivingArrowLayer;
import com.norvador.mhc.gui.AllForOneScreen;
import com.norvador.mhc.gui.KochikuGuis.KochikuGui;
import com.norvador.mhc.gui.KoseiChangerScreen;
import com.norvador.mhc.gui.KoseiChanger_HeroScreen;
import com.norvador.mhc.gui.KoseiChanger_OtherScreen;
import com.norvador.mhc.gui.KoseiChanger_StudentScreen;
import com.norvador.mhc.gui.KoseiChanger_VillainScreen;
import com.norvador.mhc.gui.KoseiNoteScreen;
import com.norvador.mhc.gui.KoseiStockerScreen;
import com.norvador.mhc.gui.PlayerStatusScreen;
import com.norvador.mhc.gui.SaigenScreen;
import com.norvador.mhc.init.ModMenus;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "mhc", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientRegistrar {

    @SubscribeEvent
    public static void registerEntityRenders(EntityRenderersEvent.AddLayers event) {
        // Walks all values in the f_114362_ map of the object returned by m_91290_, the
        // EntityRenderDispatcher that each new layer also receives.
        Minecraft.m_91087_().m_91290_().f_114362_.values().forEach((renderer) -> {
            // Non-living renderers are skipped, because the layer needs a LivingEntityRenderer as
            // its parent.
            if(renderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
                // The unchecked cast pins the wildcard type arguments so a LivingArrowLayer can be
                // typed against this renderer and added to it.
                var entityRenderer = (LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>>) livingRenderer;

                entityRenderer.m_115326_(new LivingArrowLayer<>(Minecraft.m_91087_().m_91290_(), entityRenderer));
            }
        });
    }

    /**
     * Binds each menu type to the screen the client opens for it when the server opens the menu.
     */
    @SubscribeEvent
    public static void registerScreens(FMLClientSetupEvent event) {
        // Registration is deferred with enqueueWork because FMLClientSetupEvent handlers may run
        // off the main thread, in parallel with other mods.
        event.enqueueWork(() -> {
            // Each .get() needs ModMenus registration to be done, which holds by client setup;
            // each constructor reference builds the screen from the menu, player inventory and
            // title.
            MenuScreens.m_96206_(ModMenus.KOCHIKU.get(), KochikuGui::new);
            MenuScreens.m_96206_(ModMenus.STATUS.get(), PlayerStatusScreen::new);
            MenuScreens.m_96206_(ModMenus.KOSEICHANGER.get(), KoseiChangerScreen::new);
            MenuScreens.m_96206_(ModMenus.KOSEICHANGER_HERO.get(), KoseiChanger_HeroScreen::new);
            MenuScreens.m_96206_(ModMenus.KOSEICHANGER_VILLAIN.get(), KoseiChanger_VillainScreen::new);
            MenuScreens.m_96206_(ModMenus.KOSEICHANGER_STUDENT.get(), KoseiChanger_StudentScreen::new);
            MenuScreens.m_96206_(ModMenus.KOSEICHANGER_OTHER.get(), KoseiChanger_OtherScreen::new);
            MenuScreens.m_96206_(ModMenus.ALLFORONE.get(), AllForOneScreen::new);
            MenuScreens.m_96206_(ModMenus.SAIGEN.get(), SaigenScreen::new);
            MenuScreens.m_96206_(ModMenus.KOSEINOTE.get(), KoseiNoteScreen::new);
            MenuScreens.m_96206_(ModMenus.KOSEISTOCKER.get(), KoseiStockerScreen::new);
        });
    }
}
