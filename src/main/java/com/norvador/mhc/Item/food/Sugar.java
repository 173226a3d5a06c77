/*
 * Animated sugar item whose only behaviour is the food built in its constructor, drawn through
 * SugarRenderer.
 */
package com.norvador.mhc.Item.food;

import com.norvador.mhc.Item.Animated_Item;
import com.norvador.mhc.Item.food.client.SugarRenderer;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

/**
 * Sugar, eaten quickly and even when full; it gives 10 seconds of speed.
 */
public class Sugar extends Animated_Item {
	public Sugar() {
		// The speed effect runs 200 ticks, which is 10 seconds at 20 ticks a second, at amplifier
		// 0. The chance of 1.0f means every eating applies it.
		super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1f).m_38766_().m_38765_().m_38762_(new MobEffectInstance(MobEffects.f_19596_, 200, 0), 1.0f).m_38767_()), () -> SugarRenderer::new);
	}
}
