/*
 * Draws Costume_MtLady as GeckoLib armor, creating its own Costume_MtLady_Model for each renderer
 * instance.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_MtLady;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_MtLady_Renderer extends GeoArmorRenderer<Costume_MtLady> {

    public Costume_MtLady_Renderer() {
        super(new Costume_MtLady_Model());
    }
}
