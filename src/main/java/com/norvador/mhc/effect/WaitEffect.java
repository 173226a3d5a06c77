/*
 * Each m_6742_ call passes m_6080_ to m_5618_. At an amplifier of exactly 200 it also runs
 * SkillMath.Wait, on the side where f_46443_ is false. m_6386_ syncs a player's capability when it
 * runs. The client hooks hide the effect from the inventory and the GUI.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class WaitEffect extends MobEffect {
	public WaitEffect() {
		super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
	}

	private List<BlockPos> posList = new ArrayList<>();

	@Override
	public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6385_(player, manager, amprifier);
	}

	@Override
	public void m_6742_(LivingEntity player, int amplifier) {
		super.m_6742_(player , amplifier);
		CapabilityRegistry.get(player);
		player.m_9236_();
		// This call runs on both sides and at any amplifier, before the amplifier check below.
		player.m_5618_(player.m_6080_());
		// Only an amplifier of exactly 200 triggers SkillMath.Wait; for example, 199 or 201 leaves
		// only the m_5618_ call above.
		if(!player.m_9236_().f_46443_ && amplifier == 200){
			SkillMath.Wait(player);
		}
	}

	@Override
	public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6386_(player, manager, amprifier);
		CapabilityRegistry.get(player);
		// Non-players are skipped because syncPlayerCap takes a Player, and the cast follows the
		// instanceof test.
		if (player instanceof Player) {
			CapabilityRegistry.EventHandler.syncPlayerCap((Player) player);
		}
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
