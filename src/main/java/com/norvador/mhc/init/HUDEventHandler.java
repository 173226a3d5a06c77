/*
 * Registers the mod's HUD overlays on the client through two mod-bus listeners for the same event,
 * with event priorities fixing the order in which they register.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.gui.GuiSkills;
import com.norvador.mhc.gui.RadarMiniMap;
import com.norvador.mhc.gui.ScopeGui;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value=Dist.CLIENT,modid="mhc",bus=Mod.EventBusSubscriber.Bus.MOD)
public class HUDEventHandler {
    /**
     * LOWEST priority makes this run after cdHUD, so skill_gui and rader_mini_map are registered
     * after scope_hud.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void renderHUD(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("skill_gui",GuiSkills.OVERLAY);
        event.registerAboveAll("rader_mini_map",RadarMiniMap.OVERLAY);
    }
    /**
     * HIGHEST priority makes this run before renderHUD, so scope_hud is registered first of the
     * three overlays.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void cdHUD(RegisterGuiOverlaysEvent event){
        event.registerAboveAll("scope_hud",ScopeGui.OVERLAY);
    }
}
