/*
 * Draws Ab_Ammo entities through GeckoLib's entity renderer with Ab_AmmoModel and adds no logic of
 * its own.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Ammo;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Ab_AmmoRenderer extends GeoEntityRenderer<Ab_Ammo> {
    public Ab_AmmoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Ab_AmmoModel());
    }
}
