/*
 * Serves one fixed set of paths for Costume_Star, regardless of the item passed in: star geometry,
 * star.png, and the shared item animation. All three getters are overridden, so the base location
 * does not feed them.
 */
package com.norvador.mhc.Item.armor.client.Costume;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Star;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Star_Model extends DefaultedEntityGeoModel<Costume_Star> {

    public Costume_Star_Model() {
        super(new ResourceLocation("mhc", "clothes_choso"));
    }

    @Override
    public ResourceLocation getModelResource(Costume_Star object) {
        return new ResourceLocation("mhc", "geo/costume_star.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Costume_Star object) {
        return new ResourceLocation("mhc", "textures/armor/star.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Costume_Star animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }
}
