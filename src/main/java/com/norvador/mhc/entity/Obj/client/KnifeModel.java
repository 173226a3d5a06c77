/*
 * Maps every Ab_Knife entity to one fixed GeckoLib geometry, texture and animation file in the mhc
 * namespace, whichever instance is asked.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Knife;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class KnifeModel extends DefaultedEntityGeoModel<Ab_Knife> {
    public KnifeModel() {
        // The "nail" id only seeds default paths, and all three overrides below replace them, so
        // it does not decide which files load.
        super(new ResourceLocation("mhc", "nail"));
    }

    @Override
    public ResourceLocation getModelResource(Ab_Knife object) {
        return new ResourceLocation("mhc", "geo/knife.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Ab_Knife object) {
        return new ResourceLocation("mhc", "textures/item/knife.png");
    }

	@Override
	public ResourceLocation getAnimationResource(Ab_Knife animatable) {
        return new ResourceLocation("mhc", "animations/knife.animation.json");
	}
}
