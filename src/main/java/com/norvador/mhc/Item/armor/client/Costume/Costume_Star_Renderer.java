/*
 * Draws Costume_Star as GeckoLib armor, building its own Costume_Star_Model for each renderer.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Star;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Star_Renderer extends GeoArmorRenderer<Costume_Star> {

    public Costume_Star_Renderer() {
        super(new Costume_Star_Model());
    }
}
