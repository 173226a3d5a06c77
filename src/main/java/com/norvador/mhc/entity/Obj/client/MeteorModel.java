/*
 * Returns fixed GeckoLib geometry, texture and animation locations for Meteor entities in the mhc
 * namespace, the same for every instance.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Meteor;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class MeteorModel extends DefaultedEntityGeoModel<Meteor> {
    public MeteorModel() {
        // The "meteor" id passed up only seeds default paths, and the overrides below replace all
        // of them.
        super(new ResourceLocation("mhc", "meteor"));
    }

    @Override
    public ResourceLocation getModelResource(Meteor object) {
        return new ResourceLocation("mhc", "geo/meteor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Meteor object) {
        return new ResourceLocation("mhc", "textures/entity/meteor.png");
    }

	@Override
	public ResourceLocation getAnimationResource(Meteor animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
	}
}
