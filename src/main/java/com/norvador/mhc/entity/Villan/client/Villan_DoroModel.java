/*
 * Supplies GeckoLib with the geometry, texture and animation files for the Villan_Doro entity.
 * Each override ignores its argument and returns a fixed path in the mhc namespace, so every
 * entity drawn with this model shares the same three files.
 */
package com.norvador.mhc.entity.Villan.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class  Villan_DoroModel<T extends LivingEntity & GeoEntity> extends DefaultedEntityGeoModel<T> {
    public Villan_DoroModel() {
        super(new ResourceLocation("mhc","jutsushi_itadori"));
    }
    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("mhc", "geo/villan_doro.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        return new ResourceLocation("mhc", "textures/villan/villan_doro.png");
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("mhc", "animations/villan_doro.animation.json");
    }
}
