/*
 * Supplies GeckoLib resources for Ab_Ammo, returning fixed model, texture and animation paths
 * whatever the instance. The three getters do not use the base path handed to the superclass, and
 * the animation file is the shared item.animation.json.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Ammo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Ab_AmmoModel extends DefaultedEntityGeoModel<Ab_Ammo> {
	
	public Ab_AmmoModel() {
		super(new ResourceLocation("mhc", "ab_ammo"));
	}


	@Override
	public ResourceLocation getModelResource(Ab_Ammo object) {
		return new ResourceLocation("mhc", "geo/ammo.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(Ab_Ammo object) {
		return new ResourceLocation("mhc", "textures/item/ammo.png");
	}


	@Override
	public ResourceLocation getAnimationResource(Ab_Ammo animatable) {
		return new ResourceLocation("mhc", "animations/item.animation.json");
	}
}
