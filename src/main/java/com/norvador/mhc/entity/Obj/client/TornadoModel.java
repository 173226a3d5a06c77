/*
 * Returns fixed GeckoLib resources for any entity that is also a GeoEntity: the effectmob model,
 * the effect_mob texture and the item animation, whatever the entity's state. None of the three
 * overridden getters reads the location given to the superclass.
 */
package com.norvador.mhc.entity.Obj.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class TornadoModel<T extends Entity & GeoEntity> extends DefaultedEntityGeoModel<T> {


    public TornadoModel() {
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
        return new ResourceLocation("mhc", "animations/item.animation.json");
    }


}
