/*
 * Lets any entity that is also a GeoEntity be drawn with the shared effectmob geometry, the
 * effect_mob texture and the item animation file, whatever its concrete type.
 */
package com.norvador.mhc.entity.Obj.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class VineModel<T extends Entity & GeoEntity> extends DefaultedEntityGeoModel<T> {
	public VineModel() {
		// The "nomodel" location passed here is not read by the three overridden lookups below.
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
	public ResourceLocation getAnimationResource(T object) {
		return new ResourceLocation("mhc", "animations/item.animation.json");
	}
}
