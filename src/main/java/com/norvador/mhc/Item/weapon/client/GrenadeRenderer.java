/*
 * Renders Grenade as a GeckoLib item, using a newly built GrenadeModel.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Grenade;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class GrenadeRenderer extends GeoItemRenderer<Grenade> {
    public GrenadeRenderer() {super(new GrenadeModel());
    }
}
