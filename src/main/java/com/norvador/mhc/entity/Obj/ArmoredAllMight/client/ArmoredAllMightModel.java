package com.norvador.mhc.entity.Obj.ArmoredAllMight.client;

import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.entity.Obj.ArmoredAllMight.Ab_Pinky;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

/**
 * Shared model for ArmoredAllMight projectiles. Ab_Pinky gets the pinky cube model and texture.
 * Every other type falls back to the effect mob assets.
 */
public class ArmoredAllMightModel<T extends ModProjectile & GeoEntity> extends
		DefaultedEntityGeoModel<T> {

	// Placeholder asset path; the resource getters below choose the actual files
	public ArmoredAllMightModel() {
		super(new ResourceLocation("mhc", "nomodel"));
	}

	@Override
	public ResourceLocation getModelResource(T object) {
		if(object instanceof Ab_Pinky) {
			// Now graphics of pinky cube is shown.
			return new ResourceLocation("mhc", "geo/pinky.geo.json");
		}

		return new ResourceLocation("mhc", "geo/effectmob.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(T object) {
		if(object instanceof Ab_Pinky) {
			// Now graphics of pinky cube is shown.
			return new ResourceLocation("mhc", "textures/entity/pinky.png");
		}
		return new ResourceLocation("mhc", "textures/entity/effect_mob.png");
	}


	/**
	 * Every type shares the one item animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(T object) {
		return new ResourceLocation("mhc", "animations/item.animation.json");
	}
}
