package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Hyper_Density_Seals;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Ab_Hyper_Density_Seals entities with GeckoLib's entity renderer. The model is the shared
 * generic NoModelProjectileModel, with no rendering step overridden.
 */
public class Hyper_Density_SealsRenderer extends GeoEntityRenderer<Ab_Hyper_Density_Seals> {
    public Hyper_Density_SealsRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<>());
    }
}
