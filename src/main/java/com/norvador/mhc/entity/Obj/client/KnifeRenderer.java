package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Knife;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Ab_Knife entities with GeckoLib's entity renderer and KnifeModel, overriding no rendering
 * step.
 */
public class KnifeRenderer extends GeoEntityRenderer<Ab_Knife> {
    public KnifeRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new KnifeModel());
    }
}
