/*
 * GeckoLib item renderer for Manifest_Clam, backed by its own new Manifest_ClamModel instance.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Clam;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Manifest_ClamRenderer extends GeoItemRenderer<Manifest_Clam> {
    public Manifest_ClamRenderer() {
        super(new Manifest_ClamModel());
    }
}
