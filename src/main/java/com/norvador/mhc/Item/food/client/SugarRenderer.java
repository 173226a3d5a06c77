/*
 * Draws the Sugar item through GeckoLib, taking every resource location from a new SugarModel.
 */
package com.norvador.mhc.Item.food.client;

import com.norvador.mhc.Item.food.Sugar;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SugarRenderer extends GeoItemRenderer<Sugar> {
    public SugarRenderer() {
        super(new SugarModel());
    }
}
