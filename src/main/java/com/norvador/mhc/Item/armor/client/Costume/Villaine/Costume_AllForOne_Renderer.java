/*
 * Draws Costume_AllForOne armor with GeckoLib through a Costume_Villaine_Model, whose type
 * argument the diamond infers as Costume_AllForOne.
 */
package com.norvador.mhc.Item.armor.client.Costume.Villaine;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_AllForOne;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_AllForOne_Renderer extends GeoArmorRenderer<Costume_AllForOne> {
    public Costume_AllForOne_Renderer() {
        super(new Costume_Villaine_Model<>());
    }
}
