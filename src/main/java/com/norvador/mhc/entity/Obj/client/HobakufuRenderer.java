package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Hobakufu;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Ab_Hobakufu entities with GeckoLib's entity renderer, using the shared generic
 * NoModelProjectileModel and no added logic.
 */
public class HobakufuRenderer extends GeoEntityRenderer<Ab_Hobakufu> {
    public HobakufuRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NoModelProjectileModel<>());
    }
}
