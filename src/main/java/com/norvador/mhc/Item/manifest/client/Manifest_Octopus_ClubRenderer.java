/*
 * GeckoLib item renderer for Manifest_Octopus_Crab, backed by its own new
 * Manifest_Octopus_ClubModel instance.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Octopus_Crab;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Manifest_Octopus_ClubRenderer extends GeoItemRenderer<Manifest_Octopus_Crab> {
    public Manifest_Octopus_ClubRenderer() {
        super(new Manifest_Octopus_ClubModel());
    }
}
