/*
 * Supplies fixed GeckoLib asset locations for Manifest_Octopus: its own geometry, its own
 * animation file in the manifest folder, and the shared crab texture.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Octopus;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Manifest_OctopusModel extends DefaultedEntityGeoModel<Manifest_Octopus> {
    public Manifest_OctopusModel() {
        super(new ResourceLocation("mhc", "jugu_blacksword"));
    }

    @Override
    public ResourceLocation getModelResource(Manifest_Octopus object) {
        return new ResourceLocation("mhc", "geo/manifest_octopus.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Manifest_Octopus object) {
        return new ResourceLocation("mhc", "textures/entity/crab.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Manifest_Octopus animatable) {

        // Manifest_Octopus_ClubModel returns this same animation file, so editing it affects both
        // models.
        return new ResourceLocation("mhc", "animations/manifest/manifest_octopus.animation.json");
    }

}
