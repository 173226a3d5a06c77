package com.norvador.mhc.Item.food;

import com.norvador.mhc.Item.Animated_Item;
import com.norvador.mhc.Item.food.client.ClamRenderer;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

/**
 * Raw clam; eating it (or a dish made from it) lets saigen manifest the clam.
 */
public class Clam extends Animated_Item {
	public Clam() {
		super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3f).m_38767_()), () -> ClamRenderer::new);
	}
}
