package com.norvador.mhc.Item.weapon.custom;

import com.norvador.mhc.Item.Animated_Item;
import com.norvador.mhc.Item.weapon.client.RevolverRenderer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Single revolver. Its "Ammo" tag holds the loaded rounds; the skill keys fire and reload it through Taijutsu.
 */
public class Revolver extends Animated_Item {
	public Revolver() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), () -> RevolverRenderer::new);
	}
}
