/*
 * Returns fixed GeckoLib geometry, texture and animation locations for Ab_Mogi entities in the mhc
 * namespace, ignoring which instance is asked.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Ab_Mogi;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class MogiModel extends DefaultedEntityGeoModel<Ab_Mogi> {
    public MogiModel() {
        // The "nail" id only seeds default paths, and all three overrides below replace them, so
        // it does not choose the files loaded.
        super(new ResourceLocation("mhc", "nail"));
    }

    @Override
    public ResourceLocation getModelResource(Ab_Mogi object) {
        return new ResourceLocation("mhc", "geo/mogimogi.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Ab_Mogi object) {
        return new ResourceLocation("mhc", "textures/entity/mogimogi.png");
    }

	@Override
	public ResourceLocation getAnimationResource(Ab_Mogi animatable) {
        return new ResourceLocation("mhc", "animations/item.animation.json");
	}
}
