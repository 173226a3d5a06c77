/*
 * Supplies GeckoLib resources for Ab_DarkBall, returning fixed paths to its own geometry, entity
 * texture and animation file whatever the instance. The base path passed to the superclass is not
 * used by any of these three overridden getters.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_DarkBall;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Ab_DarkBallModel extends DefaultedEntityGeoModel<Ab_DarkBall> {
	
	public Ab_DarkBallModel() {
		super(new ResourceLocation("mhc", "ab_ammo"));
	}


	@Override
	public ResourceLocation getModelResource(Ab_DarkBall object) {
		return new ResourceLocation("mhc", "geo/dark_ball.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(Ab_DarkBall object) {
		return new ResourceLocation("mhc", "textures/entity/dark_ball.png");
	}


	@Override
	public ResourceLocation getAnimationResource(Ab_DarkBall animatable) {
		return new ResourceLocation("mhc", "animations/dark_ball.animation.json");
	}
}
