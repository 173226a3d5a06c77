/*
 * Gives GeckoLib fixed asset locations for Manifest_Club: its own geometry, the crab texture
 * shared with several other manifest models, and the shared item animation file.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Club;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Manifest_ClubModel extends DefaultedEntityGeoModel<Manifest_Club> {
    public Manifest_ClubModel() {
        // Every getter returns a full literal path, so the base location given here plays no part
        // in those three results.
        super(new ResourceLocation("mhc", "jugu_blacksword"));
    }

    @Override
    public ResourceLocation getModelResource(Manifest_Club object) {
        return new ResourceLocation("mhc", "geo/manifest_club.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Manifest_Club object) {
        return new ResourceLocation("mhc", "textures/entity/crab.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Manifest_Club animatable) {

        return new ResourceLocation("mhc", "animations/item.animation.json");
    }

}
