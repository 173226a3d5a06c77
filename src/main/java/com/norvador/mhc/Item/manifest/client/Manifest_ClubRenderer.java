/*
 * GeckoLib item renderer for Manifest_Club, backed by its own new Manifest_ClubModel instance.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Club;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Manifest_ClubRenderer extends GeoItemRenderer<Manifest_Club> {
    public Manifest_ClubRenderer() {
        super(new Manifest_ClubModel());
    }
}
