/*
 * Maps Manifest_Marlin to fixed GeckoLib assets: marlin geometry, a marlin texture and the shared
 * item animation file, all in the "mhc" namespace.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Marlin;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Manifest_MarlinModel extends DefaultedEntityGeoModel<Manifest_Marlin> {
    public Manifest_MarlinModel() {
        super(new ResourceLocation("mhc", "jugu_blacksword"));
    }

    @Override
    public ResourceLocation getModelResource(Manifest_Marlin object) {
        return new ResourceLocation("mhc", "geo/manifest_marlin.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Manifest_Marlin object) {
        // For example, this resolves to assets/mhc/textures/entity/marlin.png whatever object is
        // passed in.
        return new ResourceLocation("mhc", "textures/entity/marlin.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Manifest_Marlin animatable) {

        return new ResourceLocation("mhc", "animations/item.animation.json");
    }

}
