/*
 * Draws Mirko costume armor through GeckoLib with a new Mirko model and the library's default
 * render type.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Mirko;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Mirko_Renderer extends GeoArmorRenderer<Costume_Mirko> {

    public Costume_Mirko_Renderer() {
        super(new Costume_Mirko_Model());
    }

}
