/*
 * Draws Costume_Uraraka_ver1 armor with GeckoLib, taking its geometry, texture and animation from
 * a new Costume_Uraraka_Ver1_Model.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Uraraka_ver1;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Uraraka_Ver1_Renderer extends GeoArmorRenderer<Costume_Uraraka_ver1> {
    public Costume_Uraraka_Ver1_Renderer() {
        super(new Costume_Uraraka_Ver1_Model());
    }
}
