/*
 * Renders Feather_Sword as a GeckoLib item, drawn with its own Feather_SwordModel.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Feather_Sword;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class Feather_SwordRenderer extends GeoItemRenderer<Feather_Sword> {
    public Feather_SwordRenderer() {super(new Feather_SwordModel());
    }
}
