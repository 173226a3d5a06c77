package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ice;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Ice entities through GeckoLib's stock entity renderer with the shared generic
 * NoModelProjectileModel.
 */
public class IceRenderer extends GeoEntityRenderer<Ice> {
    public IceRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<>());
    }
}
