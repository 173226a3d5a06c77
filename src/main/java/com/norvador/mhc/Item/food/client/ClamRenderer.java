/*
 * Draws the Clam item through GeckoLib, taking every resource location from a new ClamModel.
 */
package com.norvador.mhc.Item.food.client;

import com.norvador.mhc.Item.food.Clam;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ClamRenderer extends GeoItemRenderer<Clam> {
    public ClamRenderer() {
        super(new ClamModel());
    }
}
