/*
 * Renders Ball as a GeckoLib item, with its own BallModel instance.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Ball;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class BallRenderer extends GeoItemRenderer<Ball> {
    public BallRenderer() {super(new BallModel());
    }
}
