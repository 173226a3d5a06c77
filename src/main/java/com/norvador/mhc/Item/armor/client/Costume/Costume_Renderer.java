package com.norvador.mhc.Item.armor.client.Costume;

import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * One renderer type for the costumes listed in Costume_Model, which picks the files per item.
 */
public class Costume_Renderer<T extends ArmorItem & GeoItem> extends GeoArmorRenderer<T> {
    public Costume_Renderer() {
        super(new Costume_Model<T>());
    }
}
