package com.norvador.mhc.Item.weapon.custom;

import com.norvador.mhc.Item.Animated_Item;
import com.norvador.mhc.Item.weapon.client.CrystalRenderer;

import net.minecraft.world.item.Item;

/**
 * Crystal the hassaikai skill puts in an empty main hand; held, it strengthens punches.
 */
public class Crystal extends Animated_Item {
	public Crystal() {
		super(new Item.Properties().m_41487_(1), () -> CrystalRenderer::new);
	}
}
