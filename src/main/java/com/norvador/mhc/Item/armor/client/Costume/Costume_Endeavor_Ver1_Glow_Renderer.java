/*
 * A GeckoLib armor renderer for any item that is both ArmorItem and GeoItem, drawn with the shared
 * hero costume model and adding no render layers of its own.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Endeavor_Ver1_Glow_Renderer<T extends ArmorItem & GeoItem>  extends GeoArmorRenderer<T> {

    public Costume_Endeavor_Ver1_Glow_Renderer() {
        super(new Costume_Hero_Model<>());

    }
}
