/*
 * Renders Hyper_Density_Seals as a GeckoLib item, with a HyperDensitySealsModel created for this
 * renderer.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Hyper_Density_Seals;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class HyperDensitySealsRenderer extends GeoItemRenderer<Hyper_Density_Seals> {
    public HyperDensitySealsRenderer() {super(new HyperDensitySealsModel());
    }
}
