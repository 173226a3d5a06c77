/*
 * Draws Ab_Feather entities with GeckoLib's entity renderer, using the shared generic
 * NoModelProjectileModel rather than a model class of its own.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Feather;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FeatherRenderer extends GeoEntityRenderer<Ab_Feather> {
    public FeatherRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<>());
    }
}
