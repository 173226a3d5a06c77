/*
 * Renders Revolver as a GeckoLib item, using its own RevolverModel instance.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Revolver;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class RevolverRenderer extends GeoItemRenderer<Revolver> {
    public RevolverRenderer() {super(new RevolverModel());
    }
}
