/*
 * Renders Jishaku as a GeckoLib item, drawn with a new JishakuModel.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Jishaku;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class JishakuRenderer extends GeoItemRenderer<Jishaku> {
    public JishakuRenderer() {super(new JishakuModel());
    }
}
