/*
 * Renders the Hado costume as GeckoLib armor via Costume_Big3_Model, which picks the nejire
 * geometry and hado texture for it.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student;

import com.norvador.mhc.Item.armor.custom.Costume.Student.Costume_Hado;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Hado_Renderer extends GeoArmorRenderer<Costume_Hado> {
    public Costume_Hado_Renderer() {
        super(new Costume_Big3_Model<>());
    }
}
