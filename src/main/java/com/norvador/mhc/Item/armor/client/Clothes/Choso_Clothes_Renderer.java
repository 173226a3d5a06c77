/*
 * Renders Costume_Midoriya_ver1 armor through GeckoLib's armor renderer, taking geometry, texture
 * and animation from Choso_Clothes_Model.
 */
package com.norvador.mhc.Item.armor.client.Clothes;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Midoriya_ver1;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Choso_Clothes_Renderer extends GeoArmorRenderer<Costume_Midoriya_ver1> {
    public Choso_Clothes_Renderer() {
        super(new Choso_Clothes_Model());
    }
}
