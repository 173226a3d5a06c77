/*
 * Supplies GeckoLib with fixed geometry, texture and animation files in the mhc namespace,
 * returning the same three paths for every Ab_Rock_Spear instance.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Rock_Spear;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class RockSpearModel extends DefaultedEntityGeoModel<Ab_Rock_Spear> {
	public RockSpearModel() {
		// The "ab_ammo" location given to the base class is not used by the three lookups below,
		// since each one is overridden.
		super(new ResourceLocation("mhc", "ab_ammo"));
	}

	@Override
	public ResourceLocation getModelResource(Ab_Rock_Spear object) {
		return new ResourceLocation("mhc", "geo/rock_spear.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(Ab_Rock_Spear object) {
		return new ResourceLocation("mhc", "textures/entity/neworder_earth.png");
	}

	@Override
	public ResourceLocation getAnimationResource(Ab_Rock_Spear animatable) {
		return new ResourceLocation("mhc", "animations/item.animation.json");
	}
}
