/*
 * Gives GeckoLib fixed resource paths for drawing a Kyoko: each getter ignores the entity passed
 * in and returns the same geometry, texture and animation file for every instance.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Kyoko;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * T has the same bounds as in KyokoRenderer, which builds this model with its own T.
 */
public class KyokoModel<T extends Kyoko & GeoEntity > extends DefaultedEntityGeoModel<T> {

    public KyokoModel() {
        // The "kyoko" id would set the defaulted paths, but all three getters below are
        // overridden, so none of them reads a path built from it.
        super(new ResourceLocation("mhc", "kyoko"));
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
