/*
 * Gives GeckoLib fixed geometry, texture and animation locations for Ab_KuroMuchi entities and
 * ignores the instance passed; KuroMuchiRenderer builds it with its own type parameter.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_KuroMuchi;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * The bound T extends Ab_KuroMuchi & GeoEntity mirrors KuroMuchiRenderer, so that renderer can
 * pass new KuroMuchiModel<T>() to its superclass.
 */
public class KuroMuchiModel<T extends Ab_KuroMuchi & GeoEntity > extends DefaultedEntityGeoModel<T> {

    public KuroMuchiModel() {
        super(new ResourceLocation("mhc", "himejima_nichirinto"));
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
