/*
 * Maps Hyper_Density_Seals to its GeckoLib resources. The geometry comes from
 * hyper_density_seals.geo.json, and the texture comes from the textures/entity folder instead of
 * textures/item. It uses the shared item animation file, with the same fixed paths for every
 * instance.
 */
package com.norvador.mhc.Item.weapon.client;

import com.norvador.mhc.Item.weapon.custom.Hyper_Density_Seals;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class HyperDensitySealsModel extends DefaultedEntityGeoModel<Hyper_Density_Seals> {
    /**
     * This base name is passed to GeckoLib, but all three getters below override with hard-coded
     * paths.
     */
    public HyperDensitySealsModel(){super(new ResourceLocation("mhc","jugu_blacksword"));}
    @Override
    public ResourceLocation getModelResource(Hyper_Density_Seals object){
        return new ResourceLocation("mhc","geo/hyper_density_seals.geo.json");
    }
    public ResourceLocation getTextureResource(Hyper_Density_Seals object){
        return new ResourceLocation("mhc","textures/entity/hyper_density_seals.png");
    }
    @Override
    public ResourceLocation getAnimationResource(Hyper_Density_Seals animatable){
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
