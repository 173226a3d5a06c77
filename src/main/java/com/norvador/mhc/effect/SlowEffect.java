/*
 * Keeps the vanilla effects f_19597_ and f_19613_ on an entity while this effect is present, each
 * at this effect's own amplifier. m_6742_ does all of the work, and the add and remove methods
 * only call super. The client hooks hide the effect from the inventory and the GUI.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.init.Helper;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class SlowEffect extends MobEffect {
	public SlowEffect() {
		super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
	}

	@Override
	public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6385_(player, manager, amprifier);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		super.m_6742_(entity, amplifier);
		// Each instance lasts only 2 ticks and has its ambient and visible flags set to false. The
		// pair therefore ends soon after this effect stops applying them again, and it shows no
		// particles of its own.
		entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, amplifier, false, false));
		entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, amplifier, false, false));
	}

	@Override
	public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6386_(player, manager, amprifier);
	}

	public boolean m_6584_(int Duration, int Amplifier) {
		return true;
	}

	@Override
	public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
		consumer.accept(new IClientMobEffectExtensions() {
			@Override
			public boolean isVisibleInInventory(MobEffectInstance effect) {
				return false;
			}

			@Override
			public boolean renderInventoryText(MobEffectInstance instance, EffectRenderingInventoryScreen<?> screen,
											   GuiGraphics gui , int x, int y, int blitOffset) {
				return false;
			}

			@Override
			public boolean isVisibleInGui(MobEffectInstance effect) {
				return false;
			}
		});
	}
}
