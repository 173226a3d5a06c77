/*
 * Asset model for Manifest_Octopus_Crab that returns fixed paths for the octopus club geometry,
 * the crab texture and the octopus animation file, each ignoring its argument.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Octopus_Crab;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Manifest_Octopus_ClubModel extends DefaultedEntityGeoModel<Manifest_Octopus_Crab> {
    public Manifest_Octopus_ClubModel() {
        super(new ResourceLocation("mhc", "jugu_blacksword"));
    }

    @Override
    public ResourceLocation getModelResource(Manifest_Octopus_Crab object) {
        return new ResourceLocation("mhc", "geo/manifest_octopus_club.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Manifest_Octopus_Crab object) {
        return new ResourceLocation("mhc", "textures/entity/crab.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Manifest_Octopus_Crab animatable) {

        // This file is shared with Manifest_OctopusModel, so the animation names in it serve both
        // models.
        return new ResourceLocation("mhc", "animations/manifest/manifest_octopus.animation.json");
    }

}
