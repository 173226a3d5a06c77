/*
 * Renders MogiWhip as a GeckoLib item, backed by its own MogiWhipModel.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.MogiWhip;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class MogiWhipRenderer extends GeoItemRenderer<MogiWhip> {
    public MogiWhipRenderer() {super(new MogiWhipModel());
    }
}
