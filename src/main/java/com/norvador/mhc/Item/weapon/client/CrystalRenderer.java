/*
 * Renders Crystal as a GeckoLib item, backed by a fresh CrystalModel.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Crystal;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CrystalRenderer extends GeoItemRenderer<Crystal> {
    public CrystalRenderer() {super(new CrystalModel());
    }
}
