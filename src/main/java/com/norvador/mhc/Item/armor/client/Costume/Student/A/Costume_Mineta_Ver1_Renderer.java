/*
 * Renders the Mineta costume as GeckoLib armor, with every resource path coming from
 * Costume_Mineta_Ver1_Model.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Mineta;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Mineta_Ver1_Renderer extends GeoArmorRenderer<Costume_Mineta> {
    public Costume_Mineta_Ver1_Renderer() {
        super(new Costume_Mineta_Ver1_Model());
    }
}
