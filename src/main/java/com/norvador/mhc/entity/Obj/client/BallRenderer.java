/*
 * Draws Ab_Ball entities with GeckoLib's entity renderer, pairing them with BallModel and
 * overriding nothing.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Ball;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BallRenderer extends GeoEntityRenderer<Ab_Ball> {
    public BallRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BallModel());
    }
}
