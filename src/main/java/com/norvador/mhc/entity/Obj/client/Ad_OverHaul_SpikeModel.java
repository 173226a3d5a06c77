/*
 * Supplies GeckoLib resources for Ab_OverHaul_Spike. Every instance gets the shared effectmob
 * geometry, the air.png texture and item.animation.json, independent of its state. The trail boxes
 * drawn by Ad_OverHaul_SpikeRenderer use a separate rock texture rather than these resources.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_OverHaul_Spike;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Ad_OverHaul_SpikeModel<T extends Ab_OverHaul_Spike & GeoEntity> extends DefaultedEntityGeoModel<T> {

	
	public Ad_OverHaul_SpikeModel() {
		super(new ResourceLocation("mhc"));
	}


	@Override
	public ResourceLocation getModelResource(Ab_OverHaul_Spike object) {
		return new ResourceLocation("mhc", "geo/effectmob.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(Ab_OverHaul_Spike  object) {
		return new ResourceLocation("mhc", "textures/entity/air.png");
	}



	@Override
	public ResourceLocation getAnimationResource(Ab_OverHaul_Spike animatable) {
		return new ResourceLocation("mhc", "animations/item.animation.json");
	}


}
