/*
 * Maps every Ab_Syringe to fixed geometry, texture and animation files; the texture comes from the
 * item texture folder and the animation from a knife file.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Syringe;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class SyringeModel extends DefaultedEntityGeoModel<Ab_Syringe> {
	public SyringeModel() {
		// The "nail" location given to the base class is bypassed by all three overrides below.
		super(new ResourceLocation("mhc", "nail"));
	}

	@Override
	public ResourceLocation getModelResource(Ab_Syringe object) {
		return new ResourceLocation("mhc", "geo/syringe.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(Ab_Syringe object) {
		return new ResourceLocation("mhc", "textures/item/syringe.png");
	}

	@Override
	public ResourceLocation getAnimationResource(Ab_Syringe animatable) {
		return new ResourceLocation("mhc", "animations/knife.animation.json");
	}
}
