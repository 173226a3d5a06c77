package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Mogi;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Ab_Mogi entities with GeckoLib's entity renderer, paired with MogiModel and nothing
 * overridden.
 */
public class MogiRenderer extends GeoEntityRenderer<Ab_Mogi> {
    public MogiRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MogiModel());
    }
}
