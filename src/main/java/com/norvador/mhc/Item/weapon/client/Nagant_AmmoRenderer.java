/*
 * Renders Nagant_Ammo as a GeckoLib item, drawn with a Nagant_AmmoModel built in the constructor.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Nagant_Ammo;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Nagant_AmmoRenderer extends GeoItemRenderer<Nagant_Ammo> {
    public Nagant_AmmoRenderer() {
        super(new Nagant_AmmoModel());
    }
}
