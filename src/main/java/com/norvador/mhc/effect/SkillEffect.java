/*
 * Runs an entity's current skill while this effect lasts. m_6385_ first takes back any stored
 * "Speed" bonus, marks the "skill" flag active, and resets the cnt1 to cnt3 counters and DONTPush.
 * m_6742_ then runs KoseiSkills.Skill each call with the skill name held in the entity's
 * IEntityData. m_6386_ calls SkillMath.EndSkill and sends a SyncRefreshDimensionsPacket.
 */
package com.norvador.mhc.effect;

import com.norvador.mhc.Ability.KoseiSkills;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.init.Helper;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SyncRefreshDimensionsPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public class SkillEffect extends MobEffect {
	public SkillEffect() {
		super(MobEffectCategory.NEUTRAL, Helper.hexToRGB("#000000").getRGB());
	}

	@Override
	public void m_6385_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6385_(player, manager, amprifier);
		IEntityData prop = CapabilityRegistry.get(player);
		// Only a Player with a positive stored "Speed" enters this block, so other entities keep
		// their f_22279_ attribute as it is.
		if (player instanceof Player pl && player.getPersistentData().m_128457_("Speed") > 0.0f) {
			if(SkillMath.getSkill(player).equals("chimera")){
				Ani.Animation(pl, "animation.mhc.idle2");
			}
			// Subtracts the stored amount from the m_21172_ value and then zeroes "Speed", so a
			// second call does not subtract it again; for example, a value of 0.3 with Speed 0.2
			// passes 0.1 to m_22100_ and leaves Speed at 0.
			player.m_21051_(Attributes.f_22279_)
					.m_22100_(player.m_21172_(Attributes.f_22279_) - player.getPersistentData().m_128457_("Speed"));
			player.getPersistentData().m_128350_("Speed", 0.0f);
		}
		SkillMath.setSkillActive(player, "skill", true);

		// Each time this runs, any reader of these keys sees zero counts and DONTPush false.
		player.getPersistentData().m_128405_("cnt1", 0);
		player.getPersistentData().m_128347_("cnt2", 0);
		player.getPersistentData().m_128347_("cnt3", 0);
		player.getPersistentData().m_128379_("DONTPush", false);

		if(prop.getNowSkill().isEmpty()) {
			player.m_21195_(ModEffects.START);
		}
	}

	@Override
	public void m_6742_(LivingEntity player, int amplifier) {
		super.m_6742_(player, amplifier);
		IEntityData prop = CapabilityRegistry.get(player);
		player.m_9236_();
		// The skill call and the capability sync run only when the level's f_46443_ flag is false;
		// otherwise this method does nothing beyond super.
		if (!player.m_9236_().f_46443_){
			KoseiSkills.Skill(player, player.m_9236_(), prop.getNowSkill());
			if(player instanceof Player _player) {
				// The sync comes after KoseiSkills.Skill, so any capability changes that call
				// makes are sent at once.
				CapabilityRegistry.EventHandler.syncPlayerCap(_player);
			}
		}
	}

	@Override
	public void m_6386_(LivingEntity player, AttributeMap manager, int amprifier) {
		super.m_6386_(player, manager, amprifier);
		if(!player.m_9236_().f_46443_){
			SkillMath.EndSkill(player);
		}
		// Unlike EndSkill, the packet is sent to any Player whatever the f_46443_ flag is.
		if (player instanceof Player pl) {
			WyNetwork.sendTo(new SyncRefreshDimensionsPacket(), pl);
		}
	}

	public boolean m_6584_(int Duration, int Amplifier) {
		return true;
	}

	public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
		consumer.accept(new IClientMobEffectExtensions() {
			// All three hooks return false, so the effect is hidden from both the inventory and
			// the GUI.
			public boolean isVisibleInInventory(MobEffectInstance effect) {
				return false;
			}

			public boolean renderInventoryText(MobEffectInstance instance, EffectRenderingInventoryScreen<?> screen,
											   GuiGraphics gui , int x, int y, int blitOffset) {
				return false;
			}

			public boolean isVisibleInGui(MobEffectInstance effect) {
				return false;
			}
		});
	}
}
