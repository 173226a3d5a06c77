/*
 * Draws Cloud entities through GeckoLib's stock entity renderer with CloudModel, adding no
 * behaviour.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Cloud;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CloudRenderer extends GeoEntityRenderer<Cloud> {
    public CloudRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CloudModel());
    }
}
