/*
 * Renders HokaiBlockEntity through GeckoLib, using a new HokaiModel per renderer to supply its
 * file paths.
 */
package com.norvador.mhc.block.model;

import com.norvador.mhc.block.HokaiBlockEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class HokaiRenderer extends GeoBlockRenderer<HokaiBlockEntity> {
    public HokaiRenderer() {
        super(new HokaiModel());
    }
}
