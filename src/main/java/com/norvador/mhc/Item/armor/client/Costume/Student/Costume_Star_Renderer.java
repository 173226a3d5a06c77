/*
 * Armor renderer for Costume_Star that draws worn pieces with a new Costume_Star_Model and so uses
 * its fixed files.
 */
package com.norvador.mhc.Item.armor.client.Costume.Student;

import com.norvador.mhc.Item.armor.custom.Costume.Costume_Star;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Costume_Star_Renderer extends GeoArmorRenderer<Costume_Star>
{
	public Costume_Star_Renderer()
	{
		super(new Costume_Star_Model());
	}

}
