/*
 * Renders costume armor with GeckoLib, handing all asset lookups to the Costume_Pro_Model created
 * in its constructor.
 */
package com.norvador.mhc.Item.armor.custom.Costume.Pro;

import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Pro_Renderer<T extends ArmorItem & GeoItem> extends GeoArmorRenderer<T> {
    public Costume_Pro_Renderer() {
        super(new Costume_Pro_Model<T>());
    }
}
