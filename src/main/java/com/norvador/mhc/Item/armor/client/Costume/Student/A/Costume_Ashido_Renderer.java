/*
 * Renders the Ashido costume as GeckoLib armor, taking every resource path from a new
 * Costume_Ashido_Model.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Ashido;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Ashido_Renderer extends GeoArmorRenderer<Costume_Ashido> {
    public Costume_Ashido_Renderer() {
        super(new Costume_Ashido_Model());
    }
}
