/*
 * Supplies GeckoLib resources for Ab_Grenade, returning fixed paths to its own geometry, an
 * item-folder texture and its own animation file whatever the instance. The base path passed to
 * the superclass is not used by any of these three overridden getters.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Grenade;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Ab_GrenadeModel extends DefaultedEntityGeoModel<Ab_Grenade> {
	
	public Ab_GrenadeModel() {
		super(new ResourceLocation("mhc", "ab_ammo"));
	}


	@Override
	public ResourceLocation getModelResource(Ab_Grenade object) {
		return new ResourceLocation("mhc", "geo/grenade.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(Ab_Grenade object) {
		return new ResourceLocation("mhc", "textures/item/grenade.png");
	}


	@Override
	public ResourceLocation getAnimationResource(Ab_Grenade animatable) {
		return new ResourceLocation("mhc", "animations/grenade.animation.json");
	}
}
