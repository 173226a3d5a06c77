/*
 * Implements a set of explosion skills, one public static method per move, each called with a
 * living entity that may be a Player or an MHCEntity. Multi-step moves read the integer "cnt1"
 * from the entity's persistent data and act only at chosen values of it, so one move spans several
 * calls as that counter changes. Each move charges a skill-count cost through BakuhaDamaage,
 * spawns particles and sounds when running on a ServerLevel, and either deals area damage through
 * DamageMath or launches a projectile. A move ends by removing ModEffects.START and, for an
 * MHCEntity, clearing its skill name; the IEntityData press count scales speed, lifetime or push
 * strength.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.weapon.custom.Grenade;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Ab_Grenade;
import com.norvador.mhc.entity.Obj.Ab_HeatRay;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.network.server.SPushPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Bakuha {
  /**
   * Single-call move with two outcomes. A crouching Player gets a grenade item instead of a throw.
   * Otherwise an Ab_Grenade is thrown from eye height with speed 2 + pressCount × 0.1, for example
   * 3.0 at a press count of 10. Either way the same cost of 20 is charged, and the counter is
   * reset afterwards.
   */
  public static void Grenade(LivingEntity player, Level world) {
    player.m_21011_(InteractionHand.MAIN_HAND, true);
    // A crouching entity that is not a Player falls into this branch but receives nothing, while
    // still paying the cost below.
    if (player.m_6047_()) {
      if (player instanceof Player pl) {
        pl.m_36356_(((Grenade) ModItems.GRENADE.get()).m_7968_());
      }
    } else {
      final IEntityData prop = CapabilityRegistry.get(player);
      Ab_Grenade ab = new Ab_Grenade(world, player, player.m_20185_(), player.m_20188_(), player.m_20189_());
      ab.m_37251_(player, player.m_146909_(), player.m_6080_(), 0, 2f + prop.getPressCount() * 0.1f, 0);
      ab.setDamage(SkillMath.Damage(player, 6));
      world.m_7967_(ab);
      world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_,
          SoundSource.PLAYERS,
          1.0F, (float) (1.0 + Math.random()));
    }
    Bakuha.BakuhaDamaage(player, 20);
    if (player instanceof MHCEntity mhc)
      mhc.setSkill("");
    // Resetting cnt1 here keeps a later multi-step move from starting with a leftover count from
    // this one.
    player.getPersistentData().m_128405_("cnt1", 0);
    player.m_21195_(ModEffects.START);
  }

  /**
   * Forward blast with a two-stage end. At cnt1 == 2 it fires the whole line of explosions and
   * removes START. The MHCEntity punch type and skill are cleared only later, at cnt1 == 6, so a
   * Player's move ends at the START removal.
   */
  public static void Bakuha(LivingEntity player) {
    Level world = player.m_9236_();
    if (player instanceof Player pl)
      Ani.Animation(pl, "animation.mhc.bakugo_1");
    if (player.getPersistentData().m_128451_("cnt1") == 2) {
      player.m_21011_(InteractionHand.MAIN_HAND, true);
      Bakuha.BakuhaDamaage(player, 9);
      float dis = 1;
      int max = 15;
      // Fifteen steps push the point out along the look vector, with dis running 1.2, 1.4 … up to
      // about 4.0 blocks from the eye. Each step gets its own particles, sound, damage and block
      // breaking.
      for (int i = 0; i < max; i++) {
        dis += 0.2f;
        double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
        double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
        double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;
        if (player.m_9236_() instanceof ServerLevel) {
          ((ServerLevel) player.m_9236_()).m_8767_((SimpleParticleType) ModParticles.BOMB.get(), spawnX, spawnY,
              spawnZ, 3, 0.2,
              0.2, 0.2, 0);
          ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123744_, spawnX, spawnY,
              spawnZ, 6,
              0.2, 0.2, 0.2, 0.1);
          ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123759_, spawnX, spawnY,
              spawnZ, 5,
              0.2, 0.2, 0.2, 0.1);
        }
        player.m_9236_().m_6263_((Player) null, spawnX, spawnY, spawnZ, SoundEvents.f_11913_, SoundSource.PLAYERS, 2f,
            world.f_46441_.m_188501_() * 2f);
        // Damage is recomputed each step from the entity, so all fifteen explosions hit with the
        // same strength. Block breaking uses a tenth of that value.
        double damage = SkillMath.Damage(player, 8);
        DamageMath.DAMAGE(player, player.m_9236_(), spawnX, spawnY, spawnZ, damage, 1.2, 6, 0, -1);
        SkillMath.Break(player, (int) Math.floor(spawnX), (int) Math.floor(spawnY), (int) Math.floor(spawnZ), 3,
            damage * 0.1, false);
      }
      player.m_21195_(ModEffects.START);
    }
    // Checked separately rather than as an else, so one call could reach both blocks only if cnt1
    // were both 2 and 6; in practice they act on different calls.
    if (player.getPersistentData().m_128451_("cnt1") == 6) {
      if (player instanceof MHCEntity mhc) {
        mhc.setPunchType(0);
        mhc.setSkill("");
      }
    }
  }

  /**
   * Fires an Ab_HeatRay on every call, from 1.1 blocks along the look vector at eye height. The
   * ChargeShift flag, fixed on the first step, decides whether this is a single shot or a repeated
   * burst.
   */
  public static void APShoot(LivingEntity player) {
    Level world = player.m_9236_();

    SkillMath.Stop(player);
    boolean log = false;
    final IEntityData prop = CapabilityRegistry.get(player);
    if (player instanceof Player pl)
      Ani.Animation(pl, "animation.mhc.bakugo_5");
    // ChargeShift is only written when cnt1 is 1. Later calls reuse whatever is stored, so the
    // mode is fixed for the whole use. Charging needs a press count of at least 40 while the shift
    // check holds.
    if (player.getPersistentData().m_128451_("cnt1") == 1) {
      player.getPersistentData().m_128379_("ChargeShift", prop.getPressCount() >= (int) 40 && player.m_6144_());
    }
    // The cost of 20 is paid on every call, so a charged burst lasting to cnt1 10 costs about ten
    // times a single shot.
    Bakuha.BakuhaDamaage(player, 20);
    Ab_HeatRay obj = new Ab_HeatRay(world, player, player.m_20185_() + player.m_20154_().f_82479_ * 1.1,
        player.m_20188_() + player.m_20154_().f_82480_ * 1.1,
        player.m_20189_() + player.m_20154_().f_82481_ * 1.1);
    obj.setDamage(SkillMath.Damage(player, 12));
    // Charged shots add 10 of spread at speed 6. Plain shots fly straight and carry "Ti" =
    // pressCount / 3 in integer division, for example 31 / 3 = 10.
    if (player.getPersistentData().m_128471_("ChargeShift")) {
      obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 6f, 10f);
    } else {
      obj.getPersistentData().m_128405_("Ti", prop.getPressCount() / 3);
      obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 6, 0);
    }
    obj.m_5602_(player);
    obj.setProjectileType(2);
    world.m_7967_(obj);
    world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
        SoundSource.PLAYERS,
        2f, world.f_46441_.m_188501_() * 2f);
    player.m_21011_(InteractionHand.MAIN_HAND, true);
    // End rule: a plain shot finishes on the same call that fired it, at cnt1 1. A charged burst
    // keeps going until cnt1 reaches 10.
    if (player.getPersistentData().m_128451_("cnt1") == 1 && !player.getPersistentData().m_128471_("ChargeShift")
        || (player.getPersistentData().m_128471_("ChargeShift") && player.getPersistentData().m_128451_("cnt1") >= 10))
      log = true;
    if (log) {
      player.m_21195_(ModEffects.START);
      if (player instanceof MHCEntity mhc)
        mhc.setSkill("");
    }
  }

  /**
   * Single-call dash that pushes the entity along the stored power vector. It counts uses in the
   * persistent "Turbo" int and clears fall distance so the launch resets fall tracking.
   */
  public static void BakusokuTurbo(LivingEntity player, Level world) {
    player.getPersistentData().m_128405_("Turbo", player.getPersistentData().m_128451_("Turbo") + 1);
    if (player instanceof Player pl)
      Ani.Animation(pl, "animation.mhc.bakugo_2");
    final IEntityData prop = CapabilityRegistry.get(player);
    double spawnX = player.m_20185_();
    double spawnY = player.m_20186_();
    double spawnZ = player.m_20189_();
    player.f_19789_ = 0;
    Bakuha.BakuhaDamaage(player, 25);
    world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
        SoundSource.PLAYERS,
        2f, world.f_46441_.m_188501_() * 2f);
    if (world instanceof ServerLevel) {
      ServerLevel serverLevel = (ServerLevel) world;
      // Particles are sent to each player on the level one by one with the force flag set, rather
      // than through a single area broadcast.
      List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
      for (ServerPlayer serverPlayer : players) {
        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true,
            spawnX,
            spawnY, spawnZ, 10, 0.0, 0.0, 0.0, 0.5);
        serverLevel.m_8624_(serverPlayer, (SimpleParticleType) ModParticles.BOMB.get(), true,
            spawnX,
            spawnY, spawnZ, 2, 0.2, 0.2, 0.2, 0.0);
        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123744_, true,
            spawnX,
            spawnY, spawnZ, 20, 0.2, 0.2, 0.2, 0.5);
      }
    }
    // The x_power, y_power and z_power keys are read only after this call, so any values getPower
    // stores there are the ones used for the push.
    SkillMath.getPower(player, world);
    // The push scale grows with press count, for example 0.5 + 50 × 0.01 = 1.0.
    double dis = 0.5 + prop.getPressCount() * 0.01;
    double xPower = player.getPersistentData().m_128459_("x_power") * dis;
    double yPower = player.getPersistentData().m_128459_("y_power") * dis;
    double zPower = player.getPersistentData().m_128459_("z_power") * dis;
    // Players get the motion through an SPushPacket sent to them, marked "add". Other entities
    // have their velocity set directly on this side.
    if (player instanceof Player) {
      WyNetwork.sendTo(new SPushPacket(player.m_19879_(), xPower, yPower, zPower, "add"), (Player) player);
    } else {
      player.m_20334_(xPower, yPower, zPower);
    }
    // From the fifth use on, Turbo is bumped once more and cooldown slot 2 is set to 100 through
    // the player capability.
    if (player.getPersistentData().m_128451_("Turbo") >= 5) {
      player.getPersistentData().m_128405_("Turbo", player.getPersistentData().m_128451_("Turbo") + 1);
      IPlayerData plprop = CapabilityRegistry.playerget(player);
      plprop.setCoolDown(2, 100);
    }
    if (player instanceof MHCEntity mhc)
      mhc.setSkill("");
    player.m_21195_(ModEffects.START);
  }

  /**
   * Short-range flash burst. Every call applies an effect for 5 ticks at amplifier 99, and only
   * cnt1 == 6 fires the fifteen-step line.
   */
  public static void StunGranade(LivingEntity player) {
    if (player instanceof Player pl)
      Ani.Animation(pl, "animation.mhc.bakugo_3");
    Level world = player.m_9236_();
    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
    if (player.getPersistentData().m_128451_("cnt1") == 6) {
      Bakuha.BakuhaDamaage(player, 30);
      float dis = 1;
      int max = 15;
      // Same geometry as Bakuha: dis goes from 1.2 to about 4.0 in 0.2 steps along the look
      // vector. The double step is narrowed back into the float by the compound assignment.
      for (int i = 0; i < max; i++) {
        dis += 0.2;
        double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * dis;
        double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * dis;
        double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * dis;

        if (world instanceof ServerLevel) {
          ServerLevel serverLevel = (ServerLevel) world;
          List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
          for (ServerPlayer serverPlayer : players) {
            serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123747_, true,
                spawnX,
                spawnY, spawnZ, 10, 0.3, 0.3, 0.3, 0.5);
            serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123815_, true,
                spawnX,
                spawnY, spawnZ, 50, 0.3, 0.3, 0.3, 0.5);
          }
        }
        player.m_9236_().m_6263_((Player) null, spawnX, spawnY, spawnZ, SoundEvents.f_11913_, SoundSource.PLAYERS, 2f,
            1f);
        // Flat damage of 1 regardless of skill scaling; this move relies on the other DAMAGE
        // arguments rather than on raw damage.
        double damage = 1;
        DamageMath.DAMAGE(player, player.m_9236_(), spawnX, spawnY, spawnZ, damage, 0, 10, 3, -1);
      }
      player.m_21195_(ModEffects.START);
      if (player instanceof MHCEntity mhc)
        mhc.setSkill("");
    }
  }

  /**
   * Ground blast in three phases keyed on cnt1. Below 20 it only emits small particles. At 20 it
   * charges a cost of 200 and bursts at the feet. Above 20 it expands a ring of explosions each
   * call, and it ends and resets at 40.
   */
  public static void Jirai(LivingEntity player) {
    Level world = player.m_9236_();
    if (player instanceof Player pl)
      Ani.Animation(pl, "animation.mhc.bakugo_6");
    CapabilityRegistry.get(player);
    player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
    double x = player.m_20185_();
    double y = player.m_20186_();
    double z = player.m_20189_();
    double y_pos = 0;
    double x_pos = 0;
    double z_pos = 0;
    double xRadius = 0;
    double zRadius = 0;
    double loop = 0;
    double particleAmount = 0;
    // At exactly 20 the else branch below also runs, because this check and the ring check use ==
    // and >.
    if (player.getPersistentData().m_128451_("cnt1") == 20) {
      Bakuha.BakuhaDamaage(player, 200);
      if (world instanceof ServerLevel) {
        ServerLevel serverLevel = (ServerLevel) world;
        List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
        for (ServerPlayer player2 : players) {
          serverLevel.m_8624_(player2, (SimpleParticleType) ModParticles.BOMB.get(), true,
              player.m_20185_(),
              player.m_20186_(),
              player.m_20189_(), 3, 0.1, 0.1, 0.1, 0.01);
          serverLevel.m_8624_(player2, ParticleTypes.f_123744_, true,
              player.m_20185_(),
              player.m_20186_(),
              player.m_20189_(), 20, 0.0, 0.0, 0.0, 0.1);
        }
      }
      world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
          SoundSource.PLAYERS,
          2f, 1f);
    }
    if (player.getPersistentData().m_128451_("cnt1") > 20) {
      if (world instanceof ServerLevel) {
        ServerLevel serverLevel = (ServerLevel) world;
        List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
        for (ServerPlayer player2 : players) {
          serverLevel.m_8624_(player2, (SimpleParticleType) ModParticles.BOMB.get(), true,
              player.m_20185_(),
              player.m_20186_() + player.m_20206_() / 2f,
              player.m_20189_(), 3, 1.0, 1.0, 1.0, 0.1);
        }
      }
      // Ring size follows the counter: the radius is cnt1 − 20 and the point count is 8 × cnt1 −
      // 20. At cnt1 21 that gives 148 points at radius 1; at cnt1 40 it gives 300 points at radius
      // 20.
      particleAmount = 8 * player.getPersistentData().m_128451_("cnt1") - 20;
      xRadius = player.getPersistentData().m_128451_("cnt1") - 20;
      zRadius = player.getPersistentData().m_128451_("cnt1") - 20;
      while (loop < particleAmount) {
        // Points are spaced evenly by angle around the start position, with the same radius on
        // both axes, so the ring is a circle.
        x_pos = (x + 0) + (Math.cos((((2 * Math.PI) / particleAmount) * loop)) * xRadius);
        y_pos = y;
        z_pos = (z + 0) + (Math.sin((((2 * Math.PI) / particleAmount) * loop)) * zRadius);
        int index1 = 0;
        // climb out of solid blocks, at most 10 blocks up
        while (index1 < 10 && world.m_8055_(new BlockPos((int) Math.floor(x_pos), (int) Math.floor(y_pos),
            (int) Math.floor(z_pos))).m_60815_()) {
          y_pos += 1;
          index1++;

        }
        if (world instanceof ServerLevel) {
          ServerLevel serverLevel = (ServerLevel) world;
          List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
          for (ServerPlayer player2 : players) {
            serverLevel.m_8624_(player2, (SimpleParticleType) ModParticles.SMOKE2.get(), true, x_pos, y_pos,
                z_pos, 1, 0.0, 0.0, 0.0, 0.01);
          }
        }
        loop += 1;
        // Every ring point deals damage and plays a sound, so the work per call grows with the
        // point count.
        DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, 15), 1.5, 3, 0, -1);
        world.m_6263_((Player) null, (x_pos), (y_pos), (z_pos), SoundEvents.f_11913_, SoundSource.PLAYERS, 2f,
            1f);
      }
    } else {
      if (world instanceof ServerLevel) {
        ServerLevel serverLevel = (ServerLevel) world;
        List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
        for (ServerPlayer player2 : players) {
          serverLevel.m_8624_(player2, ParticleTypes.f_123744_, true,
              player.m_20185_(),
              player.m_20186_(), player.m_20189_(), 3, 0.1, 0.1, 0.1, 0.1);
        }
      }
    }
    // The end check uses >= so the move still stops if cnt1 jumps past 40. Resetting cnt1 and the
    // skill tick here stops the ring from growing further.
    if (player.getPersistentData().m_128451_("cnt1") >= 40) {
      player.m_21195_(ModEffects.START);
      player.getPersistentData().m_128405_("cnt1", 0);
      if (player instanceof MHCEntity mhc) {
        mhc.setSkill("");
        mhc.setSkillTick(0);
      }
    }
  }

  /**
   * Spin attack in two phases. Up to cnt1 20 it aims and slows the entity. After 20 it blasts at
   * its position each call while driving it along the stored power vector, then stops and ends
   * once cnt1 passes 50.
   */
  public static void Hauza(LivingEntity player, Level world) {
    CapabilityRegistry.get(player);
    double spawnX = player.m_20185_();
    double spawnY = player.m_20186_();
    double spawnZ = player.m_20189_();

    if (player.getPersistentData().m_128451_("cnt1") == 1) {
      if (player instanceof Player pl)
        Ani.Animation(pl, "animation.mhc.bakugo_4");
    }
    if (player.getPersistentData().m_128451_("cnt1") <= 20) {
      // An MHCEntity that has a target aims its power vector at that target. Players and
      // untargeted entities use the general getPower instead.
      if (player instanceof MHCEntity mhc && mhc.m_5448_() != null)
        SkillMath.getTargetPower(player, mhc.m_5448_(), world);
      else
        SkillMath.getPower(player, world);
      player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
    }
    // The power keys are no longer refreshed here, so the drive keeps the last direction stored
    // during the aiming phase. Each call in this phase costs 5.
    if (player.getPersistentData().m_128451_("cnt1") > 20) {
      Bakuha.BakuhaDamaage(player, 5);
      world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_,
          SoundSource.PLAYERS,
          2f, 1f);
      if (world instanceof ServerLevel) {
        ServerLevel serverLevel = (ServerLevel) world;
        List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
        for (ServerPlayer serverPlayer : players) {
          serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true,
              spawnX,
              spawnY, spawnZ, 10, 0.0, 0.0, 0.0, 0.5);
          serverLevel.m_8624_(serverPlayer, (SimpleParticleType) ModParticles.BOMB.get(), true,
              spawnX,
              spawnY, spawnZ, 2, 0.5, 0.5, 0.5, 0.0);
          serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123744_, true,
              spawnX,
              spawnY, spawnZ, 20, 0.2, 0.2, 0.2, 0.5);
        }
      }

      // Velocity is the stored power × 1.5. Players receive it through SMovementPacket; other
      // entities have it set directly.
      double dis = 1.5;
      DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.Damage(player, 20), 0.3, 5, 0, -1);
      double xPower = player.getPersistentData().m_128459_("x_power") * dis;
      double yPower = player.getPersistentData().m_128459_("y_power") * dis;
      double zPower = player.getPersistentData().m_128459_("z_power") * dis;
      if (player instanceof Player) {
        WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
      } else {
        player.m_20334_(xPower, yPower, zPower);
      }

      // Sending a zero vector after 50 halts the drive before the move is cleared, so the entity
      // does not keep its last speed.
      if (player.getPersistentData().m_128451_("cnt1") > 50) {
        if (player instanceof Player)
          WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 0, 0), (Player) player);
        else
          player.m_20334_(0, 0, 0);
        if (player instanceof MHCEntity mhc)
          mhc.setSkill("");
        player.m_21195_(ModEffects.START);
      }
    }

  }

  /**
   * Adds s to the player's skill count. If the new total exceeds the maximum, the player takes 1
   * damage from a NOGUARD source; for example 95 + 20 = 115 against a maximum of 100 triggers it.
   * The capability is then synced to the client. For non-players the capability is looked up but
   * nothing changes.
   */
  public static void BakuhaDamaage(LivingEntity player, int s) {
    CapabilityRegistry.get(player);
    if (player instanceof Player player1) {
      SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) + s);
      if (SkillMath.getSkillCount(player) > SkillMath.getMaxSkillCount(player))
        player.m_6469_(SkillMath.source(player.m_9236_(), MHCDamageTypes.NOGUARD, null, null), 1f);
      CapabilityRegistry.EventHandler.syncPlayerCap(player1);
    }
  }
}
