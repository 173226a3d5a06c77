/*
 * Draws Elasticity entities through GeckoLib's stock entity renderer with ElasticityModel, without
 * any overridden rendering step.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Elasticity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ElasticityRenderer extends GeoEntityRenderer<Elasticity> {
    public ElasticityRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new ElasticityModel());
    }
}
