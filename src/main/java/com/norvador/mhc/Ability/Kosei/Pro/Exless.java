/*
 * Runs a laser skill: each call renews a brief amplifier-99 effect on the user. From cnt1 1
 * onward, each call raycasts up to getRange() blocks, damages a living entity that is hit, and
 * plays a sound and particles where the ray stops. Once cnt1 reaches 40, the skill string of an
 * MHCEntity user is cleared and the ModEffects.START effect is removed.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.Math.Utils;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Flame.FlameParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Exless {
	public static void Laser(LivingEntity player) {
		final Level world = player.m_9236_();
		// The effect lasts only two ticks, so it must be applied again on every call and lapses
		// soon after calls stop.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
		if (player.getPersistentData().m_128451_("cnt1") >= 1) {
			player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					ModSounds.LASER.get(), SoundSource.PLAYERS, 1.0f,
					world.f_46441_.m_188501_() + 1);
			SkillMath.setSkillActive(player, "Exless", true);
			// Both raycasts use the same range, the same true flag and the same 0.2 value, so they
			// aim along the same line.
			HitResult hitResult = Utils.raycastForEntity(world, player, getRange(), true, 0.2f);
			if (hitResult.m_6662_() == HitResult.Type.ENTITY) {
				Entity target = ((EntityHitResult) hitResult).m_82443_();
				if (target instanceof LivingEntity) {
					DamageMath.DAMAGE(player, world, target.m_20185_(), target.m_20186_(), target.m_20189_(),
							SkillMath.Damage(player, 7f), 0, 3, "光", 3);
				}
			}
			// The impact sound and particles run for both entity and block hits, but only an
			// entity hit causes damage.
			if (hitResult.m_6662_() == HitResult.Type.ENTITY || hitResult.m_6662_() == HitResult.Type.BLOCK) {
				// A second raycast with the same arguments supplies the impact point used for the
				// sound and particles.
				Vec3 impact = Utils.raycastForEntity(world, player, getRange(), true, 0.2f).m_82450_();

				world.m_6263_(null,
						impact.f_82479_, impact.f_82480_, impact.f_82481_,
						SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f,
						world.f_46441_.m_188501_() * 2);
				if (world instanceof ServerLevel) {
					final ServerLevel serverLevel = (ServerLevel) world;
					// Copies the player list before looping over it to send particles.
					final List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_());
					for (final ServerPlayer serverPlayer : players) {
						serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123813_, true,
								impact.f_82479_, impact.f_82480_, impact.f_82481_,
								1,0.4d,0.4d,0.4d, 0.);
						serverLevel.m_8624_(serverPlayer, new FlameParticleOptions(ParticleColor.RED, 0.4f),
								true,
								impact.f_82479_, impact.f_82480_, impact.f_82481_, 5, 0.4d, 0.4d, 0.4d, 0.2d);
					}
				}
			}
		}
		// This check is separate from the firing branch, so at cnt1 40 the laser still fires once
		// more on this call before the skill ends.
		if (player.getPersistentData().m_128451_("cnt1") >= 40) {
			if (player instanceof MHCEntity) {
				MHCEntity mhc = (MHCEntity) player;
				mhc.setSkill("");
			}
			player.m_21195_(ModEffects.START);
		}
	}

	/**
	 * A fixed 50-block reach shared by both raycasts in Laser.
	 */
	public static float getRange() {
		return 50f;
	}
}
