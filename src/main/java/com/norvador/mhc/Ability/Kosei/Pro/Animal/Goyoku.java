/*
 * Ranged and dash techniques that share one resource, the "hawks" skill count read and written
 * through SkillMath. Kazekiri, Kazami and Senba spawn Ab_Feather projectiles, each costing one
 * count. Kazewatari and KazekirinoTachi instead launch the entity along the x_power, y_power and
 * z_power values, which are read from persistent data right after SkillMath.getPower. Each method
 * checks the count first and ends the skill when it is short. Most endings remove ModEffects.START
 * and clear setSkill on MHCEntity; Kazekiri uses SkillMath.RemoveSkill.
 */
package com.norvador.mhc.Ability.Kosei.Pro.Animal;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Feather;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Goyoku {
    /**
     * Fires one feather per call from a random side of the body, repeating until the count runs
     * out or a stop condition hits.
     */
    public static void Kazekiri(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        SkillMath.Stop(player);
        // With no count left, the skill is removed before any sound or spawn.
        if(SkillMath.getSkillCount(player,"hawks")<1){
            SkillMath.RemoveSkill(player);
            return;
        }

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 2, world.f_46441_.m_188501_()*2f);

        Ab_Feather foxFire = new Ab_Feather(ModEntityType.FEATHER.get(), world);
        // Side offset magnitude is 0.3 to 1.3 with a random sign. For example, 0.8 becomes -0.8,
        // putting the feather on the opposite side.
        double ran = 0.3+world.f_46441_.m_188501_();
        ran = world.f_46441_.m_188499_()?-ran:ran;

        // 視線方向を取得
        Vec3 look = player.m_20154_();
        // 上向きベクトル
        Vec3 up = new Vec3(0, 1, 0);
        // 視線から横方向ベクトルを算出
        Vec3 side = look.m_82537_(up).m_82541_().m_82490_(ran);

        // プレイヤーの位置に半径を加味して発射位置を算出
        Vec3 spawnPos = player.m_20182_().m_82520_(side.f_82479_, player.m_20206_()/2, side.f_82481_);
        // Spawn point is the side-shifted position at half the body height.
        foxFire.m_6027_(spawnPos.f_82479_,spawnPos.f_82480_,spawnPos.f_82481_);
        foxFire.m_37251_(player,player.m_146909_(),player.m_146908_(),0,2,1);
        // Type 0 with SkillMath.Damage base 6 distinguishes this feather from Kazami's type 2 (no
        // damage) and Senba's type 1.
        foxFire.setProjectileType(0);
        foxFire.m_5602_(player);
        foxFire.setDamage(SkillMath.Damage(player,6));
        world.m_7967_(foxFire); // ワールドに追加

        // Each shot costs one count, deducted after the spawn.
        SkillMath.setSkillCount(player,"hawks",SkillMath.getSkillCount(player,"hawks")-1);

        // For an MHCEntity, reaching "cnt1" 7 clears its skill name even if counts remain. Players
        // continue until the check below.
        if (player.getPersistentData().m_128451_("cnt1") >= 7) {
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill("");
            }
        }
        // Ends when the count is used up, the "DONTPush" flag is set, or SkillMath.isCancelSkill
        // with 5 signals a cancel.
        if(SkillMath.getSkillCount(player,"hawks") <= 0 || player.getPersistentData().m_128471_("DONTPush")||(SkillMath.isCancelSkill(player,5))){
            SkillMath.RemoveSkill(player);
        }
    }
    /**
     * Single-shot technique: one type 2 feather with damage 0, then the skill ends on the same
     * call whether or not the shot was fired.
     */
    public static void Kazami(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        // Short on counts ends the skill without a shot or a deduction.
        if(SkillMath.getSkillCount(player,"hawks")<1){
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill("");
            }
            return;
        }

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 2, world.f_46441_.m_188501_()+1f);

        Ab_Feather foxFire = new Ab_Feather(ModEntityType.FEATHER.get(), world);
        foxFire.m_6027_(player.m_20185_(),player.m_20186_()+player.m_20206_()/2,player.m_20189_());
        foxFire.m_37251_(player,player.m_146909_(),player.m_146908_(),0,2,1);
        foxFire.setProjectileType(2);
        foxFire.m_5602_(player);
        // Damage is explicitly 0, so any effect of this shot depends on projectile type 2.
        foxFire.setDamage(0);
        world.m_7967_(foxFire); // ワールドに追加

        SkillMath.setSkillCount(player,"hawks",SkillMath.getSkillCount(player,"hawks")-1);

        // Ends unconditionally after one shot, unlike Kazekiri and Senba, which may keep running.
        player.m_21195_(ModEffects.START);
        if (player instanceof MHCEntity jujutsu) {
            jujutsu.setSkill("");
        }
    }

    /**
     * Volley of three feathers per call, each with random spread, costing one count each.
     */
    public static void Senba(LivingEntity player, Level world) {
        SkillMath.Stop(player);
        CapabilityRegistry.get(player);
        // Needs at least 3 counts so the three-shot loop cannot take the count below zero from
        // here.
        if(SkillMath.getSkillCount(player,"hawks")<3){
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill("");
            }
            return;
        }

        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 2, world.f_46441_.m_188501_()+1f);

        for(int i =0;i<3;i++) {
            Ab_Feather foxFire = new Ab_Feather(ModEntityType.FEATHER.get(), world);
            foxFire.m_6027_(player.m_20185_(), player.m_20186_() + player.m_20206_() / 2, player.m_20189_());
            // Spread: the first angle shifts by -(random*80-20), a range from -60 up to 20. The
            // second shifts by random*(random*120-60), which stays between -60 and 60.
            foxFire.m_37251_(player,
                    (float) (player.m_146909_()+ -(Math.random()*80-20)),
                    (float) (player.m_146908_()+Math.random()*(Math.random()*120-60)),
                    0, 2, 1);
            foxFire.setProjectileType(1);
            foxFire.m_5602_(player);
            foxFire.setDamage(SkillMath.Damage(player,5));
            world.m_7967_(foxFire); // ワールドに追加
            // Deducted inside the loop, so exactly 3 counts are spent per call.
            SkillMath.setSkillCount(player,"hawks",SkillMath.getSkillCount(player,"hawks")-1);
        }

        // Same stop conditions as Kazekiri, but ending here removes ModEffects.START and clears
        // the skill name instead of calling SkillMath.RemoveSkill.
        if(SkillMath.getSkillCount(player,"hawks") <= 0 || player.getPersistentData().m_128471_("DONTPush")||(SkillMath.isCancelSkill(player,5))){
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc){
                mhc.setSkill("");
            }
        }
    }


    /**
     * Dash that needs at least 40 counts but, in this code, does not deduct any. It moves the
     * entity, deals contact damage each call, and stops at "cnt1" 40.
     */
    public static void Kazewatari(LivingEntity player, Level world) {
        // Below 40 counts, the entity returns to the idle2 animation and the skill ends.
        if (SkillMath.getSkillCount(player, "hawks") < 40) {
            if(player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.idle2");
            }
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill("");
            }
            return;
        }
        if(player instanceof Player pl){
            Ani.Animation(pl,"animation.mhc.hawks_2");
        }
        CapabilityRegistry.get(player);
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11893_,
                SoundSource.PLAYERS,
                1.0F,
                world.f_46441_.m_188501_() + 1f
        );

        // Must run before the x_power, y_power and z_power reads below, which drive both the
        // particle direction and the motion.
        SkillMath.getPower(player,world);

        if (world instanceof ServerLevel _level) {
            List<ServerPlayer> players = _level.m_6907_(); // 全プレイヤー取得
            for (ServerPlayer serverPlayer : players) {
                // One punch particle per player, oriented by the yaw and pitch of the power vector
                // and shown at the entity's feet.
                _level.m_8624_(
                        serverPlayer,
                        new PunchParticleOptions(
                                SkillMath.getVectorYaw(player.getPersistentData().m_128459_("x_power"), player.getPersistentData().m_128459_("z_power")),
                                SkillMath.getVectorPitch(
                                        player.getPersistentData().m_128459_("x_power"),
                                        player.getPersistentData().m_128459_("y_power"),
                                        player.getPersistentData().m_128459_("z_power")
                                ),
                                (float) 2
                        ),
                        true, // 遠距離でも見える
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        1,
                        0.1, 0.1, 0.1,
                        0
                );
            }
        }
        // Scale of 1 keeps the power values unchanged; the stop branch reuses this variable with
        // 0.
        double dis = 1;

        double xPower = player.getPersistentData().m_128459_("x_power")*dis;
        double yPower = player.getPersistentData().m_128459_("y_power")*dis;
        double zPower = player.getPersistentData().m_128459_("z_power")*dis;
        // MHCEntity receives its motion directly, while anything else is cast to Player and sent
        // an SMovementPacket. Callers therefore pass only these two kinds.
        if(player instanceof MHCEntity jujutsu2){
            jujutsu2.m_20334_(xPower,yPower,zPower);
        }else{
            WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower), (net.minecraft.world.entity.player.Player) player);
        }

        // Damage is applied at the entity's own position with TaijutsuDamage base 15 and knockback
        // 0.6.
        DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.TaijutsuDamage(player, 15), 0.6, 3,"",-1);

        // Stopping sends a zero motion vector (power times 0) before ending, so the entity does
        // not keep its dash speed.
        if (player.getPersistentData().m_128451_("cnt1") >= 40 || player.getPersistentData().m_128471_("DONTPush")) {
            if(player instanceof Player pl1){
                Ani.Animation(pl1, "animation.mhc.idle2");
            }
            dis = 0;

            xPower = player.getPersistentData().m_128459_("x_power")*dis;
            yPower = player.getPersistentData().m_128459_("y_power")*dis;
            zPower = player.getPersistentData().m_128459_("z_power")*dis;
            if(player instanceof MHCEntity jujutsu2){
                jujutsu2.m_20334_(xPower,yPower,zPower);
            }else{
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),xPower,yPower,zPower), (net.minecraft.world.entity.player.Player) player);
            }
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill("");
            }
        }

    }

    /**
     * Three phases keyed on "cnt1": equip feather swords on count 1, wind up through 10, dash and
     * slash from 10. The skill ends at 20.
     */
    public static void KazekirinoTachi(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        // Swords are handed out only on the first tick.
        if (player.getPersistentData().m_128451_("cnt1") == 1) {
            // Each empty hand takes a sword when more than 20 counts remain, costing 20. From 45
            // counts, both hands fill and 5 remain; from 30, only the main hand fills and 10
            // remain.
            if (SkillMath.getSkillCount(player, "hawks") > 20 && player.m_21205_().m_41619_()) {
                player.m_8061_(EquipmentSlot.MAINHAND, ModItems.FEATHER_SWORD.get().m_7968_());
                SkillMath.setSkillCount(player, "hawks", SkillMath.getSkillCount(player, "hawks") - 20);
            }
            if (SkillMath.getSkillCount(player, "hawks") > 20 && player.m_21206_().m_41619_()) {
                player.m_8061_(EquipmentSlot.OFFHAND, ModItems.FEATHER_SWORD.get().m_7968_());
                SkillMath.setSkillCount(player, "hawks", SkillMath.getSkillCount(player, "hawks") - 20);
            }
            // Unless both hands hold a FEATHER_SWORD, whether given above or already held, the
            // skill ends here. Counts spent on one sword stay spent.
            if ((player.m_21206_().m_41720_() != ModItems.FEATHER_SWORD.get() || (player.m_21205_().m_41720_() != ModItems.FEATHER_SWORD.get()))) {
                player.m_21195_(ModEffects.START);
                if (player instanceof MHCEntity jujutsu) {
                    jujutsu.setSkill("");
                }
                return;
            }
        }

        // Wind-up, with skill tick 1 for MHCEntity. At "cnt1" 10 both this block and the dash
        // block run on the same call.
        if (player.getPersistentData().m_128451_("cnt1") <= 10) {
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.hawks_5_1");
            }
            SkillMath.getPower(player, world);
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkillTick(1);
            }
        }
        // Dash phase: repeats each call from "cnt1" 10, playing the swing sound, the hawks_5_2
        // animation and a directional particle.
        if (player.getPersistentData().m_128451_("cnt1") >= 10) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 2, world.f_46441_.m_188501_() * 0.5f);
            if (player instanceof Player pl) {
                Ani.Animation(pl, "animation.mhc.hawks_5_2");
            }
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkillTick(2);
            }
            if (world instanceof ServerLevel _level) {
                List<ServerPlayer> players = _level.m_6907_(); // 全プレイヤー取得
                for (ServerPlayer serverPlayer : players) {
                    _level.m_8624_(
                            serverPlayer,
                            new PunchParticleOptions(
                                    SkillMath.getVectorYaw(player.getPersistentData().m_128459_("x_power"), player.getPersistentData().m_128459_("z_power")),
                                    SkillMath.getVectorPitch(
                                            player.getPersistentData().m_128459_("x_power"),
                                            player.getPersistentData().m_128459_("y_power"),
                                            player.getPersistentData().m_128459_("z_power")
                                    ),
                                    (float) 2
                            ),
                            true, // 遠距離でも見える
                            player.m_20185_(),
                            player.m_20186_(),
                            player.m_20189_(),
                            1,
                            0.1, 0.1, 0.1,
                            0
                    );
                }
            }
            // Slash damage at the entity's position with TaijutsuDamage base 21 and the "斬撃"
            // label.
            DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.TaijutsuDamage(player, 21), 0.1, 6,"斬撃",-1);
            // Dash scale grows with the press count from IEntityData: a count of 50 gives 2 + 0.5
            // = 2.5 times the power vector.
            double dis = 2 + (prop.getPressCount() * 0.01);
            double xPower = player.getPersistentData().m_128459_("x_power") * dis;
            double yPower = player.getPersistentData().m_128459_("y_power") * dis;
            double zPower = player.getPersistentData().m_128459_("z_power") * dis;
            if (player instanceof MHCEntity jujutsu2) {
                jujutsu2.m_20334_(xPower, yPower, zPower);
            } else {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (net.minecraft.world.entity.player.Player) player);
            }
            // At 20 the skill ends and a zero motion vector is sent, so the dash stops instead of
            // coasting.
            if (player.getPersistentData().m_128451_("cnt1") >= 20) {
                player.m_21195_(ModEffects.START);
                if (player instanceof MHCEntity jujutsu) {
                    jujutsu.setSkill("");
                }
                dis = 0;
                xPower = player.getPersistentData().m_128459_("x_power") * dis;
                yPower = player.getPersistentData().m_128459_("y_power") * dis;
                zPower = player.getPersistentData().m_128459_("z_power") * dis;
                if (player instanceof MHCEntity jujutsu2) {
                    jujutsu2.m_20334_(xPower, yPower, zPower);
                } else {
                    WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (net.minecraft.world.entity.player.Player) player);
                }
            }
        }
    }
}
