/*
 * Supplies fixed geometry, texture and animation files for any type that is both an
 * Ab_TargetElectric and a GeoEntity, so all such subclasses share the same three files.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_TargetElectric;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class TargetElectricModel<T extends Ab_TargetElectric & GeoEntity> extends DefaultedEntityGeoModel<T> {
	public TargetElectricModel() {
		// Each of the three getters below returns its own fixed path, not one built from the
		// "himejima_nichirinto" location passed here.
		super(new ResourceLocation("mhc", "himejima_nichirinto"));
	}

	@Override
	public ResourceLocation getModelResource(T object) {
		return new ResourceLocation("mhc", "geo/target_electric.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(T object) {
		return new ResourceLocation("mhc", "textures/entity/target_electric.png");
	}

	@Override
	public ResourceLocation getAnimationResource(T object) {
		return new ResourceLocation("mhc", "animations/item.animation.json");
	}
}
