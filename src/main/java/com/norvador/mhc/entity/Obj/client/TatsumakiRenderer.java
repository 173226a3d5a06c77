package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Tatsumaki;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Tatsumaki entities with GeckoLib's entity renderer and TatsumakiModel, overriding no
 * rendering step.
 */
public class TatsumakiRenderer extends GeoEntityRenderer<Tatsumaki> {
    public TatsumakiRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TatsumakiModel());
    }
}
