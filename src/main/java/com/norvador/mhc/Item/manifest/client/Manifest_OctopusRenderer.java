/*
 * GeckoLib item renderer for Manifest_Octopus, backed by its own new Manifest_OctopusModel
 * instance.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Octopus;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Manifest_OctopusRenderer extends GeoItemRenderer<Manifest_Octopus> {
    public Manifest_OctopusRenderer() {
        super(new Manifest_OctopusModel());
    }
}
