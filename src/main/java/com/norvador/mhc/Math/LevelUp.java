/*
 * Grants experience to a player and turns it into levels capped at 8. Points are added one at a
 * time against a threshold of 300 times the current level. When at least one level is gained, it
 * sends notices, raises the f_22276_ attribute once and grants Deku stock skills by level. It then
 * plays a sound and checks rank achievements before syncing the player's capability.
 */
package com.norvador.mhc.Math;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.config.JJKKCommonConfigs;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class LevelUp {
	public static void levelup(LivingEntity player,float exp) {
		if(player instanceof Player pl) {
			pl.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.gave_exp").getString()+(int)exp));
			IEntityData prop = CapabilityRegistry.get(player);
		if(prop.getLevel() < 8) {
			int note = MaxSkills.getMaxSkills(player);
			int level= prop.getLevel();
			int alterJp = 0;
			int maxJp = 0;
			int levelalter = 0;
			// Runs exp times the EXP config value, rounded up for fractions (2.5 gives 3 points),
			// and stops early at level 8. From level 1 with 280 exp, 30 points reach 300, reset to
			// 0 at level 2 and leave 10.
			for(int i = 0;i < exp*(double)JJKKCommonConfigs.EXP.get() && prop.getLevel() < 8;i++) {
				prop.alterExp(1);
				if(prop.getExp() >= 300 * prop.getLevel()) {
					prop.setExp(0);
					prop.alterLevel(1);
					maxJp = maxJp + alterJp;
					levelalter++;
				}
			}
			// Rewards below apply once per call, however many levels were gained; the f_22276_
			// attribute rises by health on its m_22115_ value.
			if(level < prop.getLevel()) {
				if(MaxSkills.getMaxSkills(player)> note)player.m_213846_(Component.m_237113_(Component.m_237115_("mhc.chat.message.new_note").getString()));
				float health = 2.5F;
				// sessei doubles the bonus to 5.
				if(SkillMath.isSkillStock(player,"sessei")) {
					health *= 2;
				}
				if(SkillMath.isSkillStock(player, "deku")){
					Deku(player);
				}
				player.m_21051_(Attributes.f_22276_).m_22100_((player.m_21051_(Attributes.f_22276_).m_22115_() + health));
				pl.m_5661_(Component.m_237115_(level+Component.m_237115_("mhc.chat.message.level_up").getString()+prop.getLevel()),false);
				player.m_9236_().m_5594_(null, BlockPos.m_274561_(player.m_20185_(),player.m_20186_(),player.m_20189_()), SoundEvents.f_12275_, SoundSource.PLAYERS, 1, 1);
				Achivements.RankAchivements(pl);
			}
			// Synced whenever the player started below level 8, even without a level-up.
			CapabilityRegistry.EventHandler.syncPlayerCap(pl);
		}
		}
	}
	/**
	 * Grants are cumulative by level and skip skills already stocked: at level 7, banjo, shimura,
	 * en and bruce are all held.
	 */
	public static void Deku(LivingEntity player) {
		IEntityData prop = CapabilityRegistry.get(player);
		if(prop.getLevel() >= 5) {
			if(!AllForOne.isStock(player, "banjo"))AllForOne.setAllForOne(player, "banjo", 1);
		}
		if(prop.getLevel() >= 6) {
			if(!AllForOne.isStock(player, "shimura"))AllForOne.setAllForOne(player, "shimura", 1);
			if(!AllForOne.isStock(player, "shinomori")) {}
		}
		if(prop.getLevel() >= 7) {
			if(!AllForOne.isStock(player, "en"))AllForOne.setAllForOne(player, "en", 1);
			if(!AllForOne.isStock(player, "bruce"))AllForOne.setAllForOne(player, "bruce", 1);
		}
	}

}
