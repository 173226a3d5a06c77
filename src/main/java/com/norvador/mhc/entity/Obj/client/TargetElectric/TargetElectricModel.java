/*
 * GeckoLib model for Ab_Ammo whose three resource getters return fixed mhc locations whatever
 * instance is passed, so the ab_ammo location given to the super constructor does not decide the
 * geometry, texture or animation file.
 */
package com.norvador.mhc.entity.Obj.client.TargetElectric;

import com.norvador.mhc.entity.Obj.Ab_Ammo;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class TargetElectricModel extends DefaultedEntityGeoModel<Ab_Ammo> {
	public TargetElectricModel() {
		super(new ResourceLocation("mhc", "ab_ammo"));
	}

	@Override
	// モデルのファイルの場所を返す
	public ResourceLocation getModelResource(Ab_Ammo object) {
		return new ResourceLocation("mhc", "geo/target_electric.geo.json");
	}

	@Override
	// テクスチャの場所を返す
	public ResourceLocation getTextureResource(Ab_Ammo object) {
		return new ResourceLocation("mhc", "textures/item/target_electric.png");
	}

	@Override
	// アニメーションファイルの場所を返す
	public ResourceLocation getAnimationResource(Ab_Ammo animatable) {
		// A shared item animation file, not one named after target_electric.
		return new ResourceLocation("mhc", "animations/item.animation.json");
	}

}
