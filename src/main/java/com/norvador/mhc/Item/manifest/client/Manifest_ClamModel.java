/*
 * Supplies GeckoLib with fixed model, texture and animation locations for Manifest_Clam, ignoring
 * the argument of each getter.
 */
package com.norvador.mhc.Item.manifest.client;

import com.norvador.mhc.Item.manifest.Manifest_Clam;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Manifest_ClamModel extends DefaultedEntityGeoModel<Manifest_Clam> {
    public Manifest_ClamModel() {
        // All three getters are overridden with literal paths, so none of the paths below is built
        // from this base location.
        super(new ResourceLocation("mhc", "jugu_blacksword"));
    }

    @Override
    public ResourceLocation getModelResource(Manifest_Clam object) {
        return new ResourceLocation("mhc", "geo/clam.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Manifest_Clam object) {
        return new ResourceLocation("mhc", "textures/item/clam.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Manifest_Clam animatable) {

        // The club, marlin and grove models also return this shared animation file.
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }

}
