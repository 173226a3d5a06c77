/*
 * Gives any living GeckoLib entity fixed "pro_star" geometry, the "star" texture and the shared
 * "animations/mhc.animation.json". Each getter ignores its argument, so every entity using this
 * model shares those three files.
 */
package com.norvador.mhc.entity.Hero.Pro.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Pro_StarModel<T extends LivingEntity & GeoEntity> extends DefaultedEntityGeoModel<T> {
    public Pro_StarModel() {
        super(new ResourceLocation("mhc", "jutsushi_itadori"));
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        return (new ResourceLocation("mhc", "geo/pro_star.geo.json"));
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        return (new ResourceLocation("mhc", "textures/pro/star.png"));
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return (new ResourceLocation("mhc", "animations/mhc.animation.json"));
    }
}
