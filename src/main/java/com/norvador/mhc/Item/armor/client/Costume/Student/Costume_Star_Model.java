/*
 * GeckoLib model for Costume_Star pieces that gives every instance the same geometry file, the
 * star texture and the shared item animation file.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Star;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_Star_Model extends DefaultedEntityGeoModel<Costume_Star>
{
	public Costume_Star_Model()
	{
		super(new ResourceLocation("mhc", "clothes_choso"));
	}
	/**
	 * These overrides ignore their argument and return fixed paths, so the constructor's base name
	 * does not choose these three files.
	 */
	@Override
	public ResourceLocation getModelResource(Costume_Star object)
	{
		return new ResourceLocation("mhc", "geo/costume_star.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(Costume_Star object)
	{
		return new ResourceLocation("mhc", "textures/pro/star.png");
	}

	@Override
	public ResourceLocation getAnimationResource(Costume_Star animatable)
	{
		return new ResourceLocation("mhc", "animations/item.animation.json");
	}
}
