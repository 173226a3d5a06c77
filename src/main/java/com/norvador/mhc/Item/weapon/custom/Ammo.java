package com.norvador.mhc.Item.weapon.custom;

import com.norvador.mhc.Item.Animated_Item;
import com.norvador.mhc.Item.weapon.client.AmmoRenderer;

import net.minecraft.world.item.Item;

/**
 * Revolver round; Taijutsu counts and spends these from the inventory when the revolver reloads.
 */
public class Ammo extends Animated_Item {
	public Ammo() {
		super(new Item.Properties(), () -> AmmoRenderer::new);
	}
}
