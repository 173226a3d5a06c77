/*
 * Draws Villan_Doro entities with GeckoLib's entity renderer, and gives each renderer instance its
 * own Villan_DoroModel to supply the resource paths.
 */
package com.norvador.mhc.entity.Villan.client;

import com.norvador.mhc.entity.Villan.Villan_Doro;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Villan_DoroRenderer extends GeoEntityRenderer<Villan_Doro> {
    public Villan_DoroRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Villan_DoroModel<>());
    }
}
