/*
 * Draws Ab_Flame entities with GeckoLib's entity renderer and the shared generic
 * NoModelProjectileModel, adding nothing beyond the parent's rendering.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Flame;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FlameProjectileRenderer extends GeoEntityRenderer<Ab_Flame> {
    public FlameProjectileRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<>());
    }
}
