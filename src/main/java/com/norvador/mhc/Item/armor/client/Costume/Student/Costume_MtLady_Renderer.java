/*
 * Armor renderer for Costume_MtLady that draws each worn piece with its own new
 * Costume_MtLady_Model, so it uses that model's fixed files.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_MtLady;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_MtLady_Renderer extends GeoArmorRenderer<Costume_MtLady>
{
	public Costume_MtLady_Renderer()
	{
		super(new Costume_MtLady_Model());
	}

}
