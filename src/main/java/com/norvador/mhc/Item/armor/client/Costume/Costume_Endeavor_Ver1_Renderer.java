/*
 * A GeckoLib armor renderer that draws items with the shared hero costume model and then adds a
 * glowing layer on top of the base pass.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.PlayerModel.layer.Glow.CustomAutoGlowingGeoLayer;

import net.minecraft.world.item.ArmorItem;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Endeavor_Ver1_Renderer<T extends ArmorItem & GeoItem> extends GeoArmorRenderer<T> {
    public CustomAutoGlowingGeoLayer glowingLayer;
    public Costume_Endeavor_Ver1_Renderer() {
        super(new Costume_Hero_Model<>());
        // The layer is built with this renderer and stored before it is registered, so the public
        // field and the render layer list refer to the same instance.
        this.glowingLayer = new CustomAutoGlowingGeoLayer(this);
        addRenderLayer(this.glowingLayer);
    }
}
