/*
 * Draws AllForOne_Energy entities through GeckoLib's entity renderer using AllForOne_EnergyModel,
 * with no rendering logic of its own.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.AllForOne_Energy;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AllForOne_EnergyRenderer extends GeoEntityRenderer<AllForOne_Energy> {
    public AllForOne_EnergyRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new AllForOne_EnergyModel());
    }
}
