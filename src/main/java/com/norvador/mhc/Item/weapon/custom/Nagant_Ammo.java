package com.norvador.mhc.Item.weapon.custom;

import com.norvador.mhc.Item.Animated_Item;
import com.norvador.mhc.Item.weapon.client.Nagant_AmmoRenderer;

import net.minecraft.world.item.Item;

/**
 * Rifle round handed out by the nagant skill; the stack's "AmmoType" tag picks the shot.
 */
public class Nagant_Ammo extends Animated_Item {
	public Nagant_Ammo() {
		super(new Item.Properties(), () -> Nagant_AmmoRenderer::new);
	}
}
