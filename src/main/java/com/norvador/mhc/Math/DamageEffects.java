/*
 * Applies the on-hit side effect chosen by the Effect string when entity strikes target. Depending
 * on the string this means status effects, pushes, sounds, particles, fire or entries in either
 * entity's persistent data. Each branch is a separate test for an exact string, so one call runs
 * at most one branch and an unknown string does nothing. The attacker's capability data prop is
 * loaded only when entity is a LivingEntity and stays null otherwise, while the target's props is
 * always fetched.
 */
package com.norvador.mhc.Math;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Kyoko;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class DamageEffects {

	public static void effect(Entity entity, LivingEntity target, Level world,String Effect) {
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		double xi = target.m_20185_();
		double yi = target.m_20186_();
		double zi = target.m_20189_();
		BlockPos pos = BlockPos.m_274561_(x, y, z);
		BlockPos posi = BlockPos.m_274561_(xi, yi, zi);
		// Every branch that reads prop first checks either entity instanceof LivingEntity or prop
		// != null.
		IEntityData prop = null;
		IEntityData props = CapabilityRegistry.get(target);
		if (entity instanceof LivingEntity) {
			prop = CapabilityRegistry.get((LivingEntity) entity);
		}
		if (Effect.equals("目くらまし")) {
			int max = 100;
			// The duration falls off with the value of entity.m_20270_(target), floored at 1. With
			// max at 100, a value of 4 gives 25 ticks and anything up to 1 gives 100. Above 100
			// the int cast gives 0.
			int dura = (int) (max / Math.max(1, entity.m_20270_(target)));
			if(target instanceof MHCEntity) {
				MHCEntity mhc = (MHCEntity)target;
				mhc.setSkill("");
				// MHCEntity targets also have their skill cleared and their tick set to minus the
				// same duration as the effects below.
				mhc.setTick(-dura);
			}
			target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, dura, 99, false, false));
			target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, dura, 0, false, false));
		}
		if (Effect.equals("凍結")) {
			int num = 80;
			if (entity instanceof LivingEntity && SkillMath.getNowSkill((LivingEntity)entity).equals("todoroki_7")) {
				num = 400;
			}
			// Amplifiers stack. A target without SLOW gets 0, otherwise it gets one more than the
			// existing instance's m_19564_ value, so an existing 2 becomes 3 on this hit.
			int st = target.m_21023_(ModEffects.SLOW) ? (target.m_21124_(ModEffects.SLOW).m_19564_() + 1) : 0;
			target.m_7292_(new MobEffectInstance(ModEffects.SLOW, num, st, false, false));
		}
		if (Effect.equals("もぎもぎ")) {
			int num = 80;
			// This uses the same stacking SLOW as the 凍結 branch but always for 80 ticks.
			int st = target.m_21023_(ModEffects.SLOW) ? (target.m_21124_(ModEffects.SLOW).m_19564_() + 1) : 0;
			target.m_7292_(new MobEffectInstance(ModEffects.SLOW, num, st, false, false));
		}
		if (Effect.equals("感電")) {
			int num = 60;
			int st = 10;
			target.m_7292_(new MobEffectInstance(ModEffects.ELECTRIC, num, st, false, false));
		}
		if (Effect.equals("昇拳")) {
			// The pitch is drawn fresh from [0, 2) on each hit, and the sound plays at the
			// target's mid-height.
			world.m_6263_(null, xi, yi + (double) target.m_20206_() / 2, zi, ModSounds.DAGEKI.get(),
					SoundSource.PLAYERS, 1.0f, (float) (Math.random() * 2));
			// Players get a slightly larger upward push than other targets, 1.2 against 1.1,
			// handed to SkillMath.setDeltaMovement in add mode.
			double speed = target instanceof Player ? 1.2 : 1.1;
			SkillMath.setDeltaMovement(target, 0, speed, 0, "add", true);
		}
		if (Effect.equals("撃ち落とす")) {
			world.m_6263_(null, xi, yi + (double) target.m_20206_() / 2, zi, ModSounds.DAGEKI.get(),
					SoundSource.PLAYERS, 1.0f, (float) (Math.random() * 2));
			double speed = 3;
			// The push is the attacker's m_20154_ vector scaled by 3 on each axis; a vector of (0,
			// -1, 0) becomes (0, -3, 0).
			SkillMath.setDeltaMovement(target, entity.m_20154_().f_82479_ * speed, entity.m_20154_().f_82480_ * speed,
					entity.m_20154_().f_82481_ * speed, "add", true);
		}
		if (Effect.equals("炎")) {
			target.m_20254_(2);
		}
		if (Effect.equals("5")) {
			target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 10, false, false));
		}
		if (Effect.equals("ニューオーダー")) {
			// Only the attacker's persistent data changes here; the target itself is not affected.
			entity.getPersistentData().m_128359_("NewOrder_Death_Target", target.m_20149_());
		}
		if (Effect.equals("打撃")) {
			if (entity instanceof LivingEntity && prop.getSkill().equals("shoda")) {
				// With the shoda skill, the attacker's stored Damage value is copied onto the
				// target. The key is the attacker's m_20149_ string plus _TwinImpact, so several
				// attackers keep separate entries on one target.
				target.getPersistentData().m_128347_(entity.m_20149_() + "_TwinImpact", entity.getPersistentData().m_128459_("Damage"));
			}
			world.m_6263_(null, xi, yi + (double) target.m_20206_() / 2, zi, ModSounds.DAGEKI.get(),
					SoundSource.PLAYERS, 1.0f, (float) (Math.random() * 2));
		}
		if (Effect.equals("斬撃")) {
			world.m_6263_(null, xi, yi + (double) target.m_20206_() / 2, zi, ModSounds.SWORD.get(),
					SoundSource.PLAYERS, 1.0f, (float) (Math.random() * 2));
			if (entity instanceof LivingEntity) {
				// The particles need both an active chainsaw_man skill and a server level. They
				// are sent through each ServerPlayer in the level, 50 at the target's mid-height.
				if (SkillMath.isSkillActive((LivingEntity)entity,"chainsaw_man") && world instanceof ServerLevel) {
					ServerLevel serverLevel = (ServerLevel) world;
				    List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer,
								new MadParticleOptions(new Vector3f(0.4f, 0.039f, 0.039f), 1f, 1F), true,
								target.m_20185_(),
								target.m_20186_() + (double) target.m_20206_() / 2, target.m_20189_(), 50, 0.3D, 0.3D,
								0.3D, 0.4D);
					}
				}
			}
		}
		
		
		
		
		if (Effect.equals("酸")) {
			target.m_7292_(new MobEffectInstance(ModEffects.ACID, 80, 0, false, false));
			// Each hit overwrites AcidDamage_Owner with the attacker's m_20148_ value, so only the
			// most recent attacker is recorded.
			target.getPersistentData().m_128362_("AcidDamage_Owner", entity.m_20148_());
		}
		if (Effect.equals("aa")) {
			// Besides passing the target's m_5446_ text to the attacker's m_213846_, only the
			// attacker's data changes. It gains a NewOrder_Name_ flag keyed by the target's
			// m_20149_ string and the Stop flag.
			entity.getPersistentData().m_128379_("NewOrder_Name_" + target.m_20149_(), true);
			entity.m_213846_(Component.m_237113_("" + target.m_5446_().getString()));
			entity.getPersistentData().m_128379_("Stop", true);
		}
		if (Effect.equals("毒")) {
			target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 600, 5, false, false));
		}
		if (Effect.equals("崩壊")) {
			// Decay requires the target to pass m_20096_ and requires attacker data. Its amplifier
			// is the attacker's level, and the owner entry is overwritten on each hit.
			if (target.m_20096_() && prop != null) {
				target.m_7292_(new MobEffectInstance(ModEffects.DECAY, 100, prop.getLevel(), false, false));
				target.getPersistentData().m_128362_("DecayDamage_Owner", entity.m_20148_());
			}
		}
		if (Effect.equals("予知")) {
			if (entity instanceof LivingEntity) {
				LivingEntity user = (LivingEntity) entity;
				entity.getPersistentData().m_128359_("vision_UUID", target.m_20149_());
				SkillMath.setSkillCount(user, "sirnighteye", 600);
				entity.getPersistentData().m_128379_("Stop", true);
				entity.m_9236_().m_6263_(
					    null,
					    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					    SoundEvents.f_12513_,
					    SoundSource.PLAYERS,
					    1.0f,
					    1.0f
					);
			}
		}
		if (Effect.equals("泥酔")) {
			// This is skipped while the target already has f_19604_, so repeated hits do not
			// refresh it. The duration is 10 ticks per attacker level: level 3 gives 30 ticks, and
			// level 0 gives a zero-length effect.
			if (entity instanceof LivingEntity && !(target.m_21023_(MobEffects.f_19604_))) {
				target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 10 * prop.getLevel(), 99,true,true));
			}
		}
		if (Effect.equals("活力吸収")) {
			if (entity instanceof LivingEntity && !(target.m_21023_(MobEffects.f_19613_))) {
				// As with 泥酔, this is skipped while f_19613_ is on the target. At level 4, cun is
				// 40 ticks and all three effects use amplifier 4. Each drain that runs raises the
				// attacker's skill count by one, and cun is saved as Katsuryoku_num.
				int cun = 10 * prop.getLevel();
				SkillMath.setSkillCount((LivingEntity)entity,SkillMath.getSkillCount((LivingEntity)entity)+1);
				target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, cun, prop.getLevel(), false, false));
				target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, cun, prop.getLevel(), false, false));
				target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, cun, prop.getLevel(), false, false));
				entity.getPersistentData().m_128405_("Katsuryoku_num", cun);
			}
		}
		if (Effect.equals("食")) {
			ItemStack item = target.m_21205_();
			// Only a held item that is not m_41619_, passes m_41614_ and has m_41473_ data counts.
			// Targets that are not players skip the feeding but still reach the Saigen check
			// below.
			if ((!item.m_41619_() && item.m_41614_())
					&& item.m_41720_().m_41473_() != null) {
				if (target instanceof Player) {
					Player player = (Player) target;
					// The item's two food values are passed to m_38707_. Each is then also added
					// onto the current m_38702_ and m_38722_ readings and written back, before one
					// item is taken from the stack.
					player.m_36324_().m_38707_(
							item.m_41720_().m_41473_().m_38744_(),
							item.m_41720_().m_41473_().m_38745_());
					player.m_36324_()
							.m_38705_(player.m_36324_().m_38702_()
									+ item.m_41720_().m_41473_().m_38744_());
					player.m_36324_()
							.m_38717_(player.m_36324_().m_38722_()
									+ item.m_41720_().m_41473_().m_38745_());
					item.m_41774_(1);
					player.m_9236_().m_6263_(null,
							player.m_20185_(),
							player.m_20186_(),
							player.m_20189_(),
							SoundEvents.f_11912_,
							SoundSource.PLAYERS,
							1f,
							world.f_46441_.m_188501_() * 2);
				}
			}
			// Any Saigen value on the target other than empty, crystal or hado is cleared whether
			// or not food was eaten, so a held non-food item still clears it.
			if(!(props.getSaigen().isEmpty()||props.getSaigen().equals("crystal")||props.getSaigen().equals("hado"))) {
				props.setSaigen("");
			}
		}
		if (Effect.equals("振動")) {
			int i = 10;
			int lv = 5;
			if (prop != null) {
				// Press count lengthens and strengthens the vibration using integer division. With
				// pressCount 12 and level 4, i is 16 (80 ticks) and lv is 5 + 48/24 = 7. Without
				// attacker data it stays at 50 ticks and amplifier 5.
				i = i + (prop.getPressCount() / 2);
				lv = lv + (prop.getLevel() * prop.getPressCount()) / 24;
			}
			target.m_7292_(new MobEffectInstance(ModEffects.VIBRATE, 5 * i, lv, false, false));
			target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5 * i, lv, false, false));
		}
		if (Effect.equals("狂噛")) {
			if (entity instanceof Kyoko) {
				Kyoko kyoko = (Kyoko) entity;
				// Only a Kyoko attacker reacts. Its motion is set to Vec3.f_82478_ and its skill
				// switched to Bite, with its current m_6080_ and m_146909_ values saved under YAW
				// and PITCH.
				kyoko.m_20256_(Vec3.f_82478_);
				kyoko.setSkill("Bite");
				entity.getPersistentData().m_128350_("YAW", entity.m_6080_());
				entity.getPersistentData().m_128350_("PITCH", entity.m_146909_());
				// The pitch here is 1 plus Math.random(), so it falls in [1, 2).
				entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ModSounds.BITE.get(), SoundSource.PLAYERS, 1.0f, (float)(1+Math.random()));
				if (entity.m_9236_() instanceof ServerLevel) {
					ServerLevel serverLevel = (ServerLevel) entity.m_9236_();
				    List<ServerPlayer> players = serverLevel.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer,
								new MadParticleOptions(new Vector3f(0.4f, 0.039f, 0.039f), 1f, 1F), true,
								target.m_20185_(),
								target.m_20186_() + (double) target.m_20206_() / 2, target.m_20189_(), 10, 0.3D, 0.3D,
								0.3D, 0.3D);
					}
				}
			}
		}
		if (Effect.equals("オールフォーワン") && entity instanceof LivingEntity) {
			LivingEntity living = (LivingEntity) entity;
			// The attacker's stored allforone_skill integer selects which stock list and which
			// main type AllForOne returns.
			List<String> list = AllForOne.getOriginalSkillStockList(living,entity.getPersistentData().m_128451_("allforone_skill"));
			String main = AllForOne.getOriginalSkillType(living,entity.getPersistentData().m_128451_("allforone_skill"));
			// ashido in the stock adds acid whatever the main type. shindo and shigaraki act only
			// when the main type is byototsu or tenso, and jiro only when it is none.
			if(list.contains("ashido")) {
				target.m_7292_(new MobEffectInstance(ModEffects.ACID, 80, 0, false, false));
				target.getPersistentData().m_128362_("AcidDamage_Owner", entity.m_20148_());
			}
			if(main.equals("byototsu") || main.equals("tenso") ) {
				if(list.contains("shindo")) {
					target.m_7292_(new MobEffectInstance(ModEffects.VIBRATE, 100, 10, false, false));
				}
				if(list.contains("shigaraki")) {
					// This decay lasts 40 ticks, shorter than in the 崩壊 branch, uses the
					// attacker's level as amplifier and has no m_20096_ check.
					target.m_7292_(new MobEffectInstance(ModEffects.DECAY, 40, prop.getLevel(), false, false));
					target.getPersistentData().m_128362_("DecayDamage_Owner", entity.m_20148_());
				}
			}
			if(main.equals("none")) {
				if(list.contains("jiro")) {
					target.m_7292_(new MobEffectInstance(ModEffects.VIBRATE, 100, 10, false, false));
				}
			}
			
		}
		
		

	}
}
