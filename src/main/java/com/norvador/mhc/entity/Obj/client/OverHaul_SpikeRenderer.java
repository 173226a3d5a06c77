/*
 * Renders OverHaul_Spike with OverHaul_SpikeModel, keeping GeoEntityRenderer's behaviour otherwise
 * unchanged.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.OverHaul_Spike;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class OverHaul_SpikeRenderer extends GeoEntityRenderer<OverHaul_Spike> {
    public OverHaul_SpikeRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new OverHaul_SpikeModel());
    }
}
