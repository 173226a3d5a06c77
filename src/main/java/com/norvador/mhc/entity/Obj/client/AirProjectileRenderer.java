/*
 * Renders Ab_Air entities with the stock GeckoLib entity renderer, taking model, texture and
 * animation from NoModelProjectileModel.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Air;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AirProjectileRenderer extends GeoEntityRenderer<Ab_Air> {
    public AirProjectileRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<Ab_Air>());
    }
}
