/*
 * Keeps the "henshin" skill flag active for the lifetime of this effect and marks its start and
 * its end with a burst of grey MadParticleOptions particles. m_6385_ sets the flag when f_46443_
 * is false and sends the burst on a ServerLevel. m_6386_ clears the flag and sends the same burst,
 * but only on a ServerLevel. Unlike SkillEffect, SlowEffect and WaitEffect, the client hooks
 * return true, so the effect stays visible.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

import org.joml.Vector3f;

public class TransFormEffect extends MobEffect {
	public TransFormEffect() {
		super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
	}

	@Override
	public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6385_(player, manager, amprifier);
		if(!player.m_9236_().f_46443_) {
			CapabilityRegistry.get(player);
			SkillMath.setSkillActive(player, "henshin", true);
		}

		Level level = player.m_9236_();
		if (level instanceof ServerLevel serverLevel) {
			List<ServerPlayer> players = serverLevel.m_6907_();
			// Each player in the level is sent its own burst through m_8624_.
			for (ServerPlayer serverPlayer : players) {
				// The 20 particles are centred at m_20186_ plus half of m_20206_; for example, an
				// entity at y 64 with m_20206_ 1.8 centres them at 64.9. The spread is 0.2 times
				// the receiving player's own m_20205_ and m_20206_, so a viewer of 0.6 by 1.8 gets
				// 0.12, 0.36 and 0.12, with a speed of 0.0.
				serverLevel.m_8624_(serverPlayer,
						new MadParticleOptions(new Vector3f(0.8f,0.8f,0.8f), 1.0f,2.0f),
						true,
						player.m_20185_(),
						player.m_20186_() + player.m_20206_() / 2,
						player.m_20189_(),
						20,serverPlayer.m_20205_() * 0.2,
						serverPlayer.m_20206_() * 0.2,
						serverPlayer.m_20205_() * 0.2,
						0.0
				);
			}
		}
	}

	@Override
	public void m_6742_(LivingEntity player, int amplifier) {
		super.m_6742_(player, amplifier);
	}

	@Override
	public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6386_(player, manager, amprifier);
		Level level = player.m_9236_();
		if (level instanceof ServerLevel serverLevel) {
			// Here the flag is cleared under the ServerLevel test, not under the f_46443_ check
			// used when it is set.
			SkillMath.setSkillActive(player, "henshin", false);
			List<ServerPlayer> players = serverLevel.m_6907_();
			for (ServerPlayer serverPlayer : players) {
				serverLevel.m_8624_(serverPlayer,
						new MadParticleOptions(new Vector3f(0.8f,0.8f,0.8f), 1.0f,2.0f),
						true,
						player.m_20185_(),
						player.m_20186_() + player.m_20206_() / 2,
						player.m_20189_(),
						20,serverPlayer.m_20205_() * 0.2,
						serverPlayer.m_20206_() * 0.2,
						serverPlayer.m_20205_() * 0.2,
						0.0
				);
			}
		}
	}

	public boolean m_6584_(int Duration, int Amplifier) {
		return true;
	}

	public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
		consumer.accept(new IClientMobEffectExtensions() {
			public boolean isVisibleInInventory(MobEffectInstance effect) {
				return true;
			}

			public boolean renderInventoryText(MobEffectInstance instance, EffectRenderingInventoryScreen<?> screen, GuiGraphics gui , int x, int y, int blitOffset) {
				return true;
			}

			public boolean isVisibleInGui(MobEffectInstance effect) {
				return true;
			}
		});
	}
}
