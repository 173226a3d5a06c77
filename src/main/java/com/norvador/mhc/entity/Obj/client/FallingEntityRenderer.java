/*
 * Draws FallingBlock entities through GeckoLib's entity renderer with FallingEntityModel, despite
 * the differing names, and overrides nothing.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.FallingBlock;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FallingEntityRenderer extends GeoEntityRenderer<FallingBlock> {
    public FallingEntityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FallingEntityModel());
    }
}
