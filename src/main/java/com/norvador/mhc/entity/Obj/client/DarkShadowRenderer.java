/*
 * Draws DarkShadow entities with GeckoLib's entity renderer, building a DarkShadowModel whose type
 * argument is inferred as DarkShadow.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.DarkShadow;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DarkShadowRenderer extends GeoEntityRenderer<DarkShadow> {
    public DarkShadowRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DarkShadowModel<>());
    }
}
