/*
 * GeckoLib item renderer for Manifest_Marlin, backed by its own new Manifest_MarlinModel instance.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Marlin;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Manifest_MarlinRenderer extends GeoItemRenderer<Manifest_Marlin> {
    public Manifest_MarlinRenderer() {
        super(new Manifest_MarlinModel());
    }
}
