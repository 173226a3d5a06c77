/*
 * Runs a "hero" mode effect whose work happens only when the level's f_46443_ flag is false.
 * m_6385_ marks "hero" active and, for endeavor, plays FIRE at volume 1. While the effect holds,
 * m_6742_ gives gangorca two short effects and plays the sniper animation for nagant skills when
 * the conditions below hold. m_6386_ calls SkillMath.Disable and LetGo and then clears "hero".
 * m_6584_ returns true for any input, and the client extension hides the effect in the inventory
 * and the GUI.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class HeroModeEffect extends MobEffect {
	public HeroModeEffect() {
		super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
	}

	public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6385_(player, manager, amprifier);
		if (!player.m_9236_().f_46443_){
			SkillMath.setSkillActive(player,"hero",true);
			if (SkillMath.getSkill(player).equals("endeavor")){
				player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.FIRE.get(), SoundSource.PLAYERS, 1, player.m_9236_().f_46441_.m_188501_() * 2);
			}
		}
	}
	public void m_6742_(LivingEntity player, int amplifier) {
		super.m_6742_(player, amplifier);
		IEntityData prop = CapabilityRegistry.get(player);
		Level world = player.m_9236_();
		if (!world.f_46443_) {
			String nowskill = SkillMath.getSkill(player);
			if (nowskill.equals("gangorca")) {
				// Both instances last 5 at amplifier 1 regardless of this effect's amplifier, so
				// they lapse soon after this method stops re-adding them.
				player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 5, 1, false, false));
				player.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 5, 1, false, false));
			}
			// contains is used rather than equals, so any skill name with "nagant" in it
			// qualifies.
			if (nowskill.contains("nagant")) {
				// The animation plays when "scope" is active and m_6047_ is true, or when
				// getNowSkill is nagant_1 or nagant_villain_1. The Player test comes last and
				// binds pl.
				if ((
						((SkillMath.isSkillActive(player, "scope") && player.m_6047_()) || prop.getNowSkill().equals("nagant_1") || prop.getNowSkill().equals("nagant_villain_1")) && player instanceof Player pl
				)) {
					Ani.Animation(pl, "animation.mhc.sniper");
				}
			}
		}
	}
	public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6386_(player, manager, amprifier);
		CapabilityRegistry.get(player);
		if (!player.m_9236_().f_46443_) {
			// Disable and LetGo run before "hero" is cleared below, and both sit behind the same
			// f_46443_ check.
			SkillMath.Disable(player);
			// The mouse's release is no longer sent, so what its press began ends here.
			SkillMath.LetGo(player);
		}
		if (!player.m_9236_().f_46443_){
			SkillMath.setSkillActive(player,"hero",false);
		}
	}

	/**
	 * Returns true for every duration and amplifier.
	 */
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
			public boolean renderInventoryText(MobEffectInstance instance, EffectRenderingInventoryScreen<?> screen, GuiGraphics guiGraphics, int x, int y, int blitOffset) {
				return false;
			}

			@Override
			public boolean isVisibleInGui(MobEffectInstance effect) {
				return false;
			}
		});
	}
}
