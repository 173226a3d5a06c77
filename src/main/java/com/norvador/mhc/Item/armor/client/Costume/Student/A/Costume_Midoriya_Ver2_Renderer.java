/*
 * Renders the second Midoriya costume version as GeckoLib armor with Costume_Midoriya_Ver2_Model;
 * unlike the first version's renderer it keeps the inherited render type.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Midoriya_ver2;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Midoriya_Ver2_Renderer extends GeoArmorRenderer<Costume_Midoriya_ver2> {
    public Costume_Midoriya_Ver2_Renderer() {
        super(new Costume_Midoriya_Ver2_Model());
    }
}
