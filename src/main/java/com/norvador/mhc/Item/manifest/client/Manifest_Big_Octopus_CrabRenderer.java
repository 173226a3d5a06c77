/*
 * GeckoLib item renderer for Manifest_Big_Octopus_Crab, backed by a newly built
 * Manifest_Big_Octopus_CrabModel.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Big_Octopus_Crab;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Manifest_Big_Octopus_CrabRenderer extends GeoItemRenderer<Manifest_Big_Octopus_Crab> {
    public Manifest_Big_Octopus_CrabRenderer() {
        super(new Manifest_Big_Octopus_CrabModel());
    }
}
