/*
 * Generic GeckoLib armor renderer whose Other_Model takes the same type argument, so one renderer
 * class serves any item type that meets those bounds.
 */
package com.norvador.mhc.Item.armor.other.client;

import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Other_Renderer<T extends ArmorItem & GeoItem> extends GeoArmorRenderer<T> {
    public Other_Renderer() {
        super(new Other_Model<>());
    }
}
