/*
 * Gives GeckoLib fixed geometry, texture and animation files for every Tatsumaki and replaces the
 * render type used to draw it.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Tatsumaki;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class TatsumakiModel extends DefaultedEntityGeoModel<Tatsumaki> {
	public TatsumakiModel() {
		// The base class gets a single-argument location, but all three file lookups below are
		// overridden, so they ignore it.
		super(new ResourceLocation("mhc"));
	}

	@Override
	public ResourceLocation getModelResource(Tatsumaki object) {
		return new ResourceLocation("mhc", "geo/tatsumaki.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(Tatsumaki object) {
		return new ResourceLocation("mhc", "textures/entity/tatsumaki.png");
	}

	@Override
	public ResourceLocation getAnimationResource(Tatsumaki animatable) {
		return new ResourceLocation("mhc", "animations/tatsumaki.animation.json");
	}
	/**
	 * Returns the type RenderType.m_110473_ builds from the texture GeckoLib passes in, in place
	 * of the base model's default render type.
	 */
	@Override
	public RenderType getRenderType(Tatsumaki animatable, ResourceLocation texture) {
		return RenderType.m_110473_(texture);
	}
}
