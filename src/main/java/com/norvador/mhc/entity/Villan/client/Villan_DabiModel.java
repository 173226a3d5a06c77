/*
 * Supplies fixed resources for every entity drawn with it: the rengo_dabi geometry and texture and
 * the shared mhc animation file.
 */
package com.norvador.mhc.entity.Villan.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Villan_DabiModel<T extends LivingEntity & GeoEntity> extends DefaultedEntityGeoModel<T> {
    public Villan_DabiModel() {
        super(new ResourceLocation("mhc", "jutsushi_itadori"));
    }

    @Override
    public ResourceLocation getModelResource(T animatable) {

        return new ResourceLocation("mhc", "geo/rengo_dabi.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {

        return new ResourceLocation("mhc", "textures/villan/rengo_dabi.png");
    }

    /**
     * mhc.animation.json is also used by Villan_CompressModel and by every VillanModel entity
     * except Villan_GigantoMachia, so editing it affects all of them.
     */
    @Override
    public ResourceLocation getAnimationResource(T animatable) {

        return new ResourceLocation("mhc", "animations/mhc.animation.json");
    }

}
