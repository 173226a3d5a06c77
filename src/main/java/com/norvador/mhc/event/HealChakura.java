/*
 * Runs the per-tick upkeep for the mod's skills and reacts to jumps, falls, knockback and finished
 * item use, all as static Forge event listeners. Most state lives in each entity's persistent NBT
 * and in the IEntityData and IPlayerData capabilities. The server side counts timers down, drains
 * or refills skill stock and re-applies short effects every tick, then syncs player capabilities
 * so clients see the new counts. Eating food sets Saigen food flags through a one-level recipe
 * lookup. Fall and knockback handlers only shrink or cancel the incoming event.
 */
package com.norvador.mhc.event;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Ability.Kosei.Datsugoku.Gashly;
import com.norvador.mhc.Ability.Kosei.Pro.Aizawa;
import com.norvador.mhc.Ability.Kosei.Pro.Ectoplasm;
import com.norvador.mhc.Ability.Kosei.Pro.NewOrder;
import com.norvador.mhc.Ability.Kosei.Rengo.Twice;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Cloud;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.client.MoveInputPacket;
import com.norvador.mhc.network.server.SyncRefreshDimensionsPacket;
import com.norvador.mhc.particle.Flame.FlameParticleOptions;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(modid = "mhc")
public class HealChakura {

	@SubscribeEvent
	public static void LivingTick(LivingEvent.LivingTickEvent event) {
		// Runs once per tick for each living entity on both sides, so every branch that changes
		// state is gated on the server side.
		LivingEntity entity = event.getEntity();
		IEntityData prop = CapabilityRegistry.get(entity);
		if (!entity.m_9236_().m_5776_()) {
			// Step is a double tick counter that only counts down here and stops at zero or below.
			if (entity.getPersistentData().m_128459_("Step") > 0) {
				entity.getPersistentData().m_128347_("Step", entity.getPersistentData().m_128459_("Step") - 1);
			}
			// While Cluster is active, each player in the level is sent one particle inside a box
			// 0.4 of the entity's width and height around its middle, with longDistance set to
			// true.
			if (SkillMath.isSkillActive(entity, "Cluster")) {
				final double range = 0.4;
				if (entity.m_9236_() instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer,
								ParticleTypes.f_175828_,
								true,
								entity.m_20185_(),
								entity.m_20186_() + entity.m_20206_() / 2,
								entity.m_20189_(),
								1,
								entity.m_20205_() * range,
								entity.m_20206_() * range,
								entity.m_20205_() * range,
								0);
					}
				}
			}
			if (entity.getPersistentData().m_128459_("Stun") > 0) {
				// Stun wears off faster at higher level. At level 4 it loses 0.2 per tick, and at
				// level 0 or 1 it loses 0.05. The value can end below zero because it is not
				// clamped.
				double count = 0.05 * Math.max(1, prop.getLevel());
				entity.getPersistentData().m_128347_("Stun", entity.getPersistentData().m_128459_("Stun") - count);
			}
			// The New Order death mark needs a non-empty target name, the NewOrder_Death flag, and
			// the caster not under DISABLE.
			if (!entity.m_21023_(ModEffects.DISABLE) && (entity.getPersistentData().m_128461_("NewOrder_Death_Target").isEmpty() == false) && entity.getPersistentData().m_128471_("NewOrder_Death")) {
				LivingEntity target = NewOrder.findTarget(entity, entity.getPersistentData().m_128461_("NewOrder_Death_Target"));
				if (target != null && target.m_6084_()) {
					IEntityData props = CapabilityRegistry.get(target);
					// The sum x+z stands in for the target's position. If MHC_position was never
					// stored, getDouble reads 0, so the first check compares against zero. Using
					// any skill also triggers the hit.
					if ((target.m_20185_() + target.m_20189_() != target.getPersistentData().m_128459_("MHC_position") || !props.getNowSkill().isEmpty())) {
						// The damage is at least the target's max health and uses the NOGUARD
						// type, and each hit spends one of the caster's skill counts.
						target.m_6469_(SkillMath.source(entity.m_9236_(), MHCDamageTypes.NOGUARD, entity, null), Math.max(1, target.m_21233_()));
						SkillMath.setSkillCount(entity, SkillMath.getSkillCount(entity) - 1);
						if (entity instanceof Player player) {
							CapabilityRegistry.EventHandler.syncPlayerCap(player);
						}

					}
					// The new x+z is stored after the comparison, so next tick checks movement
					// since this tick.
					target.getPersistentData().m_128347_("MHC_position", target.m_20185_() + target.m_20189_());
				}
			}
			// Wearing any one of the three Gigantomachia pieces is enough.
			if (entity.m_6844_(EquipmentSlot.CHEST).m_41720_() == ModItemsClothes.COSTUME_GIGANTOMACHIA_CHEST.get() ||
					entity.m_6844_(EquipmentSlot.LEGS).m_41720_() == ModItemsClothes.COSTUME_GIGANTOMACHIA_LEG.get() ||
					entity.m_6844_(EquipmentSlot.HEAD).m_41720_() == ModItemsClothes.COSTUME_GIGANTOMACHIA_SUNGlASSES.get()) {
				// A 2-tick effect renewed every tick lasts only while the piece stays equipped,
				// and it ends about a tick after it is removed.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 2, 0, false, false));

			}
			// A Twice copy is discarded with a burst of 20 particles as soon as its owner, as
			// resolved by Twice.Alive, is missing or dead.
			if (entity.getPersistentData().m_128471_("Twice")) {
				if (Twice.Alive(entity) == null) {
					entity.m_146870_();
					if (entity.m_9236_() instanceof ServerLevel serverLevel) {
						List<ServerPlayer> players = serverLevel.m_6907_();
						for (ServerPlayer serverPlayer : players) {
							serverLevel.m_8624_(serverPlayer,
									new MadParticleOptions(new Vector3f(0.396f, 0.263f, 0.129f), 1.0f, 2.0f),
									true,
									entity.m_20185_(),
									entity.m_20186_() + entity.m_20206_() / 2,
									entity.m_20189_(),
									20,
									serverPlayer.m_20205_() * 0.2,
									serverPlayer.m_20206_() * 0.2,
									serverPlayer.m_20205_() * 0.2,
									0);
						}
					}
				}
				else if (!Twice.Alive(entity).m_6084_()) {
					entity.m_146870_();
					if (entity.m_9236_() instanceof ServerLevel serverLevel) {
						List<ServerPlayer> players = serverLevel.m_6907_();
						for (ServerPlayer serverPlayer : players) {
							serverLevel.m_8624_(serverPlayer,
									new MadParticleOptions(new Vector3f(0.396f, 0.263f, 0.129f), 1.0f, 2.0f),
									true,
									entity.m_20185_(),
									entity.m_20186_() + entity.m_20206_() / 2,
									entity.m_20189_(),
									20,
									serverPlayer.m_20205_() * 0.2,
									serverPlayer.m_20206_() * 0.2,
									serverPlayer.m_20205_() * 0.2,
									0);
						}
					}
				}
			}
			// Ectoplasm clones are removed through Ectoplasm.Remove under the same rule as Twice
			// copies: the owner is missing or dead.
			if (entity.getPersistentData().m_128471_("Ectoplasm")) {
				if (Ectoplasm.Alive(entity) == null) {
					Ectoplasm.Remove(entity);
				}
				else if (!Ectoplasm.Alive(entity).m_6084_()) {
					Ectoplasm.Remove(entity);
				}
			}

		}
		// From here on only players and MHCEntity instances are handled, still on the server only.
		if (!entity.m_9236_().m_5776_() && (entity instanceof MHCEntity || entity instanceof Player)) {
			if (entity instanceof Player player) {
				// A dimension-refresh packet goes to the player on every tick.
				WyNetwork.sendTo(new SyncRefreshDimensionsPacket(), player);
			}
			if (prop.getSaigen().equals("octopus_mirage")) {
				// The 3-tick SUPER_INVISIBLE is renewed each tick while the octopus_mirage Saigen
				// is active, so it fades within a few ticks after that changes.
				entity.m_7292_(new MobEffectInstance(ModEffects.SUPER_INVISIBLE, 3, 0, false, false));
			}
			if (entity.getPersistentData().m_128451_("MHC_ComboCoolDown") > 0) {
				entity.getPersistentData().m_128405_("MHC_ComboCoolDown", entity.getPersistentData().m_128451_("MHC_ComboCoolDown") - 1);
			}
			// Touching the ground clears the combo cooldown at once, after the normal decrement
			// above.
			if (entity.m_20096_()) {
				entity.getPersistentData().m_128405_("MHC_ComboCoolDown", 0);
			}
			// MHC_ComboCount is the window left to chain hits, and once it reaches zero the combo
			// stage MHC_Combo resets to 0 on every tick.
			if (entity.getPersistentData().m_128451_("MHC_ComboCount") > 0) {
				entity.getPersistentData().m_128405_("MHC_ComboCount", entity.getPersistentData().m_128451_("MHC_ComboCount") - 1);
			}
			else {
				entity.getPersistentData().m_128405_("MHC_Combo", 0);
			}
			// guard_cnt counts consecutive sneaking ticks and drops to 0 the first tick the entity
			// is not sneaking. The Jump handler reads it.
			if (entity.m_6144_()) {
				entity.getPersistentData().m_128405_("guard_cnt", entity.getPersistentData().m_128451_("guard_cnt") + 1);
			}
			else {
				entity.getPersistentData().m_128405_("guard_cnt", 0);
			}
			String Skill = SkillMath.getSkill(entity);
			// MHCEntity mobs keep their current skill on the entity itself, and players keep it in
			// the capability.
			String nowSkill = entity instanceof MHCEntity mhc ? mhc.getSkill() : prop.getNowSkill();
			//拳力チャージ
			if (Skill.equals("rappa")) {
				// The rappa count is a decaying combo window, and Rappa_Combo resets to 0.0 on
				// every tick once it is empty.
				if (SkillMath.getSkillCount(entity, "rappa") > 0) {
					SkillMath.setSkillCount(entity, "rappa", SkillMath.getSkillCount(entity, "rappa") - 1);
				}
				else {
					entity.getPersistentData().m_128347_("Rappa_Combo", 0.0);
				}
			}

			//****スキルストック対策****
			//ミリオ
			if (SkillMath.isSkillStock(entity, "mirio")) {
				// The mirio count is held at 20 while sneaking, or while in mirio_1, mirio_3 or
				// mirio_4 (with cnt1 at least 2) and either having START or being an MHCEntity.
				if (entity.m_6144_() || ((nowSkill.equals("mirio_1") || (nowSkill.equals("mirio_4") && entity.getPersistentData().m_128451_("cnt1") >= 2) || nowSkill.equals("mirio_3")) && (entity.m_21023_(ModEffects.START) || entity instanceof MHCEntity))) {
					SkillMath.setSkillCount(entity, "mirio", 20);
				}
				else if (SkillMath.getSkillCount(entity, "mirio") > 0) {
					SkillMath.setSkillCount(entity, "mirio", SkillMath.getSkillCount(entity, "mirio") - 1);
					// After that, each tick of the countdown also clears fall distance, so landing
					// within 20 ticks of leaving the hold causes no fall damage.
					entity.f_19789_ = 0;
				}
				//ヒーローモード中はパーティクルを出す.
				if (SkillMath.getSkillCount(entity, "mirio") > 0 && (entity.m_21023_(ModEffects.HEROMODE) || entity instanceof MHCEntity)) {
					if (entity.m_9236_() instanceof ServerLevel serverLevel) {
						// The player list is copied into a new ArrayList before the loop, which
						// the other particle loops do not do.
						List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
						for (ServerPlayer serverPlayer : players) {
							serverLevel.m_8624_(serverPlayer,
									new DustParticleOptions(new Vector3f(0.3f, 0.9f, 1.0f), 0.5f),
									true,
									entity.m_20185_(),
									entity.m_20186_() + entity.m_20206_() / 2,
									entity.m_20189_(),
									2,
									0.3,
									0.3,
									0.3,
									0);
						}
					}
				}
			}
			//麗日
			if (SkillMath.isSkillStock(entity, "uraraka")) {
				// The max check runs before the recount below, so it compares against last tick's
				// stored count.
				if (SkillMath.getSkillCount(entity, "uraraka") >= SkillMath.getMaxSkillCount(entity, "uraraka")) {
					SkillMath.Disable(entity);
				}
				int count = 0;
				// The search box is the entity's bounding box grown by 999 in every direction,
				// which covers nearly every loaded entity.
				List<Entity> entities = entity.m_9236_().m_45933_(entity, entity.m_20191_().m_82400_(999.0));
				for (Entity target : entities) {
					if (target.getPersistentData().m_128403_("ゼログラビティ") && target.getPersistentData().m_128342_("ゼログラビティ").equals(entity.m_20148_())) {
						// Each floating entity owned by this caster costs width times width times
						// height, rounded, with a minimum of 1. A 0.6 by 1.8 mob gives 0.648,
						// which is 1. A 1.4 by 2.2 mob gives 4.312, which is 4.
						count += Math.max(1, Math.round(target.m_20205_() * target.m_20205_() * target.m_20206_()));
					}
				}
				SkillMath.setSkillCount(entity, "uraraka", count);
			}
			//エクトプラズム
			if (SkillMath.isSkillStock(entity, "ectoplasm")) {
				int count = 0;
				List<Entity> entities = entity.m_9236_().m_45933_(entity, entity.m_20191_().m_82400_(999.0));
				for (Entity target : entities) {
					// Clones are matched by the string form of the caster's UUID in
					// Ectoplasm_UUID.
					if (target.getPersistentData().m_128471_("Ectoplasm") && target.getPersistentData().m_128461_("Ectoplasm_UUID").equals(entity.m_20149_())) {
						if (target instanceof MHCEntity mhc) {
							// A clone at scale 8 sets the used amount to the full maximum, so the
							// stock below becomes zero. Other clones each use one.
							if (mhc.m_6134_() == 8f) {
								count = SkillMath.getMaxSkillCount(entity, "ectoplasm");
							}
							else {
								count++;
							}
						}
					}
				}
				// Remaining stock is the maximum minus what is used. With max 5 and two clones the
				// stock is 3.
				SkillMath.setSkillCount(entity, "ectoplasm", SkillMath.getMaxSkillCount(entity, "ectoplasm") - count);
			}
			//ガシュ
			if (SkillMath.isSkillStock(entity, "gashly")) {
				// Remaining gashly stock is the maximum minus Gashly.getGashly for this entity.
				SkillMath.setSkillCount(entity, "gashly", SkillMath.getMaxSkillCount(entity, "gashly") - Gashly.getGashly(entity));
			}
			// Anything carrying a zero-gravity owner UUID shows one pink flame particle per tick.
			if (entity.getPersistentData().m_128403_("ゼログラビティ")) {
				if (entity.m_9236_() instanceof ServerLevel serverLevel) {
					List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer,
								new FlameParticleOptions(ParticleColor.PINK, 0.2f),
								true,
								entity.m_20185_(),
								entity.m_20186_() + entity.m_20206_() / 2,
								entity.m_20189_(),
								1,
								entity.m_20205_() * 0.3,
								entity.m_20206_() * 0.3,
								entity.m_20205_() * 0.3,
								0.01);
					}
				}
			}
			//チェンソーマン（終了時にクールダウン）
			if (SkillMath.isSkillActive(entity, "chainsaw_man") && SkillMath.getSkillCount(entity, "chainsaw_man") <= 0) {
				SkillMath.setSkillActive(entity, "chainsaw_man", false);
				SkillMath.setSkillCount(entity, "chainsaw_man", SkillMath.getMaxSkillCount(entity, "chainsaw_man"));
				String skill = "chainsaw_man_1";
				int cooldown = SkillCD.CD(entity, skill);
				if (entity instanceof Player player) {
					IPlayerData plprop = CapabilityRegistry.playerget(player);
					// Players keep this cooldown in slot 2 of IPlayerData. Other entities store it
					// under "skill_cd" plus the skill name.
					plprop.setCoolDown(2, cooldown);
				}
				else {
					entity.getPersistentData().m_128405_("skill_cd" + skill, cooldown);
				}
			}
			// Each listed stock skill that has charge loses one point per tick, unless a per-skill
			// rule below skips the drain with continue. chainsaw_man drains only while it is
			// active.
			for (String skill : new String[] {"sato", "uwabami", "bakugo", "dabi", "aoyama", "chosaisei", "gangorca", "chainsaw_man"}) {
				if (SkillMath.isSkillStock(entity, skill)) {
					int count = SkillMath.getSkillCount(entity, skill);
					if (count > 0 && (!skill.equals("chainsaw_man") || SkillMath.isSkillActive(entity, "chainsaw_man"))) {
						if (skill.equals("gangorca")) {
							// gangorca drains only while the biome tag and both entity checks
							// hold, and then it applies amplifier-4 slowness for 2 ticks.
							// Otherwise its stock is kept.
							if (entity.m_9236_().m_204166_(entity.m_20183_()).m_203656_(BiomeTags.f_263828_) && !entity.m_20070_() && entity.m_6060_()) {
								entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 4, false, false));
							}
							else {
								continue;
							}
						}
						// chosaisei heals 1 health per tick and drains only while below max
						// health. At full health it is kept. Under DISABLE this block is skipped
						// and it drains with no healing.
						if (skill.equals("chosaisei") && !entity.m_21023_(ModEffects.DISABLE)) {
							if (entity.m_21223_() < entity.m_21233_()) {
								entity.m_5634_(1.0f);
							}
							else {
								continue;
							}
						}
						if (skill.equals("dabi")) {
							if (entity.m_9236_() instanceof ServerLevel serverLevel) {
								List<ServerPlayer> players = serverLevel.m_6907_();
								for (ServerPlayer serverPlayer : players) {
									serverLevel.m_8624_(serverPlayer,
											ParticleTypes.f_123762_,
											true,
											entity.m_20185_(),
											entity.m_20186_() + entity.m_20206_() / 2,
											entity.m_20189_(),
											5,
											entity.m_20205_() * 0.3,
											entity.m_20206_() * 0.3,
											entity.m_20205_() * 0.3,
											0);
								}
							}
							// dabi always emits particles, but it does not drain while RIN or FLY
							// is active.
							if (entity.m_21023_(ModEffects.RIN) || entity.m_21023_(ModEffects.FLY)) {
								continue;
							}
						}
						SkillMath.setSkillCount(entity, skill, count - 1);
					}
				}
			}
			// These two counters block regeneration of kyushu and chosaisei in the refill loop
			// below until they reach zero.
			if (entity.getPersistentData().m_128451_("MHC_Kyushu") > 0) {
				entity.getPersistentData().m_128405_("MHC_Kyushu", entity.getPersistentData().m_128451_("MHC_Kyushu") - 1);
			}
			if (entity.getPersistentData().m_128451_("MHC_Chosaisei") > 0) {
				entity.getPersistentData().m_128405_("MHC_Chosaisei", entity.getPersistentData().m_128451_("MHC_Chosaisei") - 1);
			}
			// When the sirnighteye timer is empty, vision_UUID is cleared on every tick.
			if (SkillMath.getSkillCount(entity, "sirnighteye") > 0) {
				SkillMath.setSkillCount(entity, "sirnighteye", SkillMath.getSkillCount(entity, "sirnighteye") - 1);
			}
			else {
				entity.getPersistentData().m_128359_("vision_UUID", "");
			}
			// Stock regeneration runs only while the skill named "skill" is not active.
			if (!SkillMath.isSkillActive(entity, "skill")) {
				if (SkillMath.getSkillCount(entity, "shinomori") > 0) {
					SkillMath.setSkillCount(entity, "shinomori", SkillMath.getSkillCount(entity, "shinomori") - 1);
				}

				String[] ammo = {"mineta", "kyushu", "gunhead", "ashido", "aizawa", "iida", "chosaisei", "kirishima", "muscular", "tetsutetsu", "kaminari"};
				String[] fly = {"hawks", "captain", "endeavor", "hado", "hisho", "ryukyu", "takahiro", "tsubasa"};
				String[] GageHeal = {"gyokasen", "kojun"};
				List<String> ammo_group = new ArrayList<>();
				ammo_group.addAll(Arrays.asList(ammo));
				ammo_group.addAll(Arrays.asList(fly));
				ammo_group.addAll(Arrays.asList(GageHeal));
				for (String skill : ammo_group) {
					if (SkillMath.isSkillStock(entity, skill)) {
						// ct is how many ticks one refill point takes. It is 5 by default, 1 for
						// flying skills and 10 for kaminari.
						int ct = 5;
						boolean isFly;
						isFly = Arrays.asList(fly).contains(skill);
						if (isFly) {
							ct = 1;
						}
						if (skill.equals("kaminari")) {
							ct = 10;
							// kaminari does not regenerate while START is active.
							if (entity.m_21023_(ModEffects.START)) {
								continue;
							}
						}
						if ((skill.equals("chosaisei") && entity.getPersistentData().m_128451_("MHC_Chosaisei") > 0) || (skill.equals("kyushu") && entity.getPersistentData().m_128451_("MHC_Kyushu") > 0)) {
							continue;
						}
						if (skill.equals("aizawa")) {
							// While aizawa has anything disabled, the gage flag is set and its
							// stock drains by one per tick. At zero, Aizawa.Massho_Kaijo ends the
							// effect and refill is skipped. With nothing disabled, the gage flag
							// is cleared and normal refill follows.
							List<LivingEntity> disables = Aizawa.findDisableEntities(entity, entity.m_9236_());
							if (disables.isEmpty()) {
								prop.setGage(false);
							}
							else {
								prop.setGage(true);
								SkillMath.setSkillCount(entity, skill, SkillMath.getSkillCount(entity, skill) - 1);
								if (SkillMath.getSkillCount(entity, skill) <= 0) {
									Aizawa.Massho_Kaijo(entity);
								}
								continue;
							}
						}
						int count = SkillMath.getSkillCount(entity, skill);
						// Refill happens only below max, so the per-skill tick counter stops
						// advancing when the stock is full.
						if (SkillMath.getSkillCount(entity, skill) < SkillMath.getMaxSkillCount(entity, skill)) {
							if (isFly) {
								// Flying skills pause refill while airborne with FLY. This writes
								// the single shared gage flag that GageHeal skills later read in
								// the same tick.
								prop.setGage(!entity.m_20096_() && entity.m_21023_(ModEffects.FLY));
								if (prop.isGage()) {
									continue;
								}
							}
							boolean isGage = Arrays.asList(GageHeal).contains(skill);
							if (!isGage || !prop.isGage()) {
								// Trace with ct 5: the counter at 5 triggers a refill and resets
								// to 0, then the increment below makes it 1. It reaches 5 again
								// four ticks later, giving one point every 5 ticks.
								if (entity.getPersistentData().m_128451_("MHC_CD_NUM_" + skill) >= ct) {
									if (skill.equals("muscular") || skill.equals("kirishima") || skill.equals("tetsutetsu")) {
										// For these three skills the counter does not add stock.
										// It only lowers their Amount_ value, and only once their
										// count is at 0.
										if (SkillMath.getSkillCount(entity, skill) == 0 && entity.getPersistentData().m_128451_("Amount_" + skill) > 0) {
											entity.getPersistentData().m_128405_("Amount_" + skill, entity.getPersistentData().m_128451_("Amount_" + skill) - 1);
											entity.getPersistentData().m_128405_("MHC_CD_NUM_" + skill, 0);
										}
									}
									else {
										SkillMath.setSkillCount(entity, skill, count + 1);
										entity.getPersistentData().m_128405_("MHC_CD_NUM_" + skill, 0);

									}

								}
								// This runs every eligible tick, including right after a reset, so
								// the counter never stays at 0.
								entity.getPersistentData().m_128405_("MHC_CD_NUM_" + skill, entity.getPersistentData().m_128451_("MHC_CD_NUM_" + skill) + 1);

							}
						}

					}
				}
			}
			if (entity.getPersistentData().m_128459_("Cloud_Cd") > 0) {
				entity.getPersistentData().m_128347_("Cloud_Cd", entity.getPersistentData().m_128459_("Cloud_Cd") - 1);
			}
			// Each tick of super_jump replays the jump animation, using the mirko variant for
			// mirko players and the deku variant for all others.
			if (SkillMath.getSkillCount(entity, "super_jump") > 0) {
				if (entity instanceof Player player) {
					if (SkillMath.getSkill(player).equals("mirko")) {
						Ani.Animation(player, "animation.mhc.mirko_jump2");
					}
					else {
						Ani.Animation(player, "animation.mhc.deku_jump2");
					}
				}

				// Landing with under 20 ticks left ends the jump early. The count is set to 0 and
				// the decrement that follows leaves it at -1.
				if (entity.m_20096_() && SkillMath.getSkillCount(entity, "super_jump") < 20) {
					SkillMath.setSkillCount(entity, "super_jump", 0);
				}
				SkillMath.setSkillCount(entity, "super_jump", SkillMath.getSkillCount(entity, "super_jump") - 1);
			}
			// The sync comes last so the client receives every count change made above in one
			// update.
			if (entity instanceof Player player) {
				CapabilityRegistry.EventHandler.syncPlayerCap(player);
			}
		}
	}

	@SubscribeEvent
	public static void Jump(LivingEvent.LivingJumpEvent event) {
		LivingEntity player = event.getEntity();
		// The body runs on the client, or on the server when the entity is not sneaking, judged by
		// guard_cnt from LivingTick.
		if (player.m_9236_().m_5776_() || player.getPersistentData().m_128451_("guard_cnt") <= 0) {
			if (player.m_21023_(ModEffects.START) || player.m_21023_(ModEffects.WAIT)) {
				// Under START or WAIT the jump keeps only 40% of its vertical speed.
				Vec3 velocity = player.m_20184_();
				player.m_20334_(velocity.f_82479_, velocity.f_82480_ * 0.4, velocity.f_82481_);
			}
			if (!player.m_6047_() && player.m_21023_(ModEffects.HEROMODE)) {
				if (!player.m_21023_(MobEffects.f_19597_)) {
					// A negative forward input means the entity is moving backwards. With
					// HEROMODE, no slowness and no JUMPCOOLDOWN, the jump becomes a backstep.
					if (player.f_20902_ < 0 && !player.m_21023_(ModEffects.JUMPCOOLDOWN)) {
						// The backstep is left out entirely when the jujutsucraft mod is loaded.
						if (!ModList.get().isLoaded("jujutsucraft")) {
							ModMessages.sendToServer(new MoveInputPacket(false, true));
							// getPowerXZ is called first, and the direction is then read back from
							// x_power and z_power. With x_power 1 and z_power 0 the velocity
							// becomes (-0.8, 0.4, 0), a low hop backwards.
							SkillMath.getPowerXZ(player, player.m_9236_());
							double speed = 0.8;
							speed = -speed;
							player.m_20334_(player.getPersistentData().m_128459_("x_power") * speed, 0.4, player.getPersistentData().m_128459_("z_power") * speed);
						}
					}
					else if (player.f_20902_ > 0 && player.m_20142_()) {
						// A sprinting forward jump while looking more than 10 degrees upward only
						// sends a MoveInputPacket(true, false) to the server, if there is no
						// slowness or STUN.
						if (player.m_146909_() < -10) {
							if (!player.m_21023_(MobEffects.f_19597_) && !player.m_21023_(ModEffects.STUN)) {
								if (player instanceof Player pl) {
									ModMessages.sendToServer(new MoveInputPacket(true, false));
								}
							}
						}
					}
				}
			}

		}
	}

	@SubscribeEvent
	public static void FallEvent(LivingFallEvent event) {
		LivingEntity entity = event.getEntity();
		if (!entity.m_9236_().m_5776_()) {
			IEntityData prop = CapabilityRegistry.get(entity);
			// Fall reduction is half a block per level, plus the full level for chimera or mirko,
			// or twice the level for gentle. At level 4 mirko gets 2 + 4 = 6, so a 10-block fall
			// counts as 4.
			float jum = prop.getLevel() / 2.0f;
			String skill = SkillMath.getSkill(entity);
			if (skill.equals("chimera") || skill.equals("mirko")) {
				jum += prop.getLevel();
			}
			if (skill.equals("gentle")) {
				jum += prop.getLevel() * 2;
			}
			event.setDistance(event.getDistance() - jum);
			//ゼログラビ
			if (entity.getPersistentData().m_128403_("ゼログラビティ") || Saigen.getSaigen(entity).equals("chicken")) {
				event.setDistance(0);
			}
			Level level = entity.m_9236_();
			// A cloud counts if it is within 0.5 blocks sideways or 1 block vertically of the
			// entity's bounding box.
			List<Cloud> clouds = level.m_45976_(Cloud.class, entity.m_20191_().m_82377_(0.5, 1.0, 0.5));
			if (!clouds.isEmpty()) {
				event.setDistance(0f);
			}
		}
	}

	@SubscribeEvent
	public static void KnockBack(LivingKnockBackEvent event) {
		IEntityData prop = CapabilityRegistry.get(event.getEntity());
		// An active copied skill takes priority over the entity's own skill.
		String Skill = prop.getNowCopySkill().isEmpty() == false ? prop.getNowCopySkill() : prop.getSkill();
		if ((Skill.equals("kirishima") || Skill.equals("tetsutetsu"))) {
			if (SkillMath.getSkillCount(event.getEntity()) > 0) {
				// kirishima or tetsutetsu with a positive skill count cancels the knockback
				// completely.
				event.setCanceled(true);//ノックバックしなくする。
			}
		}
	}

	//ステータス変動スピード変更
	@SubscribeEvent
	public static void HealChakura(TickEvent.PlayerTickEvent event) {
		Player player = event.player;
		// Only the END phase on the server does any work, so each player is processed once per
		// tick.
		if ((event.phase == TickEvent.Phase.END && (!player.m_9236_().m_5776_()))) {
			boolean skip = false;
			CompoundTag tag = player.getPersistentData();
			// A long press needs the "pressing" flag set and must not have fired already for this
			// press.
			if (tag.m_128451_("pressing") == 0) {
				skip = true;
			}
			if (tag.m_128451_("longFired") == 1) {
				skip = true;
			}

			if (!skip) {
				long now = System.currentTimeMillis();
				// pressStart is stored as a double of wall-clock milliseconds. A hold of 300 ms or
				// more fires once and clears pressCount.
				long start = (long) tag.m_128459_("pressStart");
				if (now - start >= 300) {
					tag.m_128405_("longFired", 1);
					tag.m_128405_("pressCount", 0);
					tag.m_128359_("Support_Type", "長押し");
				}
			}
			if (SkillMath.isSkillStock(player, "hagakure")) {
				if (!player.m_21023_(MobEffects.f_19609_)) {
					// hagakure keeps an endless amplifier-255 invisibility, which is re-added only
					// when no invisibility is present.
					player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Integer.MAX_VALUE, 255, false, false));
				}
			} else if (player.m_21124_(MobEffects.f_19609_) != null && (byte) player.m_21124_(MobEffects.f_19609_).m_19564_() == (byte) 255) {
				// The quirk's own invisibility (amplifier 255, -1 once saved as a byte) ends once hagakure is no longer held (given away, taken).
				player.m_21195_(MobEffects.f_19609_);
			}
			if (player.getPersistentData().m_128459_("Step2") > 0) {
				player.getPersistentData().m_128347_("Step2", player.getPersistentData().m_128459_("Step2") - 1);
			}
			if (!player.m_9236_().m_5776_() && player.m_9236_().m_7654_() != null) {
			}
			IPlayerData plprop = CapabilityRegistry.playerget(player);
			IEntityData prop = CapabilityRegistry.get(player);

			// The player capability ticks before the sync, so the client sees the values after
			// this tick.
			plprop.tick();
			CapabilityRegistry.EventHandler.syncPlayerCap(player);
			// Saigen food flags reset while the food level is 6 or lower, or while the player has
			// the effect checked here.
			if (player.m_36324_().m_38702_() <= 6 || player.m_21023_(MobEffects.f_19612_)) {
				Saigen.ResetSaigenFood(player);
			}
			if (prop.getLevel() > 0) {
				// At level 5, str is floor(7.5) = 7 and resistance is floor(4 / 2) = 2. At level
				// 1, resistance is 0.
				int str = (int) (prop.getLevel() * 1.5);
				int resistance = Math.max(0, (int) Math.floor((prop.getLevel() - 1) / 2.0));
				if (player.m_21023_(ModEffects.HEROMODE)) {
					// An effect is re-added only when it is missing or its amplifier differs.
					// Strength is given only in HEROMODE, while resistance applies in any mode.
					if (!player.m_21023_(MobEffects.f_19600_) || (player.m_21023_(MobEffects.f_19600_) && player.m_21124_(MobEffects.f_19600_).m_19564_() != str)) {
						player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, str, false, false));
					}
				}
				if (!player.m_21023_(MobEffects.f_19606_) || (player.m_21023_(MobEffects.f_19606_) && player.m_21124_(MobEffects.f_19606_).m_19564_() != resistance)) {
					player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, resistance, false, false));

				}

			}

			// Checks further down override earlier ones. Dragon or the cow and centaurus Saigen
			// forms replace any skill-based rate.
			float speed = 0.0003f;
			String skill = SkillMath.getSkill(player);
			if (skill.equals("chimera")) {
				speed = 0.0005f;
				if (player.m_21023_(ModEffects.CHIMERA)) {
					speed = 0.0008f;
				}
			}
			if (skill.equals("shishido")) {
				speed = 0.0004f;
			}
			if (skill.equals("mirko")) {
				speed = 0.0008f;
			}
			if (skill.equals("deku")) {
				speed = 0.0006f;
			}
			if (skill.equals("allmight")) {
				speed = 0.001f;
			}
			if (SkillMath.isSkillActive(player, "Dragon")) {
				speed = 0.0006f;
			}
			if (Saigen.getSaigen(player).equals("cow") || Saigen.getSaigen(player).equals("centaurus")) {
				speed = 0.0008f;
			}
			// The cap is the unscaled rate times 400, while the per-tick step is scaled by level.
			// Deku at level 3 gets a cap of 0.24 and a step of 0.0018, reaching 0.2412 after 134
			// ticks.
			float max = speed * 400;
			speed = speed * (float) prop.getLevel();
			if (!player.m_20142_() || !player.m_20096_() || player.m_21023_(ModEffects.START)) {
				// The total bonus is kept in the Speed tag so exactly that amount can be taken off
				// the base movement speed when sprinting stops, the player leaves the ground, or
				// START is active.
				if (player.getPersistentData().m_128457_("Speed") > 0) {
					if (skill.equals("chimera")) {
						Ani.Animation(player, "animation.mhc.idle2");
					}
					player.m_21051_(Attributes.f_22279_).m_22100_(player.m_21172_(Attributes.f_22279_) - player.getPersistentData().m_128457_("Speed"));
					player.getPersistentData().m_128350_("Speed", 0);
				}
			}
			else if (player.m_21023_(ModEffects.HEROMODE)) {
				// For chimera the run animation plays only while the bonus is still below one
				// step.
				if (player.getPersistentData().m_128457_("Speed") < speed) {
					if (skill.equals("chimera")) {
						Ani.Animation(player, "animation.mhc.run");
					}
				}
				if (player.getPersistentData().m_128457_("Speed") < max) {
					player.getPersistentData().m_128350_("Speed", player.getPersistentData().m_128457_("Speed") + speed);
					player.m_21051_(Attributes.f_22279_).m_22100_(player.m_21172_(Attributes.f_22279_) + speed);
				}
			}
		}
	}

	@SubscribeEvent
	public static void onFoodEaten(LivingEntityUseItemEvent.Finish event) {
		if (event.getEntity() instanceof Player player && !player.m_9236_().m_5776_()) {
			ItemStack eatenItem = event.getItem();
			String Skill = SkillMath.getSkill(player);
			// A fat player's skill count rises by the food's nutrition, capped at max. At count 8
			// of 10, eating food with nutrition 4 gives 10.
			if (Skill.equals("fat") && eatenItem.m_41614_()) {
				FoodProperties foodProperties = eatenItem.m_41720_().m_41473_();

				if (foodProperties != null) {
					int hunger = foodProperties.m_38744_();
					float saturation = foodProperties.m_38745_();
					int currentSkillCount = SkillMath.getSkillCount(player);
					SkillMath.setSkillCount(player, Math.min(SkillMath.getMaxSkillCount(player), currentSkillCount + hunger));
				}
			}
			// Each check below sets a Saigen food flag when the eaten item is the listed item or
			// is made from it by one recipe.
			if (isRecipeContainingSpecificItem(eatenItem, Items.f_42579_)) {
				Saigen.setSaigenFood(player, "cow", true);
			}
			if (isRecipeContainingSpecificItem(eatenItem, Items.f_42581_)) {
				Saigen.setSaigenFood(player, "chicken", true);
			}
			if (isRecipeContainingSpecificItem(eatenItem, ModItems.CLAM.get())) {
				Saigen.setSaigenFood(player, "clam", true);
			}
			if (isRecipeContainingSpecificItem(eatenItem, ModItems.CRAB_FILLET.get())) {
				Saigen.setSaigenFood(player, "crab", true);
				// The octopus_crab flags need both crab and octopus, so they are set whichever of
				// the two is eaten second.
				if (Saigen.isSaigenFood(player, "octopus")) {
					Saigen.setSaigenFood(player, "octopus_crab", true);
					Saigen.setSaigenFood(player, "octopus_crab_glove", true);
				}
			}
			if (isRecipeContainingSpecificItem(eatenItem, ModItems.MARLIN_SASHIMI.get())) {
				Saigen.setSaigenFood(player, "marlin", true);
			}
			if (isRecipeContainingSpecificItem(eatenItem, ModItems.SCOPION.get())) {
				Saigen.setSaigenFood(player, "scorpion", true);
			}
			if (isRecipeContainingSpecificItem(eatenItem, ModItems.TAKOYAKI.get())) {
				Saigen.setSaigenFood(player, "octopus", true);
				Saigen.setSaigenFood(player, "octopus_mirage", true);
				if (Saigen.isSaigenFood(player, "crab")) {
					Saigen.setSaigenFood(player, "octopus_crab", true);
					Saigen.setSaigenFood(player, "octopus_crab_glove", true);
				}
			}
			if (isRecipeContainingSpecificItem(eatenItem, ModItems.PINEAPPLE.get())) {
				Saigen.setSaigenFood(player, "pineapple", true);
			}
		}
	}

	/**
	 * Returns true for the item itself. Otherwise it scans every recipe on the current server
	 * whose result is the same item as the food and tests each ingredient against the target. This
	 * goes one recipe deep only, and returns false when no server is running.
	 */
	public static boolean isRecipeContainingSpecificItem(ItemStack foodStack, Item targetItem) {
		if (foodStack.m_41720_() == targetItem) {
			return true;
		}

		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server != null) {
			RecipeManager recipeManager = server.m_129894_();
			for (Recipe<?> recipe : recipeManager.m_44051_()) {
				ItemStack result = recipe.m_8043_(server.m_206579_());
				if (result.m_150930_(foodStack.m_41720_())) {
					for (Ingredient ingredient : recipe.m_7527_()) {
						if (ingredient.test(new ItemStack(targetItem))) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

}
