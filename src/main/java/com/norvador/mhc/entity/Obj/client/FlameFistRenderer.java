/*
 * Draws FlameFist entities with GeckoLib's entity renderer, backed by the shared generic
 * NoModelProjectileModel instead of a dedicated model.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.FlameFist;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FlameFistRenderer extends GeoEntityRenderer<FlameFist> {
    public FlameFistRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<>());
    }
}
