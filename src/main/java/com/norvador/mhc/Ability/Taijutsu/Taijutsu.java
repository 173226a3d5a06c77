/*
 * Runs the close-range attacks of living entities: punches, kicks, blade swings, whip rings,
 * revolver shots and reloads. Each skill method is called once per tick and reads tick counters
 * ("cnt1", "cnt2", "cnt3") from the entity's persistent data. Dageki advances a combo counter,
 * asks getCombo which named move applies, plays a matching animation through DagekiAnimation and
 * strikes through Punch or SkillMath.PhysicalAttack. Punch adds up PunchAmplifier bonuses from
 * every quirk check that passes, then samples points along a ray and applies DamageMath.DAMAGE at
 * each one. Most skills end by removing the START effect and clearing an MHCEntity's skill.
 */
package com.norvador.mhc.Ability.Taijutsu;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Ability.Kosei.Pro.NewOrder;
import com.norvador.mhc.Ability.Kosei.PunchAmplifier;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.weapon.Blunt_Item;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Hero.Pro.Pro_AllMight;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Ab_Ammo;
import com.norvador.mhc.entity.Obj.Fist_Bump_To_The_Earth;
import com.norvador.mhc.entity.Villan.Villan_GigantoMachia;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.particle.Flame.FlameParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.particle.Zangeki_Particle.ZangekiParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Holds only static methods and the QuirkCheck record. All state lives on the entity, in its
 * persistent data, its capability data and its held item's tag.
 */
public class Taijutsu {

	/**
	 * Chooses and plays the strike animation, then reports a punch type to MHCEntity attackers.
	 * Base variants are punches unless handOnly is false. Combo moves fix the type at 10 to 13,
	 * and side and limb shift the base variant, so MHCEntity gets distinct numbers for each case.
	 */
	public static void DagekiAnimation(LivingEntity player) {
		Level world = player.m_9236_();
		IEntityData prop = CapabilityRegistry.get(player);
		// Starts as a coin flip between punch (true) and kick (false); the skill, costume and
		// combo checks below may override it.
		boolean handOnly = world.f_46441_.m_188499_();
		String weapon = SkillMath.getPunchType(player);
		String s = SkillMath.getSkill(player);
		int i = world.f_46441_.m_216339_(1, 3);
		// For every weapon type except "dageki", the variant is rerolled until it differs from the
		// one stored under "Ani" last time, so two strikes in a row never repeat an animation.
		if (!weapon.equals("dageki")) {
			while (i == player.getPersistentData().m_128451_("Ani")) {
				i = world.f_46441_.m_216339_(1, 3);
			}
		}
		// Flipping "Right" on every call makes successive strikes alternate between right and
		// left.
		player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
		player.getPersistentData().m_128405_("Ani", i);

		//OnlyPOINT
		if (s.equals("allmight") || s.equals("star") || s.equals("kirishima") || s.equals("tetsutetsu")
				|| s.equals("muscular") || s.equals("rappa") || s.equals("kendo") || s.equals("shindo")
				|| s.equals("deku") && prop.getLevel() < 3 || Saigen.getSaigen(player).equals("cow") || Saigen.getSaigen(player).equals("octopus_crab_glove")) {
			handOnly = true;
		}

		//OnlyKICK
		if (s.equals("mirko") || s.equals("iida") || player.m_6844_(EquipmentSlot.CHEST).m_41720_() == ModItemsClothes.COSTUME_ECTOPLASM_CHEST.get() || Saigen.getSaigen(player).equals("chicken")) {
			handOnly = false;
		}
		// Combo overrides come last, so they win over the skill and costume choices. "連打" forces
		// punches but keeps the random variant, while the other four fix i at 10 to 13.
		if (getCombo(player).equals("蹴り飛ばす")) {
			world.m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_());
			i = 10;
			handOnly = false;
		}
		if (getCombo(player).equals("昇拳")) {
			i = 11;
			handOnly = true;
		}
		if (getCombo(player).equals("撃ち落とす")) {
			i = 12;
			handOnly = true;
		}
		if (getCombo(player).equals("蹴り上げ")) {
			i = 13;
			handOnly = false;
		}
		if (getCombo(player).equals("連打")) {
			handOnly = true;
		}
		// Zangeki and rangeki animations use i as it is, including combo values 10 to 13, and i is
		// not shifted afterwards.
		if (weapon.equals("zangeki")) {
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.zangeki_" + i);
			}
		} else if (weapon.equals("rangeki")) {
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.rangeki_" + i);
			}
		} else {
			// Values 10 to 13 only come from the combo overrides above, so each one maps to a
			// single combo animation, with no side or limb choice.
			if (i >= 10) {
				if (i == 10) {
					if (player instanceof Player pl) {
						Ani.Animation(pl, "animation.mhc.keritobasu");
					}
				} else if (i == 11) {
					if (player instanceof Player pl) {
						Ani.Animation(pl, "animation.mhc.upper");
					}
				} else if (i == 12) {
					if (player instanceof Player pl) {
						Ani.Animation(pl, "animation.mhc.uchiotosu");
					}
				} else if (i == 13) {
					if (player instanceof Player pl) {
						Ani.Animation(pl, "animation.mhc.keriage");
					}
				}
			} else {
				if (player.getPersistentData().m_128471_("Right")) {
					if (handOnly) {
						if (player instanceof Player pl) {
							Ani.Animation(pl, "animation.mhc.punch_right" + i);
						}
					} else {
						if (player instanceof Player pl) {
							Ani.Animation(pl, "animation.mhc.kick_right" + i);
						}
						// The shifts give each side and limb its own range of punch types. A right
						// punch keeps i, a left punch adds 2, a right kick adds 4 and a left kick
						// adds 6. For example, variant 2 as a left kick reports 8.
						i = i + 4;
					}
				} else {
					if (handOnly) {
						if (player instanceof Player pl) {
							Ani.Animation(pl, "animation.mhc.punch_left" + i);
						}
						i = i + 2;
					} else {
						if (player instanceof Player pl) {
							Ani.Animation(pl, "animation.mhc.kick_left" + i);
						}
						i = i + 6;
					}
				}
			}
		}
		// Only MHCEntity attackers receive the adjusted type; players just get the animation.
		if (player instanceof MHCEntity hitManEntity) {
			hitManEntity.setPunchType(i);
		}
	}

	/**
	 * Maps a quirk name to the PunchAmplifier that Punch adds to its strike. Several entries scale
	 * with AllForOne.getAllForOne for that quirk or with SkillMath.getSkillCount. For example, a
	 * "bruce" count of 10 gives 0.6 and 0.1 as its first two values. "tetsutetsu" depends on a
	 * boolean check of the attacker. "tabe" and any unknown name give all zeros, so they add
	 * nothing.
	 */
	public static PunchAmplifier PunchAmplifierList(LivingEntity player, String quirk) {
		IEntityData prop = CapabilityRegistry.get(player);
		return switch (quirk) {
			case "ryoryoku" -> new PunchAmplifier(0.4f * AllForOne.getAllForOne(player, "ryoryoku"), 0.2f, 0f, 0f, 0f);
			case "shunpatsu" -> new PunchAmplifier(0.2f * AllForOne.getAllForOne(player, "shunpatsu"), 0.2f, 0f, 0f, 0f);
			case "sokotsu" -> new PunchAmplifier(0.3f * AllForOne.getAllForOne(player, "sokotsu"), 0.2f, 0f, 0f, 0f);
			case "bane" -> new PunchAmplifier(0.3f * AllForOne.getAllForOne(player, "bane"), 0.4f, 0f, 10f, 0f);
			case "hidaika" -> new PunchAmplifier(0.4f * AllForOne.getAllForOne(player, "hidaika"), 0.4f, 2f, 20f, 0.6f);
			case "zoshoku" -> new PunchAmplifier(0.3f * AllForOne.getAllForOne(player, "zoshoku"), 0.4f, 0f, 10f, 0.4f);
			case "byo" -> new PunchAmplifier(0.5f * AllForOne.getAllForOne(player, "byo"), 0f, 0f, 0f, 0f);
			case "muscular" -> new PunchAmplifier(0.6f * AllForOne.getAllForOne(player, "muscular"), 0f, 0f, 0f, 0f);
			case "bakugo" -> new PunchAmplifier(0.3f * AllForOne.getAllForOne(player, "bakugo"), 0.1f * AllForOne.getAllForOne(player, "bakugo"), 3f, 10f, 0f);
			case "juka" -> new PunchAmplifier(0.7f, 0f, 0f, 0f, 0f);
			case "tetsutetsu" -> new PunchAmplifier(player.m_6060_() ? 0.6f : 0.4f, 0f, 0f, 0f, 0f);
			case "kirishima" -> new PunchAmplifier(0.4f, 0f, 0f, 0f, 0f);
			case "todoroki" -> new PunchAmplifier(0.2f * AllForOne.getAllForOne(player, "todoroki"), 0f, 0f, 0f, 0f);
			case "mirko" -> new PunchAmplifier(0.3f, 0.7f, 0f, 0f, 0f);
			case "gangorca" -> new PunchAmplifier(0.5f, 0.2f, 0f, 0f, 0f);
			case "shishido" -> new PunchAmplifier(0.5f, 0.2f, 0f, 0f, 0f);
			case "bruce" -> new PunchAmplifier(SkillMath.getSkillCount(player, "bruce") * 0.06, SkillMath.getSkillCount(player, "bruce") * 0.01, 0f, 0f, 0f);
			case "uwabami" -> new PunchAmplifier(0.5f, 0.1f, 0f, 0f, 0f);
			case "kyoko" -> new PunchAmplifier(0.4f, 0.1f, 0.3f, 10f, 0f);
			case "allmight" -> new PunchAmplifier(2f, 0f, 0f, 0f, 0f);
			case "deku" -> new PunchAmplifier(1f, 0f, 0f, 0f, 0f);
			case "hounddog" -> new PunchAmplifier(0.4f, 0.3f, 0f, 0f, 0f);
			case "chimera" -> new PunchAmplifier(1f, 0.8f, 0f, 0f, 0f);
			case "sato" -> new PunchAmplifier(0.05f * SkillMath.getSkillCount(player, "sato"), 0.01f * SkillMath.getSkillCount(player, "sato"), 0f, 0f, 0f);
			case "katsukame" -> new PunchAmplifier(0.05f * SkillMath.getSkillCount(player, "katsukame"), 0.01f * SkillMath.getSkillCount(player, "katsukame"), 0f, 0f, 0f);
			case "banjo" -> new PunchAmplifier(0.3, 0.3, 0f, 0f, 0f);
			case "star" -> new PunchAmplifier(1f, 0.3, 0f, 0f, 0f);
			// This is the only entry that reads the capability data. A scale of 2 gives a first
			// value of 1 + 2 × 0.1 = 1.2.
			case "scale" -> new PunchAmplifier(1 + prop.getScale() * 0.1, 0.3, 0f, 0f, 0f);
			case "clam" -> new PunchAmplifier(0.2, 0.6, 1f, 0f, 0f);
			case "octopus_crab_glove" -> new PunchAmplifier(0.6f, 0f, 0f, 0f, 0f);
			case "chicken" -> new PunchAmplifier(0f, 0.6, 0f, 0f, 0f);
			case "crystal" -> new PunchAmplifier(0.5, 0.2, 0f, 0f, 0f);
			case "tabe" -> new PunchAmplifier(0f, 0f, 0f, 0f, 0f);
			default -> new PunchAmplifier(0f, 0f, 0f, 0f, 0f);
		};
	}

	/**
	 * Shorthand for a plain punch: knockback 0.6, no All For One stock. The ray starts one unit
	 * along the look vector from eye height and ends two units along it, so its direction is just
	 * the look vector.
	 */
	public static void Punch(LivingEntity player, float damage) {
		Punch(player, damage, 0.6D, false, player.m_20182_().m_82520_(0, player.m_20192_(), 0).m_82549_(player.m_20154_()), player.m_20182_().m_82520_(0, player.m_20192_(), 0).m_82549_(player.m_20154_().m_82490_(2.0)));
	}

	public record QuirkCheck(String name, Predicate<LivingEntity> condition, boolean playSound) {
	}

	/**
	 * Same as the two-argument form, but the caller sets the knockback.
	 */
	public static void Punch(LivingEntity player, float damage, double knockback) {
		Punch(player, damage, knockback, false, player.m_20182_().m_82520_(0, player.m_20192_(), 0).m_82549_(player.m_20154_()), player.m_20182_().m_82520_(0, player.m_20192_(), 0).m_82549_(player.m_20154_().m_82490_(2.0)));
	}

	/**
	 * Same ray as the plain punch, but quirk bonuses come from the All For One stock list instead
	 * of passive checks.
	 */
	public static void PunchAllForOne(LivingEntity player, float damage) {
		Punch(player, damage, 0.6D, true, player.m_20182_().m_82520_(0, player.m_20192_(), 0).m_82549_(player.m_20154_()), player.m_20182_().m_82520_(0, player.m_20192_(), 0).m_82549_(player.m_20154_().m_82490_(2.0)));
	}

	/**
	 * Sets the base values from height and scale, applies special-entity and Dragon overrides,
	 * then adds quirk bonuses. It finishes with SkillMath knockback and damage scaling, walks the
	 * ray applying damage point by point, and may break the block the attacker is looking at.
	 * start and end only set the ray's origin and direction; its length comes from max.
	 */
	public static void Punch(LivingEntity player, float damage, double knockback, boolean isAllForOne, Vec3 start, Vec3 end) {
		IEntityData prop = CapabilityRegistry.get(player);
		Level world = player.m_9236_();
		if (player instanceof Player) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
		}
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (1 + Math.random()));

		//パンチのパーティクル部分
		double dis = 0.5;
		// max is the number of sample points, spaced 0.2 apart from the start. A height of 1.8
		// gives 12 points, covering 0 to 2.2 blocks.
		int max = (int) (player.m_20206_() * 7);
		float scale = prop.getScale();
		if (player instanceof MHCEntity mhc) {
			// MHCEntity attackers use the larger of their own m_6134_ value and the capability
			// scale.
			scale = Math.max(mhc.m_6134_(), prop.getScale());
		}
		// At scale 1 the hit radius is 1.5 and the particle size 0.5; at scale 4 they are 6 and 2.
		double range = 3 * (scale * 0.5d);
		float size = 0.5f * scale;
		double damage_bai = 1;
		if (player instanceof Villan_GigantoMachia gigantoMachia) {
			range = 8;
			knockback = 2;
		}
		// Dragon replaces the base damage with 14 before the scale factor below, so scale still
		// changes it.
		if (SkillMath.isSkillActive(player, "Dragon")) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2.0F, (float) (1 + Math.random()));
			range = 6;
			knockback = 1.5f;
			size = 4;
			damage = 14;
		}
		// The factor is scale × 0.5. Scale 1 is skipped and scale 2 also leaves damage unchanged,
		// scale 4 doubles it and scale 1.5 cuts it to 0.75 times.
		damage = (scale != 1 ? damage * (scale * 0.5f) : damage);
		List<String> list = AllForOne.getOriginalSkillStockList(player, player.getPersistentData().m_128451_("allforone_skill"));
		// A Fist_Bump_To_The_Earth attacker skips every quirk bonus. It uses fixed large values:
		// 100 samples, radius 8 and eight times the damage.
		if (player instanceof Fist_Bump_To_The_Earth fistBump) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), ModSounds.HEAVYSWING.get(), SoundSource.PLAYERS, 2.0F, (float) (1 + Math.random()));
			max = 100;
			range = 8;
			knockback = 2;
			size = 3;
			damage = damage * 8;
		} else {
			List<QuirkCheck> quirks = new ArrayList<>();

			// 攻撃力増加・攻撃範囲・パーティクル変化
			if (isAllForOne) {
				quirks.add(new QuirkCheck("ryoryoku", p -> list.contains("ryoryoku"), false));
				quirks.add(new QuirkCheck("shunpatsu", p -> list.contains("shunpatsu"), false));
				quirks.add(new QuirkCheck("bane", p -> list.contains("bane"), false));
				quirks.add(new QuirkCheck("todoroki", p -> list.contains("todoroki"), true));
				quirks.add(new QuirkCheck("bakugo", p -> list.contains("bakugo"), true));
				//個性戻し
				quirks.add(new QuirkCheck("gangorca", p -> list.contains("gangorca"), false));
				quirks.add(new QuirkCheck("shishido", p -> list.contains("shishido"), false));
				quirks.add(new QuirkCheck("mirko", p -> list.contains("mirko"), false));
				quirks.add(new QuirkCheck("chimera", p -> list.contains("chimera"), false));
				quirks.add(new QuirkCheck("hounddog", p -> list.contains("hounddog"), false));
			} else {
				quirks.add(new QuirkCheck("shunpatsu", p -> SkillMath.isPassive(p, "shunpatsu", true), false));
				quirks.add(new QuirkCheck("bane", p -> SkillMath.isPassive(p, "bane", true), false));
				quirks.add(new QuirkCheck("ryoryoku", p -> SkillMath.isPassive(p, "ryoryoku", true), false));
				//個性戻し
				quirks.add(new QuirkCheck("gangorca", p -> SkillMath.isPassive(p, "gangorca", true), false));
				quirks.add(new QuirkCheck("shishido", p -> SkillMath.isPassive(p, "shishido", true), false));
				quirks.add(new QuirkCheck("mirko", p -> SkillMath.isPassive(p, "mirko", true), false));
				quirks.add(new QuirkCheck("hounddog", p -> SkillMath.isPassive(p, "hounddog", true), false));
				quirks.add(new QuirkCheck("chimera", p -> SkillMath.isPassive(p, "chimera", true), false));
			}

			// The checks from here on apply in both modes, so an All For One punch can also stack
			// these bonuses.
			quirks.add(new QuirkCheck("sokotsu", p -> SkillMath.isSkillActive(p, "sokotsu"), false));
			quirks.add(new QuirkCheck("uwabami", p -> SkillMath.isSkillActive(p, "uwabami"), false));
			quirks.add(new QuirkCheck("star", p -> player.m_21023_(ModEffects.NEWORDER), false));
			quirks.add(new QuirkCheck("deku", p -> SkillMath.isPassive(p, "deku", false), false));
			quirks.add(new QuirkCheck("allmight", p -> SkillMath.isPassive(p, "allmight", false), false));
			quirks.add(new QuirkCheck("kyoko", p -> SkillMath.isSkillActive(p, "kyoko"), false));
			//十歩必殺
			quirks.add(new QuirkCheck("muscular", p -> SkillMath.getSkillCount(p, "muscular") > 0 || SkillMath.isSkillActive(p, "muscular"), false));
			quirks.add(new QuirkCheck("tetsutetsu", p -> SkillMath.getSkillCount(p, "tetsutetsu") > 0 || SkillMath.isSkillActive(p, "tetsutetsu"), false));
			quirks.add(new QuirkCheck("kirishima", p -> SkillMath.getSkillCount(p, "kirishima") > 0 || SkillMath.isSkillActive(p, "kirishima"), false));
			quirks.add(new QuirkCheck("hidaika", p -> SkillMath.isSkillActive(p, "hidaika"), false));
			quirks.add(new QuirkCheck("zoshoku", p -> SkillMath.isSkillActive(p, "zoshoku"), false));
			quirks.add(new QuirkCheck("byo", p -> SkillMath.isSkillActive(p, "byo"), false));
			quirks.add(new QuirkCheck("juka", p -> SkillMath.isSkillActive(p, "juka"), false));
			quirks.add(new QuirkCheck("banjo", p -> SkillMath.isSkillActive(p, "banjo"), false));
			//部位強化は能力ごとに変える
			quirks.add(new QuirkCheck("sato", p -> SkillMath.getSkillCount(p, "sato") > 0, false));
			quirks.add(new QuirkCheck("katsukame", p -> SkillMath.getSkillCount(p, "katsukame") > 0, false));
			quirks.add(new QuirkCheck("bruce", p -> SkillMath.getSkillCount(player, "bruce") > 0, false));
			//個性
			quirks.add(new QuirkCheck("clam", p -> prop.getSaigen().equals("clam"), false));
			quirks.add(new QuirkCheck("octopus_crab_glove", p -> prop.getSaigen().equals("octopus_crab_glove"), false));
			quirks.add(new QuirkCheck("chicken", p -> prop.getSaigen().equals("chicken"), false));
			quirks.add(new QuirkCheck("crystal", p -> player.m_21205_().m_41720_() == ModItems.CRYStAL.get(), false));

			quirks.add(new QuirkCheck("tabe", p -> SkillMath.getNowSkill(player).equals("tabe_1"), false));

			// Every passing check adds its amplifier, so bonuses stack. For example, kirishima
			// (0.4) plus allmight (2) make damage_bai 3.4, and base damage 7 becomes 23.8 before
			// TaijutsuDamage. max is an int, so the compound addition keeps only the whole part of
			// the distance bonus.
			for (QuirkCheck qc : quirks) {
				if (qc.condition.test(player)) {
					if (qc.name.equals("scale")) {
					}
					PunchAmplifier amp = PunchAmplifierList(player, qc.name);
					damage_bai += amp.attackPower;
					knockback += amp.knockbackPower;
					max += amp.attackDistance;
					range += amp.attackRange;
					size += amp.size;
					if (qc.playSound) {
						if (qc.name.equals("todoroki")) {
							player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.ICE.get(), SoundSource.PLAYERS, 1.0F, (float) (1 + Math.random()));
						}
						if (qc.name.equals("bakugo")) {
							player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, (float) (1 + Math.random()));
						}
					}
					// The "bruce" count is reset to 0 as soon as it is used, so the stored count
					// boosts only one punch.
					if (qc.name.equals("bruce")) {
						SkillMath.setSkillCount(player, "bruce", 0);
					}
				}
			}

		}
		// Adds a random fraction to the particle size, so repeated punches vary slightly.
		size += world.f_46441_.m_188501_();
		knockback = SkillMath.DamageKnockBack(player, knockback);
		Vec3 dir = end.m_82546_(start).m_82541_();
		// The multiplier is applied after the scale and Fist_Bump adjustments, and TaijutsuDamage
		// is applied last.
		damage = (float) (damage * damage_bai);
		// dis is reset to 0, so the first sample lies exactly on start.
		dis = 0;
		damage = SkillMath.TaijutsuDamage(player, damage);
		// The label passed to DAMAGE depends on the mode, and "tabe_1" overrides both.
		String Effect = isAllForOne ? "オールフォーワン" : "打撃";
		if (SkillMath.getNowSkill(player).equals("tabe_1")) {
			Effect = "食";
		}
		// Each sample sends particles to every player on the server level, then applies damage at
		// that point. The walk stops after the first sample inside a non-air block, and that
		// sample is still damaged before the break.
		for (int i = 1; i <= max; ++i) {
			double spawnX = start.f_82479_ + dir.f_82479_ * dis;
			double spawnY = start.f_82480_ + dir.f_82480_ * dis;
			double spawnZ = start.f_82481_ + dir.f_82481_ * dis;
			dis += 0.2D;
			if (world instanceof ServerLevel _level) {
				List<ServerPlayer> players = _level.m_6907_();
				for (ServerPlayer serverPlayer : players) {
					if (list.contains("bakugo")) {
						_level.m_8624_(serverPlayer, ModParticles.BOMB.get(), true, spawnX, spawnY, spawnZ, 2, 0.3, 0.3, 0.3, 0.0);
					}
					if (list.contains("todoroki")) {
						_level.m_8624_(serverPlayer, new FlameParticleOptions(ParticleColor.WHITE, 1), true, spawnX, spawnY, spawnZ, 2, 0.3, 0.3, 0.3, 0.0);
					}
					// The punch particle carries two rotation values of the attacker plus the
					// summed size, so it faces along the punch.
					_level.m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), size), true, spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1, 0.0);
				}
			}
			DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, damage, knockback, range, Effect, 3);
			if (!world.m_8055_(BlockPos.m_274561_(spawnX, spawnY, spawnZ)).m_60795_()) {
				break;
			}
		}

		// Break the block being looked at when the punch is strong enough
		dis = 5;
		BlockPos look = world.m_45547_(new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82520_(player.m_20252_(1.0F).f_82479_ * dis, player.m_20252_(1.0F).f_82480_ * dis, player.m_20252_(1.0F).f_82481_ * dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
		if (world.m_8055_(look).m_280296_()) {
			if (damage > 40) {
				SkillMath.Break(player, look.m_123341_(), look.m_123342_(), look.m_123343_(), (int) ((damage - 40) * 0.1), (damage - 40) * 0.1, false,0.1f);
			}
		}
	}


	/**
	 * Returns the named combo move for the current state, or "" when none applies. Pro_AllMight,
	 * an active Dragon skill and a press count of 40 or more always give "". The first rule that
	 * matches wins, so order matters. "MHC_Combo" values 100, 200 and 300 are the markers Dageki
	 * writes after 昇拳, 撃ち落とす and 連打.
	 */
	public static String getCombo(LivingEntity player) {
		IEntityData prop = CapabilityRegistry.get(player);
		if (!(player instanceof Pro_AllMight) && !SkillMath.isSkillActive(player, "Dragon") && prop.getPressCount() < 40) {
			// Looking down (pitch above 45) in the air gives 撃ち落とす only while "MHC_ComboCoolDown"
			// is 0. Dageki sets that key very high once the move is used, so the rule stays
			// blocked until something lowers it.
			if (!player.m_20096_() && player.m_146909_() > 45 && player.getPersistentData().m_128451_("MHC_ComboCoolDown") == 0) {
				return "撃ち落とす";
			}
			if (player.m_20096_() && player.m_146909_() < -45) {
				return "昇拳";
			}
			if (player.getPersistentData().m_128459_("MHC_Combo") == 300) {
				return "連打";
			}
			if (player.getPersistentData().m_128459_("MHC_Combo") == 200) {
				return "撃ち落とす";
			}
			// 101 is the 昇拳 marker 100 plus the one increment from the next strike, so after an
			// uppercut the follow-up is 蹴り上げ when looking up, or 蹴り飛ばす in the air.
			if (player.m_146909_() < -45 && player.getPersistentData().m_128459_("MHC_Combo") == 101) {
				return "蹴り上げ";
			}
			if ((player.getPersistentData().m_128459_("MHC_Combo") == 3 || player.getPersistentData().m_128459_("MHC_Combo") == 101) && !player.m_20096_()) {
				return "蹴り飛ばす";
			}
			// Counting from 0, the second strike in a chain can become 迅撃 and the third 蹴り飛ばす
			// (airborne) or 連打 (on the ground). For an MHCEntity, a coin flip stands in for the
			// m_6047_ check.
			if (player.getPersistentData().m_128459_("MHC_Combo") == 2 && (player.m_6047_() || player instanceof MHCEntity && player.m_9236_().f_46441_.m_188499_())) {
				return "迅撃";
			}
			if (player.getPersistentData().m_128459_("MHC_Combo") == 3 && player.m_20096_() && (player.m_6047_() || player instanceof MHCEntity && player.m_9236_().f_46441_.m_188499_())) {
				return "連打";
			}
		}
		return "";
	}

	/**
	 * Basic strike skill, called every tick. When "cnt1" is 1 it advances the combo, picks the
	 * move, animates and makes the single hit. On every call, moves that last several ticks (昇拳,
	 * 迅撃, 連打) act and the move is ended once "cnt1" reaches max. Because getCombo is called again
	 * after each state change, later checks in the same call see the updated "MHC_Combo".
	 */
	public static void Dageki(LivingEntity player, Level world) {
		SkillMath.Stop(player);
		IEntityData prop = CapabilityRegistry.get(player);
		int max = 4;
		// Set up Combo
		if (player.getPersistentData().m_128459_("cnt1") == 1) {
			// Sets "MHC_ComboCount" to 20 and bumps "MHC_Combo" by one before any getCombo check,
			// so the checks below see the new count.
			player.getPersistentData().m_128347_("MHC_ComboCount", 20);
			player.getPersistentData().m_128347_("MHC_Combo", player.getPersistentData().m_128459_("MHC_Combo") + 1);
			// 昇拳 overwrites the counter with the marker 100 and launches the attacker straight up.
			if (getCombo(player).equals("昇拳")) {
				player.getPersistentData().m_128347_("MHC_Combo", 100);
				SkillMath.setDeltaMovement(player, 0, 1, 0, "");
			}
			if (getCombo(player).equals("撃ち落とす")) {
				player.getPersistentData().m_128347_("MHC_Combo", 200);
				// The large cooldown blocks the airborne 撃ち落とす rule in getCombo while the 200
				// marker still returns the move.
				player.getPersistentData().m_128347_("MHC_ComboCoolDown", 1000000000.0D);
			}
			if (getCombo(player).equals("連打")) {
				player.getPersistentData().m_128347_("MHC_Combo", 300);
			}
			if (getCombo(player).equals("迅撃")) {
				SkillMath.getPower(player, world);
			}
			if (getCombo(player).isEmpty()) {
				if (player instanceof ServerPlayer _player) {
					_player.m_240418_(Component.m_237113_("Combo:" + player.getPersistentData().m_128451_("MHC_Combo")), true);
				}
			}
			DagekiAnimation(player);
			// 昇拳, 迅撃 and 連打 deal their damage in the per-tick blocks below, so the setup tick
			// makes no single hit for them.
			if (!getCombo(player).equals("昇拳") && !getCombo(player).equals("迅撃") && !getCombo(player).equals("連打")) {
				float damage = 7;
				float knockback = 0.4f;
				if (getCombo(player).isEmpty()) {
					//AllMightMode
					if (prop.getPressCount() >= 40) {
						damage = 10;
						knockback = 1.4f;
					}
				}
				if (getCombo(player).equals("蹴り飛ばす")) {
					damage = 11;
					knockback = 1.4f;
				}
				if (getCombo(player).equals("撃ち落とす")) {
					world.m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2);
					SkillMath.PhysicalAttack(player, 9, 0, 4, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), "撃ち落とす");
					// Break strength uses the scaled damage of the fixed 9 passed to
					// PhysicalAttack, through the same over-40 rule as Punch.
					DagekiBreak(player, world, SkillMath.TaijutsuDamage(player, 9.0));
				} else if (getCombo(player).equals("蹴り上げ")) {
					world.m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2);
					SkillMath.PhysicalAttack(player, 8, 0, 4, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), "昇拳");
				} else {
					Punch(player, damage, knockback);
				}
			}
		}
		// Runs on every call while getCombo resolves to 昇拳, not only on the setup tick, so the
		// uppercut keeps hitting during the move.
		if (getCombo(player).equals("昇拳")) {
			world.m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2);
			SkillMath.PhysicalAttack(player, 9, 0, 4, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), "昇拳");
		}
		if (getCombo(player).equals("蹴り飛ばす") || getCombo(player).equals("撃ち落とす") || getCombo(player).equals("蹴り上げ")) {
			SkillMath.Stop(player, true);
		}
		// The dash uses the x_power, y_power and z_power values in persistent data, read after
		// SkillMath.getPower was called on the setup tick, at 0.8 times their size.
		if (getCombo(player).equals("迅撃")) {
			SkillMath.PhysicalAttack(player, 5, 1, 4, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), "打撃");
			world.m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2);
			double speed = 0.8;
			SkillMath.setDeltaMovement(player, player.getPersistentData().m_128459_("x_power") * speed, player.getPersistentData().m_128459_("y_power") * speed, player.getPersistentData().m_128459_("z_power") * speed, "");
		}
		// Each tick throws one extra punch of damage 4 along a 20-block ray from eye height. It
		// starts at the eyes or at a random offset to the right, left, up or diagonal, from -1 to
		// 1 block. The knockback check still uses max 4, so from "cnt1" 4 onward the punches knock
		// back at 1; max then becomes 16 and sets the finish tick.
		if (getCombo(player).equals("連打")) {
			DagekiAnimation(player);
			double dis = 0;
			double knockback = 0.1f;
			Vec3 look = player.m_20154_().m_82541_();
			Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
			Vec3 left = right.m_82490_(-1);
			Vec3 up = new Vec3(0, 1, 0);
			double width = 2;
			double randomOffsetRight = Math.random() * width - width / 2;
			double randomOffsetUp = Math.random() * width - width / 2;
			Vec3[] offsets = {new Vec3(0, 0, 0), right.m_82490_(randomOffsetRight), left.m_82490_(randomOffsetRight), up.m_82490_(randomOffsetUp), right.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)), left.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp))};
			//ランダムでoffsetのどれかからきまった距離でパンチのベクターをいれる
			Vec3 offset = offsets[(int) (Math.random() * offsets.length)];
			dis = 20;
			Vec3 start = new Vec3(player.m_20185_() + offset.f_82479_, player.m_20188_() + offset.f_82480_, player.m_20189_() + offset.f_82481_);
			Vec3 end = new Vec3(player.m_20185_() + offset.f_82479_ + look.f_82479_ * dis, player.m_20188_() + offset.f_82480_ + look.f_82480_ * dis, player.m_20189_() + offset.f_82481_ + look.f_82481_ * dis);
			if (player.getPersistentData().m_128451_("cnt1") >= max) {
				knockback = 1;
			}
			Punch(player, 4, knockback, false, start, end);
			max = 16;
		}
		//Finish
		if (player.getPersistentData().m_128451_("cnt1") >= max) {
			if (getCombo(player).equals("迅撃")) {
				double speed = 0.0;
				SkillMath.setDeltaMovement(player, player.getPersistentData().m_128459_("x_power") * speed, player.getPersistentData().m_128459_("y_power") * speed, player.getPersistentData().m_128459_("z_power") * speed, "");
				player.getPersistentData().m_128347_("MHC_ComboCount", 0);
				player.getPersistentData().m_128347_("MHC_Combo", 0);
			}
			if (getCombo(player).equals("蹴り飛ばす") || getCombo(player).equals("撃ち落とす")) {
				player.getPersistentData().m_128347_("MHC_ComboCount", 0);
				player.getPersistentData().m_128347_("MHC_Combo", 0);
			}
			player.m_21195_(ModEffects.START);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
	}

	/**
	 * Breaks the block in the attacker's line of sight when damage is above 40, with the same rule
	 * and numbers as the end of Punch. For example, damage 60 gives 2 and 2.0.
	 */
	public static void DagekiBreak(LivingEntity player, Level world, double damage) {
		double dis = 5;
		BlockPos look = world.m_45547_(new ClipContext(player.m_20299_(1.0F), player.m_20299_(1.0F).m_82520_(player.m_20252_(1.0F).f_82479_ * dis, player.m_20252_(1.0F).f_82480_ * dis, player.m_20252_(1.0F).f_82481_ * dis), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
		if (world.m_8055_(look).m_280296_()) {
			if (damage > 40) {
				SkillMath.Break(player, look.m_123341_(), look.m_123342_(), look.m_123343_(), (int) ((damage - 40) * 0.1), (damage - 40) * 0.1, false,0.1f);
			}
		}
	}

	/**
	 * Rapid-punch skill, one punch per call: damage 2 along a 10-block ray from a random offset.
	 * It ends once "cnt1" reaches half the press count plus 10, for example 20 at a press count of
	 * 20. It also finds a nearby Fist_Bump_To_The_Earth through NewOrder.findAir and gives it the
	 * same punch type.
	 */
	public static void RenzokuDageki(LivingEntity player, Level world) {
		// Applies a 2-tick MobEffects.f_19597_ instance at amplifier 2 every tick.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
		IEntityData prop = CapabilityRegistry.get(player);
		player.getPersistentData().m_128379_("Right", !player.getPersistentData().m_128471_("Right"));
		int i = world.f_46441_.m_216339_(1, 4);
		player.getPersistentData().m_128405_("Ani", i);
		Fist_Bump_To_The_Earth fist = NewOrder.findAir(player, world);

		String s = SkillMath.getSkill(player);
		// Punches by default; "mirko" and "iida" switch to kicks only.
		boolean handOnly = true;
		boolean legOnly = false;
		if (s.equals("mirko") || s.equals("iida")) {
			legOnly = true;
			handOnly = false;
		}
		if (player.getPersistentData().m_128471_("Right")) {
			if (handOnly) {
				if (player instanceof Player pl) {
					Ani.Animation(pl, "animation.mhc.punch_right" + i);
				}
				// Punch types here are the variant minus 1 and kick types the variant plus 5. For
				// example, variant 3 gives 2 as a punch and 8 as a kick.
				i--;
			} else if (legOnly) {
				if (player instanceof Player pl) {
					Ani.Animation(pl, "animation.mhc.kick_right" + i);
				}
				i = i + 5;
			} else {
				if (fist != null) {
					if (player instanceof Player pl) {
						Ani.Animation(pl, "animation.mhc.punch_right" + i);
					}
					i--;
				} else {
					if (player instanceof Player pl) {
						Ani.Animation(pl, "animation.mhc.kick_right" + i);
					}
					i = i + 5;
				}
			}
		} else {
			if (handOnly) {
				if (player instanceof Player pl) {
					Ani.Animation(pl, "animation.mhc.punch_left" + i);
				}
				i--;
			} else if (legOnly) {
				if (player instanceof Player pl) {
					Ani.Animation(pl, "animation.mhc.kick_left" + i);
				}
				i = i + 5;
			} else {
				if (fist != null) {
					if (player instanceof Player pl) {
						Ani.Animation(pl, "animation.mhc.punch_left" + i);
					}
					i--;
				} else {
					if (player instanceof Player pl) {
						Ani.Animation(pl, "animation.mhc.kick_left" + i);
					}
					i = i + 5;
				}
			}
		}
		if (player instanceof MHCEntity mhc) {
			mhc.setPunchType(i);
		}
		if (fist != null) {
			fist.setPunchType(i);
		}
		double dis = 0;
		player.m_21011_(InteractionHand.MAIN_HAND, true);
		player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (2 * Math.random()));
		double knockback = 0.1f;
		Vec3 look = player.m_20154_().m_82541_();
		// 前方とright,leftからランダムにoffsetを作成
		Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
		Vec3 left = right.m_82490_(-1);
		Vec3 up = new Vec3(0, 1, 0);
		//距離を設定
		double width = 2;
		if (player instanceof Fist_Bump_To_The_Earth) {
			width = 10;
		}
		// Offsets range from -width/2 to width/2: ±1 block normally and ±5 for a
		// Fist_Bump_To_The_Earth attacker.
		double randomOffsetRight = Math.random() * width - width / 2;
		double randomOffsetUp = Math.random() * width - width / 2;

		Vec3[] offsets = {new Vec3(0, 0, 0), right.m_82490_(randomOffsetRight), left.m_82490_(randomOffsetRight), up.m_82490_(randomOffsetUp), right.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)), left.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp))};
//ランダムでoffsetのどれかからきまった距離でパンチのベクターをいれる
		Vec3 offset = offsets[(int) (Math.random() * offsets.length)];
		dis = 10;
		Vec3 start = new Vec3(player.m_20185_() + offset.f_82479_, player.m_20188_() + offset.f_82480_, player.m_20189_() + offset.f_82481_);
		Vec3 end = new Vec3(player.m_20185_() + offset.f_82479_ + look.f_82479_ * dis, player.m_20188_() + offset.f_82480_ + look.f_82480_ * dis, player.m_20189_() + offset.f_82481_ + look.f_82481_ * dis);

		// Punches from the finishing threshold onward knock back at 1, or 1.5 for
		// Fist_Bump_To_The_Earth.
		if (player.getPersistentData().m_128451_("cnt1") >= prop.getPressCount() * 0.5 + 10) {
			knockback = 1;
			if (player instanceof Fist_Bump_To_The_Earth fistBump) {
				knockback = 1.5;
			}
		}
		Punch(player, 2, knockback, false, start, end);

		if (player.getPersistentData().m_128451_("cnt1") >= prop.getPressCount() * 0.5 + 10) {
			if (player instanceof MHCEntity jujutsu) {
				jujutsu.setSkill("");
			}
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * Single slash skill. On the tick where "cnt1" is 1 it hits three points 1.5 blocks ahead at
	 * heights 0.2, 0.1 and 0 below the eyes. It ends after "cnt1" passes 7 and resets "cnt1" to 0
	 * itself.
	 */
	public static void Zangeki2(LivingEntity player, Level world, boolean strong) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
		if (SkillMath.isSkillActive(player, "chainsaw_man")) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.CHAINSAW.get(), SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_());
		}
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			DagekiAnimation(player);
			boolean right = true;
			int max = (int) (player.m_20206_() * 10);
			int range = 4;
			double knockback = 0.4;
			float size = 1.7f;
			float damage = 7;
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (1 + Math.random()));
			String skill = SkillMath.getSkill(player);
			// Later checks override earlier ones. strong sets 9 and a larger slash, but a held
			// SwordItem's damage replaces that value, and a Blunt_Item replaces it again with its
			// own damage, the "打撃" label and knockback 1.
			if (SkillMath.isSkillActive(player, "namimaru")) {
				damage = 9;
				knockback = 0.8;
			}
			if (strong) {
				damage = 9;
				size = 2.5f;
			}
			double dis = 1.5;
			String Effect = "斬撃";
			if (player.m_21205_().m_41720_() instanceof SwordItem swordItem) {
				damage = swordItem.m_43299_();
			}
			if (player.m_21205_().m_41720_() instanceof Blunt_Item bluntItem) {
				damage = bluntItem.getDamage();
				Effect = "打撃";
				knockback = 1;
			}
			knockback = SkillMath.DamageKnockBack(player, knockback);
			for (int i = 0; i < 3; ++i) {
				double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
				double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis - 0.2 + i * 0.1;
				double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;
				if (world instanceof ServerLevel _level) {
					List<ServerPlayer> players = _level.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						_level.m_8624_(serverPlayer, new ZangekiParticleOptions(player.m_6080_(), player.m_146909_(), size, right), true, spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1, 0.0);
					}
				}
				DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, damage), knockback, range, Effect, -1);
			}
		}
		if (player.getPersistentData().m_128451_("cnt1") > 7) {
			player.m_21195_(ModEffects.START);
			player.getPersistentData().m_128405_("cnt1", 0);
			if (player instanceof MHCEntity mhc) {
				mhc.setSkill("");
			}
		}
	}

	/**
	 * Rapid sword skill that slashes on every second call: "cnt2" counts calls and is reset to 0
	 * after each slash, so it only reaches 2 every other tick. Each slash deals the scaled damage
	 * of 3 at three points 1.5 blocks ahead. The skill ends on the same press-count threshold as
	 * RenzokuDageki.
	 */
	public static void RenzokuZangeki(LivingEntity player, Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
		IEntityData prop = CapabilityRegistry.get(player);
		player.getPersistentData().m_128347_("cnt2", player.getPersistentData().m_128459_("cnt2") + 1);
		if (player.getPersistentData().m_128451_("cnt2") >= 2) {
			int prevType = player.getPersistentData().m_128451_("AniType");
			int newType;

			// An MHCEntity reuses its stored punch type as the sword animation. Any other entity
			// rerolls until the type differs from "AniType", so players never repeat a swing.
			if (player instanceof MHCEntity mhc) {
				newType = mhc.getPunchType();
			} else {
				do {
					newType = player.m_9236_().f_46441_.m_188503_(5) + 1;
				} while (newType == prevType);
			}
			if (player instanceof Player pl) {
				Ani.Animation(pl, "animation.mhc.sword" + newType);
			}
			player.getPersistentData().m_128405_("AniType", newType);
			// Types 2, 3 and 5 draw the slash particle mirrored.
			boolean right = player.getPersistentData().m_128451_("AniType") == 2 || player.getPersistentData().m_128451_("AniType") == 3 || player.getPersistentData().m_128451_("AniType") == 5;
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, (float) (2 * Math.random()));
			float size = 1.7f;
			int range = 4;
			float knockback = 0.1f;
			double dis = 1.5;
			int Effect = 200;
			// Only the JISHAKU item raises knockback to 1 at the finishing threshold; other items
			// keep 0.1.
			if (player.m_21205_().m_41720_() == ModItems.JISHAKU.get()) {
				Effect = 100;
				if (player.getPersistentData().m_128451_("cnt1") >= prop.getPressCount() * 0.5 + 10) {
					knockback = 1;
				}
			}
			for (int i = 0; i < 3; ++i) {
				double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
				double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis - 0.2 + i * 0.1;
				double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;
				if (world instanceof ServerLevel _level) {
					List<ServerPlayer> players = _level.m_6907_();
					for (ServerPlayer serverPlayer : players) {
						_level.m_8624_(serverPlayer, new ZangekiParticleOptions(player.m_6080_(), player.m_146909_(), size, right), true, spawnX, spawnY, spawnZ, 1, 0.3, 0.3, 0.3, 0.0);
					}
				}
				DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, 3.0), knockback, range, "", 2);
			}
			player.getPersistentData().m_128347_("cnt2", 0);
		}
		if (player.getPersistentData().m_128451_("cnt1") >= prop.getPressCount() * 0.5 + 10) {
			player.getPersistentData().m_128347_("cnt2", 0);
			if (player instanceof MHCEntity jujutsu) {
				jujutsu.setSkill("");
			}
			player.m_21195_(ModEffects.START);
		}
	}


	/**
	 * Whip ring attack on the tick where "cnt1" is 1. Three rings are drawn, each tilted at a
	 * random angle, and dust plus damage (radius 2) is placed at 32 points around each. The skill
	 * is removed through SkillMath.RemoveSkill once "cnt1" reaches 7.
	 */
	public static void Rangeki(LivingEntity player, Level world) {
		IEntityData prop = CapabilityRegistry.get(player);
		if (player.getPersistentData().m_128451_("cnt1") == 1) {
			DagekiAnimation(player);
			float Damage = 7;
			float knockback = 0.6f;
			// The crab and octopus styles depend on the capability string and apply only with an
			// empty main hand. "octopus_crab" enables both: damage 9 with low knockback and slash
			// particles, and dark red dust.
			boolean crab = prop.getSaigen().equals("octopus_crab");
			boolean octopus = prop.getSaigen().equals("octopus_crab") || prop.getSaigen().equals("octopus");
			if (!player.m_21205_().m_41619_()) {
				crab = false;
				octopus = false;
			}
			Vector3f color = new Vector3f(1, 1, 1);
			if (crab) {
				Damage = 9;
				knockback = 0.2f;
			}
			if (octopus) {
				color = new Vector3f(0.5f, 0, 0);
			}
			Damage = SkillMath.Damage(player, Damage);
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.MUCHI_SWING.get(), SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_());
			if (crab) {
				world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWORD.get(), SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_());
			}
			for (int i = 0; i < 3; ++i) {
				double x_pos = 0;
				double y_pos = 0;
				double z_pos = 0;
				double x_center = 0;
				double y_center = 0;
				double z_center = 0;
				double yaw_now = 0.0D;
				double rad_now = 0.0D;
				double rad = 0;
				double dis = 0;
				// Each ring starts at a random angle. Its tilt rad_now is from -90 to 90 degrees
				// and its yaw is random, and the ring is centred at eye height.
				player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360.0D);
				rad_now = Math.toRadians((Math.random() - 0.5) * 180.0D);
				yaw_now = Math.toRadians(Math.random() * 360.0D);
				x_center = player.m_20185_();
				y_center = player.m_20186_() + (player.m_20192_());
				z_center = player.m_20189_();
				for (int index0 = 0; index0 < (32); index0++) {
					rad = Math.toRadians(player.getPersistentData().m_128459_("ZANGEKI_r") + player.getPersistentData().m_128459_("cnt3"));
					dis = 2f + (world.f_46441_.m_188501_());
					for (int index1 = 0; index1 < (1); index1++) {
						x_pos = (x_center + (Math.cos(rad) * (Math.cos(rad_now) + Math.abs(Math.sin(yaw_now) * Math.sin(rad_now))) * dis));
						y_pos = (y_center + (Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3"))) * Math.sin(rad_now) * (-1) * dis));
						z_pos = (z_center + (Math.sin(rad) * (Math.cos(rad_now) + Math.abs(Math.cos(yaw_now) * Math.sin(rad_now))) * dis));
						if (world instanceof ServerLevel _level) {
							List<ServerPlayer> players = _level.m_6907_();
							for (ServerPlayer serverPlayer : players) {
								_level.m_8624_(serverPlayer, new DustParticleOptions(color, 1), true, x_pos, y_pos, z_pos, 3, 0.05D, 0.05D, 0.05D, 0.0D);
								if (crab) {
									_level.m_8624_(serverPlayer, new ZangekiParticleOptions(world.f_46441_.m_188501_() * 360, world.f_46441_.m_188501_() * 360, 0.5f, world.f_46441_.m_188499_()), true, x_pos, y_pos, z_pos, 1, 0.1D, 0.1D, 0.1D, 0.0D);
								}
							}
						}
						dis = dis + 0.2;
						DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, Damage, knockback, 2, "打撃", 3);
					}
					// "cnt3" advances 5 degrees per point, so the 32 points of one ring span 160
					// degrees. "cnt3" is never reset here, so each ring continues from where the
					// previous one stopped.
					player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + 5);
				}
			}
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 7) {
			SkillMath.RemoveSkill(player);
		}
	}

	/**
	 * Revolver shot skill. The animation plays every call and the shot fires on the tick where
	 * "cnt1" is 2. Holding anything other than REVOLVER, or a revolver with no "Ammo" left in its
	 * tag, plays the empty sound and ends the skill at once.
	 */
	public static void Shageki(LivingEntity player, Level world) {
		IEntityData prop = CapabilityRegistry.get(player);
		if (player instanceof Player pl) {
			Ani.Animation(pl, "animation.jjkk.ju");
		}
		if (player.getPersistentData().m_128451_("cnt1") == 2) {
			player.m_21011_(InteractionHand.MAIN_HAND, true);
			ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
			if (stack.m_41720_() == ModItems.REVOLVER.get()) {
				if (stack.m_41784_().m_128451_("Ammo") > 0) {
					world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.PISTOL_SHOOT.get(), SoundSource.PLAYERS, 1.0F, 1.0F + world.f_46441_.m_188501_());
					Ab_Ammo tridententity = new Ab_Ammo(world, player);
					tridententity.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 4.0F, 1.0F);
					float damage = 8;
					// Damage is 8 times 0.1 times the press count, but never below 8. A press
					// count of 20 gives 16 and a press count of 5 gives 8.
					tridententity.setDamage(Math.max(damage, prop.getPressCount() * 0.1f * damage));
					world.m_7967_(tridententity);
					// One round is removed from the held stack's tag after the projectile is added
					// to the world.
					stack.m_41784_().m_128405_("Ammo", stack.m_41784_().m_128451_("Ammo") - 1);
				} else {
					world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.PISTOL_EMPTY.get(), SoundSource.PLAYERS, 1.0F, 1.0F + world.f_46441_.m_188501_());
					player.m_21195_(ModEffects.START);
					if (player instanceof MHCEntity jujutsu) {
						jujutsu.setSkill("");
					}
				}
			} else {
				player.m_21195_(ModEffects.START);
				if (player instanceof MHCEntity jujutsu) {
					jujutsu.setSkill("");
				}
			}
		}
		if (player.getPersistentData().m_128451_("cnt1") >= 7) {
			if (player instanceof MHCEntity jujutsu) {
				jujutsu.setSkill("");
			}
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * Reload skill, called every tick, adding one round to the held revolver every 18 ticks until
	 * it holds 6. It stops when the revolver is full or not held, when "cnt1" reaches 126, or when
	 * no AMMO items remain. With no ammo, only START is removed.
	 */
	public static void Reload(LivingEntity player, Level world) {
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		// Non-player entities, and players for whom m_7500_ is true, skip the inventory count and
		// reload with 1000.
		int woodCount = 1000;
		if (player instanceof Player invPlayer) {
			if (!invPlayer.m_7500_()) {
				woodCount = countWoodInInventory((invPlayer));
			}
		}
		if (woodCount > 0) {
			ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
			if (stack.m_41720_() == ModItems.REVOLVER.get() && stack.m_41784_().m_128451_("Ammo") < 6) {
				// Setting 18 and then subtracting 1 makes "cnt2" 17 on the first tick, which is
				// when the off-hand swing below plays.
				if (player.getPersistentData().m_128451_("cnt1") == 1) {
					player.getPersistentData().m_128405_("cnt2", 18);
				}
				player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") - 1);
				//countdown
				if (player.getPersistentData().m_128451_("cnt1") >= 21 * 6) {
					player.m_21195_(ModEffects.START);
					if (player instanceof MHCEntity jujutsu) {
						jujutsu.setSkill("");
					}
				} else {
					if (player.getPersistentData().m_128451_("cnt2") == 17) {
						player.m_21011_(InteractionHand.OFF_HAND, true);
					}
					// On even counts of 14 or less it shows cnt2/2 squares on each side of a space
					// and plays the reload sound: 7 per side at 14, one at 2, none at 0. At 0 it
					// consumes one AMMO item, adds a round and restarts the count at 18.
					if (player.getPersistentData().m_128451_("cnt2") % 2 == 0 && player.getPersistentData().m_128451_("cnt2") <= 14) {
						int numBlocks = player.getPersistentData().m_128451_("cnt2") / 2;
						String leftBlocks = "■".repeat(numBlocks);
						String rightBlocks = "■".repeat(numBlocks);
						String message = leftBlocks + " " + rightBlocks;
						if (player instanceof ServerPlayer _player) {
							_player.m_240418_(Component.m_237113_(message), true);
						}
						player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.PISTOL_RELOAD.get(), SoundSource.PLAYERS, 2.0F, (1 + player.m_9236_().f_46441_.m_188501_()) * 1.0F);
						if (player.getPersistentData().m_128451_("cnt2") <= 0) {
							if (player instanceof Player invPlayer) {
								consumeWoodInInventory(invPlayer, 1);
							}
							stack.m_41784_().m_128405_("Ammo", stack.m_41784_().m_128451_("Ammo") + 1);
							player.getPersistentData().m_128405_("cnt2", 18);
						}
					}
				}
			} else {
				player.m_21195_(ModEffects.START);
				if (player instanceof MHCEntity jujutsu) {
					jujutsu.setSkill("");
				}
			}
		} else {
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * Adds up the stack sizes of every AMMO item in the player's f_35974_ inventory list; other
	 * slots are not counted.
	 */
	public static int countWoodInInventory(Player player) {
		// インベントリ全体を一度のループでチェック
		int woodCount = 0;
		for (ItemStack stack : player.m_150109_().f_35974_) // インベントリ内の全アイテムをループ
		{
			if (stack.m_41720_() == ModItems.AMMO.get()) {
				woodCount += stack.m_41613_();
			}
		}
		return woodCount;
	}

	/**
	 * Removes count AMMO items, stack by stack in list order. A stack bigger than the remaining
	 * count is shrunk and the loop stops. A stack of equal or smaller size is removed whole and
	 * its size is subtracted. For example, 5 from stacks of 3 and 10 removes the 3 and shrinks the
	 * 10 to 8. If count is larger than the total, every AMMO stack is removed.
	 */
	public static void consumeWoodInInventory(Player player, int count) {
		// インベントリ全体を一度のループでチェックし、count個の弾を消費
		for (ItemStack stack : player.m_150109_().f_35974_) // インベントリ内の全アイテムをループ
		{
			if (stack.m_41720_() != ModItems.AMMO.get()) {
				continue;
			}
			int stackCount = stack.m_41613_();
			if (count < stackCount) // 現在のスタックでcount個全て消費可能な場合
			{
				stack.m_41774_(count);
				break;
			} else // 現在のスタックでcount個全て消費しきれない場合
			{
				player.m_150109_().m_36057_(stack);
				count -= stackCount;
			}
		}
	}
}
