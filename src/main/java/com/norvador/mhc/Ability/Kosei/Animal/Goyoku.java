/*
 * Feather skills, each a static method taking the acting LivingEntity and its Level, and all built
 * the same way. Each checks the skill count through SkillMath, then produces a sound, Ab_Feather
 * projectiles or a dash, and finishes with an end step. That step calls m_21195_ with
 * ModEffects.START and, for an MHCEntity, setSkill(0). The persistent-data integer "cnt1" decides
 * when repeating skills stop, and "DONTPush" ends player skills early. Dash skills read "x_power",
 * "y_power" and "z_power" after SkillMath.getPower, then set the motion of an MHCEntity directly
 * or send an SMovementPacket to a player.
 */
package com.norvador.mhc.Ability.Kosei.Animal;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.weapon.custom.Feather_Sword;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Feather;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.network.server.SParticlePacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Goyoku {

    /**
     * Fires one type-0 feather per call at SkillMath.Damage(player, 2) and spends one skill count;
     * with less than one count left it ends the skill without firing.
     */
    public static void Kazekiri(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);

        if (SkillMath.getSkillCount(player) < 1) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill(0);
            }
            return;
        }
        // Sound pitch is the level's random float plus 1, so it falls in [1, 2).
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() + 1);


        Ab_Feather foxFire = new Ab_Feather(ModEntityType.FEATHER.get(), world);
        foxFire.m_6027_(player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_());
        // Aimed from the entity's own m_146909_ and m_146908_ angles; Senba passes the same
        // trailing 0, 2, 1 but shifts those angles at random.
        foxFire.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 2, 1);
        foxFire.setProjectileType(0);
        foxFire.m_5602_(player);
        foxFire.setDamage((float) SkillMath.Damage(player, 2));
        world.m_7967_(foxFire);
        // The count drops after the spawn, so the call that reaches zero still fires: a count of 1
        // fires, becomes 0 and then triggers the end block below.
        SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);


        // An MHCEntity has setSkill(0) called once cnt1 reaches 7, before the end block's own
        // cutoff of 20 for MHCEntity.
        if (player.getPersistentData().m_128451_("cnt1") >= 7)
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill(0);
            }
        // The skill ends when no skill count is left, when a Player has "DONTPush" set, or when an
        // MHCEntity has cnt1 at 20 or more.
        if (SkillMath.getSkillCount(player) <= 0 || (player instanceof Player && player.getPersistentData().m_128471_("DONTPush")) || (player instanceof MHCEntity && player.getPersistentData().m_128451_("cnt1") >= 20)) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            } else {
                IPlayerData plprop = CapabilityRegistry.playerget(player);
                // Cooldown slot 1 scales with how long the skill ran: cnt1 = 7 gives 14.
                plprop.setCoolDown(1, 2 * player.getPersistentData().m_128451_("cnt1"));
            }
        }
    }

    /**
     * Fires a single type-2 feather with zero damage and spends one count, then ends the skill on
     * that same call whenever the count check passes, so it sets no cooldown.
     */
    public static void Kazami(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);

        if (SkillMath.getSkillCount(player) < 1) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill(0);
            }
            return;
        }
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() + 1);


        Ab_Feather foxFire = new Ab_Feather(ModEntityType.FEATHER.get(), world);
        foxFire.m_6027_(player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_());
        foxFire.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 2, 1);
        foxFire.setProjectileType(2);
        foxFire.m_5602_(player);
        foxFire.setDamage(0);
        world.m_7967_(foxFire);
        SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);

        player.m_21195_(ModEffects.START);

        if (player instanceof MHCEntity jujutsu) {
            jujutsu.setSkill(0);
        }
    }

    /**
     * Fires a spread of three type-1 feathers per call at SkillMath.Damage(player, 1) each,
     * spending one count per feather.
     */
    public static void Senba(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);

        // Needs 3 because the loop below spends three counts with no further check; with 2 left
        // the count would end at -1.
        if (SkillMath.getSkillCount(player) < 3) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill(0);
            }
            return;
        }
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() + 1);

        for (int i = 0; i < 3; i++) {
            Ab_Feather foxFire = new Ab_Feather(ModEntityType.FEATHER.get(), world);
            foxFire.m_6027_(player.m_20185_(), player.m_20186_() +  player.m_20206_() / 2, player.m_20189_());
            // Pitch shifts by -(r*80-20), which lies in (-60, 20], and yaw by r1*(r2*120-60),
            // which lies in (-60, 60); r = 0.5 gives a pitch shift of -20.
            foxFire.m_37251_(player, (float) (player.m_146909_() + -(Math.random() * 80 - 20)), (float) (player.m_146908_() + (Math.random() * (Math.random() * 120 - 60))), 0, 2, 1);
            foxFire.setProjectileType(1);
            foxFire.m_5602_(player);
            foxFire.setDamage((float) SkillMath.Damage(player, 1));
            world.m_7967_(foxFire);
            SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);

        }
        // The MHCEntity cutoff here is 20, the same as the end block below, where Kazekiri uses 7.
        if (player.getPersistentData().m_128451_("cnt1") >= 20)
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill(0);
            }
        if (SkillMath.getSkillCount(player) <= 0 || (player instanceof Player && player.getPersistentData().m_128471_("DONTPush")) || (player instanceof MHCEntity && player.getPersistentData().m_128451_("cnt1") >= 20)) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill(0);
            } else {
                IPlayerData plprop = CapabilityRegistry.playerget(player);
                // Same cooldown rule as Kazekiri, twice cnt1: cnt1 = 12 gives 24.
                plprop.setCoolDown(1, 2 * player.getPersistentData().m_128451_("cnt1"));
            }
        }
    }

    /**
     * Dash attack repeated while cnt1 climbs. It needs at least 40 skill counts but spends none.
     * Each call pushes the entity along its stored power vector and deals area damage, until cnt1
     * reaches 40 or "DONTPush" is set.
     */
    public static void Kazewatari(LivingEntity player, Level world) {

        // The animation and the swing sound come before the count check, so they still play on a
        // call that aborts.
        if (player instanceof Player playerEntity) {
            Ani.Animation(playerEntity, "animation.mhc.skill_372");
        }

        CapabilityRegistry.get(player);

        // Pitch is the random float halved, in [0, 0.5).
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 0.5f);
        if (SkillMath.getSkillCount(player) < 40) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill(0);
            }
            return;
        }

        // A type-0 particle packet goes to every player in this ServerLevel; for any other Level
        // nothing is sent.
        if (world instanceof ServerLevel) {
            List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
            for (ServerPlayer serverPlayer : players) {
                WyNetwork.sendTo(new SParticlePacket(player.m_19879_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), 0), serverPlayer);
            }
        }
        // Called before the three reads below, which take the x, y and z power values from
        // persistent data.
        SkillMath.getPower(player, world);


        // A multiplier of 1.0 uses the stored vector unchanged; the stop branch repeats the same
        // reads with 0.0.
        double dis = 1.0;
        double xPower = player.getPersistentData().m_128459_("x_power") * dis;
        double yPower = player.getPersistentData().m_128459_("y_power") * dis;
        double zPower = player.getPersistentData().m_128459_("z_power") * dis;
        if (player instanceof MHCEntity jujutsu) {
            jujutsu.m_20334_(xPower, yPower, zPower);
        } else {
            // Any entity that is not an MHCEntity is cast to Player here, so callers must pass one
            // or the other.
            WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
        }
        // Damage is applied around the entity on every call, not once, using
        // TaijutsuDamage(player, 2.5).
        DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.TaijutsuDamage(player, 2.5), 0.6, 3.0, 0, -1);
        if (player.getPersistentData().m_128451_("cnt1") >= 40 || player.getPersistentData().m_128471_("DONTPush")) {
            if (player instanceof Player playerEntity) {
                Ani.Animation(playerEntity, "animation.mhc.idle2");
            }
            // Setting dis to 0 makes all three components 0; they are then sent the same way as
            // the push.
            dis = 0.0;
            xPower = player.getPersistentData().m_128459_("x_power") * dis;
            yPower = player.getPersistentData().m_128459_("y_power") * dis;
            zPower = player.getPersistentData().m_128459_("z_power") * dis;
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.m_20334_(xPower, yPower, zPower);
            } else {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            }
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill(0);
            }
            if (player instanceof Player) {
                IPlayerData plprop = CapabilityRegistry.playerget(player);
                // Cooldown slot 2, again twice cnt1: stopping at cnt1 = 40 gives 80.
                plprop.setCoolDown(2, 2 * player.getPersistentData().m_128451_("cnt1"));
            }

        }
    }

    /**
     * Two-phase sword dash. While cnt1 is at most 10, each call plays a wind-up animation and
     * calls getPower. From cnt1 = 10 on, each call swings, damages the area and dashes, until cnt1
     * reaches 20. At exactly cnt1 = 10 both phases run on the same call.
     */
    public static void KazekirinoTachi(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        // Only when cnt1 is 1 and more than 20 counts remain, empty hands get a Feather_Sword; if
        // either hand then holds anything else, the skill ends.
        if (player.getPersistentData().m_128451_("cnt1") == 1 && SkillMath.getSkillCount(player) > 20) {
            if (player.m_21205_().m_41619_() )
                player.m_8061_(EquipmentSlot.MAINHAND, ((Feather_Sword) ModItems.FEATHER_SWORD.get()).m_7968_());

            if (  player.m_21206_().m_41619_() )
                player.m_8061_(EquipmentSlot.OFFHAND, ((Feather_Sword) ModItems.FEATHER_SWORD.get()).m_7968_());

            if (player.m_21206_().m_41720_() != ModItems.FEATHER_SWORD.get() || player.m_21205_().m_41720_() != ModItems.FEATHER_SWORD.get()) {
                player.m_21195_(ModEffects.START);
                if (player instanceof MHCEntity jujutsu) {
                    jujutsu.setSkill(0);
                }
                return;
            }
        }

        // This check runs on every call, so a count of 20 to 39 passes the sword step above yet
        // still ends the skill here.
        if (SkillMath.getSkillCount(player) < 40) {
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill(0);
            }
            return;
        }
        if (player.getPersistentData().m_128451_("cnt1") <= 10) {
            if (player instanceof Player playerEntity) {
                Ani.Animation(playerEntity, "animation.mhc.skill_375_1");
            }
            SkillMath.getPower(player, world);
        }

        if (player.getPersistentData().m_128451_("cnt1") >= 10) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 0.5f);
            if (player instanceof Player playerEntity) {
                Ani.Animation(playerEntity, "animation.mhc.skill_375_2");
            }
            if (player instanceof MHCEntity jujutsu) {
                // An MHCEntity has setSkillTick(1) set again on every dash call.
                jujutsu.setSkillTick(1);
            }
            if (world instanceof ServerLevel) {
                List<ServerPlayer> players = ((ServerLevel) world).m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    WyNetwork.sendTo(new SParticlePacket(player.m_19879_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), 0), serverPlayer);
                }
            }


            // Hits with TaijutsuDamage(player, 4) and passes 0.1 and 6.0 to DamageMath.DAMAGE,
            // where Kazewatari uses 2.5, 0.6 and 3.0.
            DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.TaijutsuDamage(player, 4), 0.1, 6.0, 0, -1);



            // The dash scale grows with press count: getPressCount() = 50 gives 2 + 0.5 = 2.5
            // times the stored power.
            double dis =  2 + prop.getPressCount() * 0.01;
            double xPower = player.getPersistentData().m_128459_("x_power") * dis;
            double yPower = player.getPersistentData().m_128459_("y_power") * dis;
            double zPower = player.getPersistentData().m_128459_("z_power") * dis;
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.m_20334_(xPower, yPower, zPower);
            } else {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
            }

            // On the cnt1 = 20 call the push above is still sent, and a zero vector is sent right
            // after it.
            if (player.getPersistentData().m_128451_("cnt1") >= 20) {
                player.m_21195_(ModEffects.START);
                if (player instanceof MHCEntity jujutsu) {
                    jujutsu.setSkill(0);
                }
                dis = 0.0;
                xPower = player.getPersistentData().m_128459_("x_power") * dis;
                yPower = player.getPersistentData().m_128459_("y_power") * dis;
                zPower = player.getPersistentData().m_128459_("z_power") * dis;
                if (player instanceof MHCEntity jujutsu) {
                    jujutsu.m_20334_(xPower, yPower, zPower);
                } else {
                    WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);

                }
            }
        }
    }


}
