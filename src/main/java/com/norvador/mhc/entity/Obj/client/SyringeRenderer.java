package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Syringe;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Ab_Syringe entities through GeckoLib's stock entity renderer with SyringeModel, adding no
 * behaviour.
 */
public class SyringeRenderer extends GeoEntityRenderer<Ab_Syringe> {
    public SyringeRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SyringeModel());
    }
}
