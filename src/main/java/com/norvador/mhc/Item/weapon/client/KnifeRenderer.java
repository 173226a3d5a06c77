/*
 * Renders Knife as a GeckoLib item, using a freshly constructed KnifeModel.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Knife;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class KnifeRenderer extends GeoItemRenderer<Knife> {
    public KnifeRenderer() {super(new KnifeModel());
    }
}
