/*
 * Animated item with no behaviour of its own: it is built with its properties and drawn through
 * HyperDensitySealsRenderer.
 */
package com.norvador.mhc.Item.weapon.custom;

import com.norvador.mhc.Item.Animated_Item;
import com.norvador.mhc.Item.weapon.client.HyperDensitySealsRenderer;

import net.minecraft.world.item.Item;

/**
 * Hyper density seal item.
 */
public class Hyper_Density_Seals extends Animated_Item {
	public Hyper_Density_Seals() {
		super(new Item.Properties().m_41487_(16), () -> HyperDensitySealsRenderer::new);
	}
}
