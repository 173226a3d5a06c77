/*
 * Draws Gang Orca costume armor through GeckoLib with a new Gang Orca model and the library's
 * default render type.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_GangOrca;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_GangOrca_Renderer extends GeoArmorRenderer<Costume_GangOrca> {

    public Costume_GangOrca_Renderer() {
        super(new Costume_GangOrca_Model());
    }

}
