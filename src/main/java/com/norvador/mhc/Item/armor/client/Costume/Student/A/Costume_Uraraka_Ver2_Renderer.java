/*
 * Draws Costume_Uraraka_ver2 armor with GeckoLib, taking its geometry, texture and animation from
 * a new Costume_Uraraka_Ver2_Model.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Uraraka_ver2;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Uraraka_Ver2_Renderer extends GeoArmorRenderer<Costume_Uraraka_ver2> {
    public Costume_Uraraka_Ver2_Renderer() {
        super(new Costume_Uraraka_Ver2_Model());
    }
}
