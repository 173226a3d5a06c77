/*
 * Returns fixed GeckoLib asset locations for Manifest_Octopus_Crab_Grove: a grove geometry file,
 * the shared crab texture and the shared item animation file.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Octopus_Crab_Grove;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Manifest_Octopus_Club_GroveModel  extends DefaultedEntityGeoModel<Manifest_Octopus_Crab_Grove> {
    public Manifest_Octopus_Club_GroveModel() {
        // None of the three overridden getters uses this base location; each builds its
        // ResourceLocation from the "mhc" namespace and a literal path.
        super(new ResourceLocation("mhc", "jugu_blacksword"));
    }

    @Override
    public ResourceLocation getModelResource(Manifest_Octopus_Crab_Grove object) {
        return new ResourceLocation("mhc", "geo/manifest_octopus_club_grove.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Manifest_Octopus_Crab_Grove object) {
        return new ResourceLocation("mhc", "textures/entity/crab.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Manifest_Octopus_Crab_Grove animatable) {

        return new ResourceLocation("mhc", "animations/item.animation.json");
    }

}
