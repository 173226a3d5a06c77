package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_HeatRay;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Ab_HeatRay entities through GeckoLib's entity renderer with the shared generic
 * NoModelProjectileModel, with nothing overridden.
 */
public class HeatRayRenderer extends GeoEntityRenderer<Ab_HeatRay> {
    public HeatRayRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<>());
    }
}
