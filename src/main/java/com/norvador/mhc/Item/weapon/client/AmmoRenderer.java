/*
 * Renders Ammo as a GeckoLib item, drawn with a new AmmoModel.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Ammo;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class AmmoRenderer extends GeoItemRenderer<Ammo> {
    public AmmoRenderer() {super(new AmmoModel());
    }
}
