/*
 * Renders Costume_Shishido as GeckoLib armor, backed by a fresh Costume_Shishido_Model per
 * renderer instance.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Shishido;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Shishido_Renderer extends GeoArmorRenderer<Costume_Shishido> {

    public Costume_Shishido_Renderer() {
        super(new Costume_Shishido_Model());
    }
}
