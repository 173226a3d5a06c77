package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Nagant_Ammo;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws Ab_Nagant_Ammo entities through GeckoLib's entity renderer with Nagant_AmmoModel, without
 * any rendering step of its own.
 */
public class Nagant_AmmoRenderer extends GeoEntityRenderer<Ab_Nagant_Ammo> {
    public Nagant_AmmoRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new Nagant_AmmoModel());
    }
}
