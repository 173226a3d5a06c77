/*
 * GeckoLib model for Costume_Midoriya_ver1 armor. Its three getters ignore the item instance
 * passed in and always return the same fixed mhc resources for geometry, texture and animation.
 */
package com.norvador.mhc.Item.armor.client.Clothes;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Midoriya_ver1;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Choso_Clothes_Model extends DefaultedEntityGeoModel<Costume_Midoriya_ver1> {
    public Choso_Clothes_Model() {
        // DefaultedEntityGeoModel would build default resource paths from this location; the three
        // overrides below replace all of them.
        super(new ResourceLocation("mhc", "clothes_choso"));
    }

    @Override
    public net.minecraft.resources.ResourceLocation getModelResource(Costume_Midoriya_ver1 object) {
        return new ResourceLocation("mhc", "geo/choso_clothes.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_Midoriya_ver1 object) {
        return new ResourceLocation("mhc", "textures/jutsushi/choso.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_Midoriya_ver1 animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
