/*
 * Connects the barrier block entity to GeckoLib rendering through a fresh BarrierModel.
 */
package com.norvador.mhc.block.model;

import com.norvador.mhc.block.BarrierBlockEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class BarrierRenderer extends GeoBlockRenderer<BarrierBlockEntity> {
    public BarrierRenderer() {
        super(new BarrierModel());
    }
}
