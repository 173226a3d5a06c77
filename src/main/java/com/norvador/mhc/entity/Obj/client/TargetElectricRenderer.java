package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_TargetElectric;
import com.norvador.mhc.entity.Obj.client.TargetElectric.TargetElectricLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the target marker and, through TargetElectricLayer, the bolts to its owner.
 */
public class TargetElectricRenderer extends GeoEntityRenderer<Ab_TargetElectric> {
    /**
     * The model's type argument is inferred from this renderer, so TargetElectricModel is built
     * for Ab_TargetElectric.
     */
    public TargetElectricRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TargetElectricModel<>());
        // The layer is added once, in the constructor, and receives this renderer, so it is in
        // place before the first frame is drawn.
        addRenderLayer(new TargetElectricLayer<>(this));
    }
}
