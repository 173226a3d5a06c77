/*
 * Points GeckoLib at fixed geometry, texture and animation files for every Rock_Spike; unlike some
 * sibling models, the animation file is specific to this entity.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Rock_Spike;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Rock_SpikeModel extends DefaultedEntityGeoModel<Rock_Spike> {
	public Rock_SpikeModel() {
		// None of the three getters below reads the "fallingentity" location, because each returns
		// its own fixed path.
		super(new ResourceLocation("mhc", "fallingentity"));
	}

	@Override
	public ResourceLocation getModelResource(Rock_Spike object) {
		return new ResourceLocation("mhc", "geo/rock_spike.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(Rock_Spike object) {
		return new ResourceLocation("mhc", "textures/entity/rock.png");
	}

	@Override
	public ResourceLocation getAnimationResource(Rock_Spike animatable) {
		return new ResourceLocation("mhc", "animations/rock_spike.animation.json");
	}
}
