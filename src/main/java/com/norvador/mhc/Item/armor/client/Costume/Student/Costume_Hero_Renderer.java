/*
 * Generic GeckoLib armor renderer for any item that is both an ArmorItem and a GeoItem, built on
 * Costume_Hero_Model from the parent costume package.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student;

import com.norvador.mhc.Item.armor.client.Costume.Costume_Hero_Model;

import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Hero_Renderer<T extends ArmorItem & GeoItem> extends GeoArmorRenderer<T> {

    public Costume_Hero_Renderer() {
        super(new Costume_Hero_Model<>());
    }
}
