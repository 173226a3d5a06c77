package com.norvador.mhc.Item.armor.client.Costume.Student.A;

import com.norvador.mhc.Item.armor.custom.Costume.Student.A.Costume_Todoroki_ver1;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Creates its own model instance and keeps the inherited render type.
 */
public class Costume_Todoroki_Ver1_Renderer extends GeoArmorRenderer<Costume_Todoroki_ver1> {
    public Costume_Todoroki_Ver1_Renderer() {
        super(new Costume_Todoroki_Ver1_Model());
    }
}
