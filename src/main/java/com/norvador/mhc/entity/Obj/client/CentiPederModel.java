/*
 * Generic GeckoLib model for any type that is both an Entity and a GeoEntity, returning the same
 * effect-mob geometry, texture and shared item animation for every instance.
 */
package com.norvador.mhc.entity.Obj.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * Bounding T by Entity and GeoEntity lets this one model class serve several entity types without
 * a subclass for each.
 */
public class CentiPederModel<T extends Entity & GeoEntity > extends DefaultedEntityGeoModel<T> {
    public CentiPederModel() {
        super(new ResourceLocation("mhc", "nomodel"));
    }

    @Override
    public ResourceLocation getModelResource(T object) {
        return new ResourceLocation("mhc", "geo/effectmob.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(T object) {
        return new ResourceLocation("mhc", "textures/entity/effect_mob.png");
    }


    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        return new ResourceLocation("mhc","animations/item.animation.json");
    }
}
