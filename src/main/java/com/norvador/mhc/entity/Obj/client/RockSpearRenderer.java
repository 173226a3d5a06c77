package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Rock_Spear;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Ab_Rock_Spear entities with GeckoLib's entity renderer and RockSpearModel, the names
 * differing, with nothing overridden.
 */
public class RockSpearRenderer extends GeoEntityRenderer<Ab_Rock_Spear> {
    public RockSpearRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new RockSpearModel());
    }
}
