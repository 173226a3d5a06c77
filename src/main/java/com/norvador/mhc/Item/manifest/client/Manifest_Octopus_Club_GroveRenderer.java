/*
 * GeckoLib item renderer for Manifest_Octopus_Crab_Grove, backed by its own newly built
 * Manifest_Octopus_Club_GroveModel instance.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Octopus_Crab_Grove;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Manifest_Octopus_Club_GroveRenderer extends GeoItemRenderer<Manifest_Octopus_Crab_Grove> {
    public Manifest_Octopus_Club_GroveRenderer() {
        super(new Manifest_Octopus_Club_GroveModel());
    }
}
