/*
 * Points GeckoLib at the geometry, texture and animation files for Manifest_Big_Octopus_Crab. Each
 * getter ignores its argument and returns a fixed location in the "mhc" namespace; for example,
 * "geo/manifest_big_octopus_club.geo.json" resolves to
 * assets/mhc/geo/manifest_big_octopus_club.geo.json.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Big_Octopus_Crab;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Manifest_Big_Octopus_CrabModel extends DefaultedEntityGeoModel<Manifest_Big_Octopus_Crab> {
    public Manifest_Big_Octopus_CrabModel() {
        super(new ResourceLocation("mhc", "jugu_blacksword"));
    }

    @Override
    public ResourceLocation getModelResource(Manifest_Big_Octopus_Crab object) {
        return new ResourceLocation("mhc", "geo/manifest_big_octopus_club.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Manifest_Big_Octopus_Crab object) {
        return new ResourceLocation("mhc", "textures/entity/crab.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Manifest_Big_Octopus_Crab animatable) {

        // This file must define "animation.big_octopus_club.swing", the animation the item
        // triggers on swing.
        return new ResourceLocation("mhc", "animations/manifest/manifest_big_octopus_club.animation.json");
    }

}
