/*
 * Renders Ab_Laser entities with GeckoLib's GeoEntityRenderer, using a NoModelProjectileModel as
 * the model.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Laser;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LaserProjectileRenderer extends GeoEntityRenderer<Ab_Laser> {
    public LaserProjectileRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<>());
    }

}
