/*
 * Renders HokaiDenpaBlockEntity through GeckoLib, taking its model, texture and animation paths
 * from a new Hokai_DenpaModel.
 */
package com.norvador.mhc.block.model;

import com.norvador.mhc.block.HokaiDenpaBlockEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class Hokai_DenpaRenderer extends GeoBlockRenderer<HokaiDenpaBlockEntity> {
    public Hokai_DenpaRenderer() {
        super(new Hokai_DenpaModel());
    }
}
