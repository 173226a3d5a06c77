/*
 * GeckoLib model for Costume_MtLady pieces that gives every instance the same geometry file, the
 * mtlady texture and the item animation file shared with other costumes.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_MtLady;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class Costume_MtLady_Model extends DefaultedEntityGeoModel<Costume_MtLady>
{
	public Costume_MtLady_Model()
	{
		super(new ResourceLocation("mhc", "clothes_choso"));
	}
	/**
	 * All three overrides ignore their argument and return fixed paths, so the name passed to the
	 * constructor does not pick these files.
	 */
	@Override
	public ResourceLocation getModelResource(Costume_MtLady object)
	{
		return new ResourceLocation("mhc", "geo/costume_mtlady.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(Costume_MtLady object)
	{
		return new ResourceLocation("mhc", "textures/pro/mtlady.png");
	}

	@Override
	public ResourceLocation getAnimationResource(Costume_MtLady animatable)
	{
		return new ResourceLocation("mhc", "animations/item.animation.json");
	}
}
