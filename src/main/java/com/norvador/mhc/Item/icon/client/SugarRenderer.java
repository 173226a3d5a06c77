/*
 * Renders Sugar items through GeckoLib, taking every asset path from a new SugarModel.
 */
package com.norvador.mhc.Item.icon.client;

import com.norvador.mhc.Item.icon.Sugar;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SugarRenderer extends GeoItemRenderer<Sugar> {
    public SugarRenderer() {
        super(new SugarModel());
    }

}
