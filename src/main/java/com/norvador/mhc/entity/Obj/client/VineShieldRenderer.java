package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Vine_Shield;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Vine_Shield entities through GeckoLib's entity renderer with VineShieldModel, with nothing
 * overridden.
 */
public class VineShieldRenderer extends GeoEntityRenderer<Vine_Shield> {
    public VineShieldRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new VineShieldModel());
    }
}
