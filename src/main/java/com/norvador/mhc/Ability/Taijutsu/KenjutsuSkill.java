/*
 * Runs sword, whip, dash, knife and lightning skills for a living entity as sequences spread over
 * many calls. Every method increments the Item_cnt1 counter in the entity's persistent data and
 * branches on its value: setup on the first call, slashes or strikes on chosen calls, and on a
 * final call removal of the ModEffects.ZANGEKI effect and, in most methods, a zeroed counter. The
 * slash skills share one arc formula. It places points around a centre at ZANGEKI_r or start_r
 * plus cnt3 degrees, tilted by rad_now and yaw_now, and spawns particles and calls
 * DamageMath.DAMAGE at each point. Keys such as cnt3 and x_pos are shared, so values left by one
 * method carry into another.
 */
package com.norvador.mhc.Ability.Taijutsu;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Knife;
import com.norvador.mhc.entity.VillanEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Holds only static methods and no fields, so all progress lives in the entity's persistent data,
 * and a sequence resumes wherever the counters were left, even if the caller switches skills
 * partway through.
 */
public class KenjutsuSkill {


    ///刺突///
    public static void Tsuki(LivingEntity player, Level world) {

        double Dis = 0;

        // The first call draws the blade and deals all the damage, calls two and three do nothing,
        // and the fourth call ends the skill.
        player.getPersistentData().m_128405_("Item_cnt1", player.getPersistentData().m_128451_("Item_cnt1") + 1);
        CapabilityRegistry.get(player);

            ///剣を抜く///
            if (player.getPersistentData().m_128451_("Item_cnt1") == 1) {
                //動けなくする//
                player.m_20334_(0, player.m_20184_().f_82480_, 0);
                Dis = 0;

                player.m_21011_(InteractionHand.MAIN_HAND, true);


                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        (SoundEvent) ModSounds.SWORD.get(), SoundSource.PLAYERS, 1, 1);
                //剣を抜く//
                for (int index1 = 0; index1 < (int) (20); index1++) {
                    Dis += 0.2;

                    // Each point lies Dis blocks along the vector from m_20154_ from the entity's
                    // position, lifted 1 block on Y. With 20 steps of 0.2, the points run from 0.2
                    // to 4.0 blocks out; for example, a vector with x component 1 puts the last
                    // point four blocks ahead on X.
                    double X = player.m_20185_() + player.m_20154_().f_82479_ * Dis;
                    double Y = player.m_20186_() + player.m_20154_().f_82480_ * Dis + 1;
                    double Z = player.m_20189_() + player.m_20154_().f_82481_ * Dis;
                    BlockPos _bpos2 = new BlockPos((int) X, (int) Y, (int) Z);


                    //CUT//
                    if (world instanceof ServerLevel) {
                        ((ServerLevel) world).m_7654_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_,
                                        new Vec3(X, Y, Z), Vec2.f_82462_, (ServerLevel) world, 4, "", Component.m_237113_(""),
                                        world.m_7654_(), null).m_81324_(),
                                ("particle dust 0.9 0.9 0.9 1 ~ ~ ~ 0 0 0 1 0 force")
                        );
                    }
                    // DamageMath.DAMAGE is called once per point, 20 times within this single
                    // call, each time with the KenjutsuDamage value for factor 1.5.
                    DamageMath.DAMAGE(player,world,X,Y,Z, SkillMath.KenjutsuDamage(player, 1.5),1,3,0);
                }
            }

            ///終わり///
            if (player.getPersistentData().m_128451_("Item_cnt1") > 3) {
                // Only an MHCEntity has its skill cleared here; other entities just lose the
                // effect and the counter.
                if (player instanceof MHCEntity) {
                    ((MHCEntity) player).setSkill(0);
                }
                player.m_21195_( ModEffects.ZANGEKI);
                // Zeroing the counter lets the next call start again at the draw step.
                player.getPersistentData().m_128405_("Item_cnt1", 0);
            }

    }

    /****/////RENGEKI
    public static void Rengeki(LivingEntity entity, Level world) {
        /////変数
        double x_pos = 0;
        double y_pos = 0;
        double z_pos = 0;
        double x_center = 0;
        double y_center = 0;
        double z_center = 0;
        double yaw_now = 0;
        double rad_now = 0;
        double rad = 0;
        double dis = 0;

        //動けなくする//
        entity.m_20334_(0, entity.m_20184_().f_82480_, 0);
        // Item_cnt1 times the whole skill while Jujutsu_cnt2 paces the swings. Jujutsu_cnt2
        // reaches 2 on every second call and is then zeroed, so swings happen on calls 2, 4, 6, 8
        // and 10, and call 11 ends the skill.
        entity.getPersistentData().m_128405_("Item_cnt1", entity.getPersistentData().m_128451_("Item_cnt1") + 1);
        entity.getPersistentData().m_128405_("Jujutsu_cnt2", entity.getPersistentData().m_128451_("Jujutsu_cnt2") + 1);

        if (entity.getPersistentData().m_128451_("Jujutsu_cnt2") >= 2) {
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    (SoundEvent) ModSounds.SWORD.get(), SoundSource.PLAYERS, 2, 1);
            // Each swing restarts cnt3 at 90, and ZANGEKI_r sits 90 degrees below the m_146908_
            // angle, so rad starts at that angle itself. Thirty-two steps of 5 degrees then carry
            // cnt3 from 90 to 245.
            entity.getPersistentData().m_128347_("cnt3", 90);
            entity.getPersistentData().m_128347_("ZANGEKI_r", entity.m_146908_() - 90);
            // A random tilt between -90 and 90 degrees is drawn fresh for each swing, so
            // consecutive swings slope differently.
            rad_now = Math.toRadians((Math.random() - 0.5) * 180);
            yaw_now = Math.toRadians(Math.toRadians(entity.m_146908_() - 90));

            x_center = entity.m_20185_();
            // The arc centre is the entity's position raised by the m_20192_ value, and it stays
            // fixed for the whole swing.
            y_center = entity.m_20186_() + entity.m_20192_();
            z_center = entity.m_20189_();
            for (int index0 = 0; index0 < (int) (32); index0++) {
                rad = Math.toRadians(entity.getPersistentData().m_128459_("ZANGEKI_r") + entity.getPersistentData().m_128459_("cnt3"));
                dis = 1.7;
                for (int index1 = 0; index1 < (int) (3); index1++) {
                    // With rad_now = 0 the bracket equals 1 and sin(rad_now) is 0, so the point
                    // lies on a flat circle of radius dis around the centre; for example, rad = 0
                    // and dis = 1.7 give x_center + 1.7 and z_center. A non-zero tilt shifts Y by
                    // sin(cnt3) * sin(rad_now) * dis and widens the circle through the absolute
                    // terms.
                    x_pos = x_center + Math.cos(rad) * (Math.cos(rad_now) + Math.abs((Math.sin(yaw_now) * Math.sin(rad_now)))) * dis;
                    y_pos = y_center + Math.sin(Math.toRadians(entity.getPersistentData().m_128459_("cnt3"))) * Math.sin(rad_now) * -1 * dis;
                    z_pos = z_center + Math.sin(rad) * (Math.cos(rad_now) + Math.abs((Math.cos(yaw_now) * Math.sin(rad_now)))) * dis;

                    //CUT//
                    if (world instanceof ServerLevel) {
                        ((ServerLevel) world).m_7654_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_,
                                        new Vec3(x_pos, y_pos, z_pos), Vec2.f_82462_, (ServerLevel) world, 4, "", Component.m_237113_(""),
                                        world.m_7654_(), null).m_81324_(),
                                ("particle dust 0.9 0.9 0.9 1 ~ ~ ~ 0 0 0 1 0 force")
                        );
                    }

                    // Three points per step, at 1.7, 1.8 and 1.9 blocks, give the slash its width;
                    // 32 steps make 96 damage calls per swing at factor 0.5.
                    dis += 0.1;
                    DamageMath.DAMAGE(entity,world, x_pos,y_pos,z_pos, SkillMath.KenjutsuDamage(entity, 0.5),0,3,0);
                }

                // cnt3 is left at 250 after a swing, but the next swing overwrites it with 90
                // before using it.
                entity.getPersistentData().m_128347_("cnt3", entity.getPersistentData().m_128459_("cnt3") + 5);
            }
            // Zeroing the counter inside the swing branch restarts the two-call wait.
            entity.getPersistentData().m_128405_("Jujutsu_cnt2", 0);
        }
        // Both counters are cleared here, and this method makes no setSkill call.
        if (entity.getPersistentData().m_128451_("Item_cnt1") > 10) {
            entity.m_21195_( ModEffects.ZANGEKI);
            entity.getPersistentData().m_128405_("Item_cnt1", 0);
            entity.getPersistentData().m_128405_("Jujutsu_cnt2", 0);
        }
    }
    /**
     * 絶影
     */
    public static void Enzan(LivingEntity entity, Level world) {
        // The effect is reapplied on every call with a duration of 3, amplifier 99 and both
        // boolean flags false, so it lasts only as long as the calls keep coming.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_,
                3, 99, false, false));

        //1//Item_cnt1/剣を抜く用カウンタ
        entity.getPersistentData().m_128405_("Item_cnt1", entity.getPersistentData().m_128451_("Item_cnt1") + 1);

        /**
         * イニシャライズ
         */
        if (entity.getPersistentData().m_128451_("Item_cnt1") == 1) {
            entity.m_21011_(InteractionHand.MAIN_HAND, true);
            world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    (SoundEvent) ModSounds.SWORD.get(), SoundSource.PLAYERS, 1, 1);
            // The angles are captured once, on the first call, and reused by every later call. The
            // slash therefore keeps the direction the entity faced when the skill began, even if
            // it turns.
            entity.getPersistentData().m_128347_("ZANGEKI_r", entity.m_146908_());
            entity.getPersistentData().m_128347_("rad_now",
                    Math.toRadians(entity.m_146909_()));
            entity.getPersistentData().m_128347_("yaw_now",
                    Math.toRadians(entity.m_146908_()));
        }

        // The centre is refreshed on each call from the current position, raised by half of
        // m_20206_, so the circle follows the entity while its orientation stays fixed.
        entity.getPersistentData().m_128347_("x_center", entity.m_20185_());
        entity.getPersistentData().m_128347_("y_center", entity.m_20186_() + entity.m_20206_() / 2);
        entity.getPersistentData().m_128347_("z_center", entity.m_20189_());
        // Nine steps of 5 degrees advance cnt3 by 45 per call. Over calls 1 to 8 that covers 0 to
        // 355 degrees, a full turn, when cnt3 starts at 0 as Enzan and UpEnzan leave it.
        for (int index1 = 0; index1 < (int) (9); index1++) {

            // Every intermediate value is kept in persistent data. UpEnzan and Zangeki write the
            // same rad, dis and x_pos to z_pos keys, and Rakurai reads x_pos to z_pos back on a
            // later call, so running these skills together makes them overwrite each other's
            // values.
            entity.getPersistentData().m_128347_("rad",
                    Math.toRadians(entity.getPersistentData().m_128459_("ZANGEKI_r") + entity.getPersistentData().m_128459_("cnt3")));
            entity.getPersistentData().m_128347_("dis", 1.7);
            // Six points per step, at 1.7, 2.0 and so on up to 3.2 blocks, reach further than
            // Rengeki's three.
            for (int index2 = 0; index2 < (int) (6); index2++) {
                entity.getPersistentData().m_128347_("x_pos",
                        entity.getPersistentData().m_128459_("x_center") + Math.cos(entity.getPersistentData().m_128459_("rad"))
                                * (Math.cos(entity.getPersistentData().m_128459_("rad_now"))
                                + Math.abs((Math.sin(entity.getPersistentData().m_128459_("yaw_now"))
                                * Math.sin(entity.getPersistentData().m_128459_("rad_now")))))
                                * entity.getPersistentData().m_128459_("dis"));
                entity.getPersistentData().m_128347_("y_pos",
                        entity.getPersistentData().m_128459_("y_center")
                                + Math.sin(Math.toRadians(entity.getPersistentData().m_128459_("cnt3")))
                                * Math.sin(entity.getPersistentData().m_128459_("rad_now")) * -1
                                * entity.getPersistentData().m_128459_("dis"));
                entity.getPersistentData().m_128347_("z_pos",
                        entity.getPersistentData().m_128459_("z_center")
                                + Math.sin(entity.getPersistentData().m_128459_("rad")) * (Math.cos(entity.getPersistentData().m_128459_("rad_now"))
                                + Math.abs((Math.cos(entity.getPersistentData().m_128459_("yaw_now"))
                                * Math.sin(entity.getPersistentData().m_128459_("rad_now"))) ) )
                                * entity.getPersistentData().m_128459_("dis"));


                //CUT//
                if (world instanceof ServerLevel) {
                    ((ServerLevel) world).m_7654_().m_129892_().m_230957_(
                            new CommandSourceStack(CommandSource.f_80164_,
                                    new Vec3(entity.getPersistentData().m_128459_("x_pos"),
                                            entity.getPersistentData().m_128459_("y_pos"),
                                            entity.getPersistentData().m_128459_("z_pos"))
                                    , Vec2.f_82462_, (ServerLevel) world, 4, "", Component.m_237113_(""),
                                    world.m_7654_(), null).m_81324_(),
                            ("particle dust 0.9 0.9 0.9 1 ~ ~ ~ 0 0 0 1 0 force")
                    );
                }

                BlockPos _bpos2 = new BlockPos((int) entity.getPersistentData().m_128459_("x_pos"),
                        (int) entity.getPersistentData().m_128459_("y_pos"),
                        (int) entity.getPersistentData().m_128459_("z_pos"));

                // Factor 2.0 is the highest KenjutsuDamage factor in this class. At 54 points per
                // call over 8 calls, the skill makes 432 damage calls.
                DamageMath.DAMAGE(entity,world,entity.getPersistentData().m_128459_("x_pos"),
                        entity.getPersistentData().m_128459_("y_pos"),
                        entity.getPersistentData().m_128459_("z_pos"),SkillMath.KenjutsuDamage(entity, 2.0)
                ,1,3,0);
                entity.getPersistentData().m_128347_("dis", entity.getPersistentData().m_128459_("dis") + 0.3);
            }

            entity.getPersistentData().m_128347_("cnt3", entity.getPersistentData().m_128459_("cnt3") + 5);
        }
        // The eighth call still slashes before this check ends the skill. cnt3 is reset to 0 so
        // that the next run starts its circle at ZANGEKI_r.
        if (entity.getPersistentData().m_128451_("Item_cnt1") > 7) {
            if (entity instanceof MHCEntity) {
              ((MHCEntity) entity).setSkill(0);
            }
            entity.getPersistentData().m_128347_("cnt3", 0);
            entity.m_21195_( ModEffects.ZANGEKI);
            entity.getPersistentData().m_128405_("Item_cnt1", 0);
        }
    }

    ////上絶影
    public static void UpEnzan(LivingEntity entity, Level world) {
        //1//Item_cnt1
        entity.getPersistentData().m_128405_("Item_cnt1", entity.getPersistentData().m_128451_("Item_cnt1") + 1);

        /////ツキを決める
        if (entity.getPersistentData().m_128451_("Item_cnt1") == 1) {

            // The setup branch picks the delay ZZ. When m_20096_() is true, the entity is pushed
            // and slashing waits until call 10; otherwise slashing starts on call 1.
            if (entity.m_20096_() == true) {



                // getPower runs before x_power, y_power and z_power are read back from persistent
                // data. x_power and z_power, scaled by 0.6, are sent with a fixed 0.5 in the y
                // slot.
                SkillMath.getPower(entity, world);
                float speed = 0.6f;
                double xPower = entity.getPersistentData().m_128459_("x_power") * speed;
                double yPower = entity.getPersistentData().m_128459_("y_power") * speed;
                double zPower = entity.getPersistentData().m_128459_("z_power") * speed;


                // The cast to Player shows that this branch expects a player as the caller.
                WyNetwork.sendTo(new SMovementPacket(entity.m_19879_(), xPower, 0.5, zPower), (Player)entity);

                entity.getPersistentData().m_128405_("ZZ", 10);
            } else {
                entity.getPersistentData().m_128405_("ZZ", 1);
            }

        }
        // From call ZZ on, a zero SMovementPacket is sent on every call, replacing the values sent
        // at setup.
        if (entity.getPersistentData().m_128451_("Item_cnt1") >= entity.getPersistentData().m_128451_("ZZ")) {
            WyNetwork.sendTo(new SMovementPacket(entity.m_19879_(), 0, 0, 0), (Player)entity);
        }


        //ZZに達した時に剣を抜く
        if (entity.getPersistentData().m_128451_("Item_cnt1") == entity.getPersistentData().m_128451_("ZZ")) {

            entity.m_21011_(InteractionHand.MAIN_HAND, true);

            world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    (SoundEvent) ModSounds.SWORD.get(), SoundSource.PLAYERS, 1, 1);



            // The angles are taken at call ZZ, after any push, so a grounded entity slashes in the
            // direction it faces when the delay expires rather than at the first call.
            entity.getPersistentData().m_128347_("ZANGEKI_r", entity.m_146908_());
            entity.getPersistentData().m_128347_("rad_now",
                    Math.toRadians(entity.m_146909_()));
            entity.getPersistentData().m_128347_("yaw_now",
                    Math.toRadians(entity.m_146908_()));


        }
        // Slashing runs on every call from ZZ through ZZ + 8, because the end check comes after
        // the arc. For example, when grounded it slashes on calls 10 to 18 and ends on 18, so nine
        // calls of 45 degrees each sweep 405 degrees.
        if (entity.getPersistentData().m_128451_("Item_cnt1") >= entity.getPersistentData().m_128451_("ZZ")) {

            entity.getPersistentData().m_128347_("x_center", entity.m_20185_());
            entity.getPersistentData().m_128347_("y_center", entity.m_20186_() + entity.m_20206_() / 2);
            entity.getPersistentData().m_128347_("z_center", entity.m_20189_());
            for (int index1 = 0; index1 < (int) (9); index1++) {

                entity.getPersistentData().m_128347_("rad",
                        Math.toRadians(entity.getPersistentData().m_128459_("ZANGEKI_r") + entity.getPersistentData().m_128459_("cnt3")));
                entity.getPersistentData().m_128347_("dis", 1.7);
                for (int index2 = 0; index2 < (int) (6); index2++) {
                    entity.getPersistentData().m_128347_("x_pos",
                            entity.getPersistentData().m_128459_("x_center") + Math.cos(entity.getPersistentData().m_128459_("rad"))
                                    * (Math.cos(entity.getPersistentData().m_128459_("rad_now"))
                                    + Math.abs((Math.sin(entity.getPersistentData().m_128459_("yaw_now"))
                                    * Math.sin(entity.getPersistentData().m_128459_("rad_now")))))
                                    * entity.getPersistentData().m_128459_("dis"));
                    entity.getPersistentData().m_128347_("y_pos",
                            entity.getPersistentData().m_128459_("y_center")
                                    + Math.sin(Math.toRadians(entity.getPersistentData().m_128459_("cnt3")))
                                    * Math.sin(entity.getPersistentData().m_128459_("rad_now")) * -1
                                    * entity.getPersistentData().m_128459_("dis"));
                    entity.getPersistentData().m_128347_("z_pos",
                            entity.getPersistentData().m_128459_("z_center")
                                    + Math.sin(entity.getPersistentData().m_128459_("rad")) * (Math.cos(entity.getPersistentData().m_128459_("rad_now"))
                                    + Math.abs((Math.cos(entity.getPersistentData().m_128459_("yaw_now"))
                                    * Math.sin(entity.getPersistentData().m_128459_("rad_now")))))
                                    * entity.getPersistentData().m_128459_("dis"));




                    //CUT//
                    if (world instanceof ServerLevel) {
                        ((ServerLevel) world).m_7654_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_,
                                        new Vec3(entity.getPersistentData().m_128459_("x_pos"),
                                                entity.getPersistentData().m_128459_("y_pos"),
                                                entity.getPersistentData().m_128459_("z_pos"))
                                        , Vec2.f_82462_, (ServerLevel) world, 4, "", Component.m_237113_(""),
                                        world.m_7654_(), null).m_81324_(),
                                ("particle dust 0.9 0.9 0.9 1 ~ ~ ~ 0 0 0 1 0 force")
                        );
                    }


                    // The point layout is the same as Enzan's, but the damage factor is 1.3
                    // instead of 2.0.
                    DamageMath.DAMAGE(entity,world,entity.getPersistentData().m_128459_("x_pos"),
                            entity.getPersistentData().m_128459_("y_pos"),
                            entity.getPersistentData().m_128459_("z_pos"), SkillMath.KenjutsuDamage(entity, 1.3),
                            1,3,0);




                    entity.getPersistentData().m_128347_("dis", entity.getPersistentData().m_128459_("dis") + 0.3);
                }
                entity.getPersistentData().m_128347_("cnt3", entity.getPersistentData().m_128459_("cnt3") + 5);
            }

            // cnt3 goes back to 0 here. ZZ is left as it is and gets rewritten on the next first
            // call.
            if (entity.getPersistentData().m_128451_("Item_cnt1") > entity.getPersistentData().m_128451_("ZZ") + 7) {
                entity.getPersistentData().m_128347_("cnt3", 0);
                entity.m_21195_( ModEffects.ZANGEKI);
                entity.getPersistentData().m_128405_("Item_cnt1", 0);
            }
        }
    }

    /**
     * SkillMath.Punch runs on the first call only, calls 2 to 5 do nothing, and call 6 ends the
     * skill.
     */
    public static void Dageki(LivingEntity player, Level world) {
        player.getPersistentData().m_128405_("Item_cnt1", player.getPersistentData().m_128451_("Item_cnt1") + 1);
        CapabilityRegistry.get(player);


            if (player.getPersistentData().m_128451_("Item_cnt1") == 1) {
                SkillMath.Punch(player);
            }


            ///終わり///
            if (player.getPersistentData().m_128451_("Item_cnt1") >= 6) {
                player.m_21195_( ModEffects.ZANGEKI);
                player.getPersistentData().m_128405_("Item_cnt1", 0);
                // In this method VillanEntity, not MHCEntity, is the type whose skill is cleared.
                if (player instanceof VillanEntity) {
                    ((VillanEntity) player).setSkill(0);
                }

            }


    }

    public static void Tosshin(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);

        // X, Y and Z are read fresh on every call, so the damage point follows the entity as it
        // moves.
        double X, Y, Z;
        Y = player.m_20186_();
        double dis = 0;

        X = player.m_20185_();
        Z = player.m_20189_();
        player.getPersistentData().m_128405_("Item_cnt1", player.getPersistentData().m_128451_("Item_cnt1") + 1);
        if (player.getPersistentData().m_128451_("Item_cnt1") == 1) {

                // A dash starts only when m_20096_() is true on the first call. Otherwise the
                // effect is removed and the counter zeroed, so the next call counts as a first
                // call again and the later branch never runs.
                if (player.m_20096_() == true) {


                    world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            (SoundEvent) ModSounds.DASH.get(), SoundSource.PLAYERS, 2, 1);

                    // Twenty particles with speed 0.5 at the entity's position mark the start; the
                    // sound and particles occur only when a dash actually starts.
                    if (world instanceof ServerLevel) {
                        ((ServerLevel) world).m_8767_(ParticleTypes.f_123759_,
                                X, Y, Z, 20,
                                0, 0, 0, 0.5);
                    }
                    // getPower is called once; calls 2 to 6 read x_power, y_power and z_power from
                    // persistent data without calling it again.
                    SkillMath.getPower(player, world);
                } else {
                    player.m_21195_( ModEffects.ZANGEKI);
                    player.getPersistentData().m_128405_("Item_cnt1", 0);
                }

        }
        if (player.getPersistentData().m_128451_("Item_cnt1") > 1) {

            // CHARGE scales the reach, the damage and the following DAMAGE argument together. For
            // example, CHARGE 10 gives dis 2.1, damage of twice the attribute value, and 1.0;
            // CHARGE 0 gives 1.5, the plain attribute value, and 0.
            dis = (1.5 + player.getPersistentData().m_128451_("CHARGE") * 0.06);
            DamageMath.DAMAGE(player, world, X, Y, Z,
                    (player.m_21051_(Attributes.f_22281_).m_22135_() * (1 + player.getPersistentData().m_128451_("CHARGE") * 0.1))
                    , (player.getPersistentData().m_128451_("CHARGE") * 0.1), 5,0);

            double xPower = player.getPersistentData().m_128459_("x_power") * (dis);
            double yPower = player.getPersistentData().m_128459_("y_power") * (dis);
            double zPower = player.getPersistentData().m_128459_("z_power") * (dis);


            // The same push is resent on each of calls 2 to 6.
            WyNetwork.sendTo(new SMovementPacket(
                    player.m_19879_(), xPower, yPower, zPower), (Player)player);

            // On call 6 the push is sent and then cancelled by a zero packet in the same call, and
            // the counter is zeroed; no setSkill call happens in this method.
            if (player.getPersistentData().m_128451_("Item_cnt1") > 5) {
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), 0, 0, 0), (Player)player);
                player.m_21195_( ModEffects.ZANGEKI);
                player.getPersistentData().m_128405_("Item_cnt1", 0);
            }

        }
    }


    ////LIGHTNING :雷
    public static void Rakurai(LivingEntity player, Level world) {


        player.getPersistentData().m_128405_("Item_cnt1", player.getPersistentData().m_128451_("Item_cnt1") + 1);
        BlockPos look = null;
        // Ray length in blocks for the target search.
        int dis = 30;

        if (player.getPersistentData().m_128451_("Item_cnt1") == 1) {


            player.m_21011_(InteractionHand.MAIN_HAND, true);


            // Clips from the m_20299_(1f) position to a point 30 blocks along m_20252_(1f), using
            // block outlines and ignoring fluids, and takes the block position of the result.
            look = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1f),
                    player.m_20299_(1f).m_82520_(player.m_20252_(1f).f_82479_ * dis, player.m_20252_(1f).f_82480_ * dis,
                            player.m_20252_(1f).f_82481_ * dis),
                    ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player)).m_82425_();


            // If the block state at that position equals the default state of Blocks.f_50016_, the
            // skill cancels at once. The early return skips storing a target, and the counter
            // restarts at 1 on the next call.
            if(world.m_8055_(look)== Blocks.f_50016_.m_49966_()){
                player.m_21195_( ModEffects.ZANGEKI);
                player.getPersistentData().m_128405_("Item_cnt1", 0);
                return;
            }
            // The target block's integer coordinates stay in x_pos, y_pos and z_pos until call 15
            // reads them back; other methods in this class write the same keys.
            player.getPersistentData().m_128347_("x_pos", look.m_123341_());
            player.getPersistentData().m_128347_("y_pos", look.m_123342_());
            player.getPersistentData().m_128347_("z_pos", look.m_123343_());




            // All in this first call, the column is marked with 30 sounds at volume 0.4 and 30
            // bursts of 10 THUNDER particles, one per block from y_pos to y_pos + 29.
            double up = player.getPersistentData().m_128459_("y_pos");
            //数が増えるごとに高さが増える
            for (int i = 0; i < 30; i++) {

                world.m_6263_(null, player.getPersistentData().m_128459_("x_pos"), up,
                        player.getPersistentData().m_128459_("z_pos"), (SoundEvent) ModSounds.THUNDER.get(), SoundSource.PLAYERS, 0.4f, 1);
                if (world instanceof ServerLevel serverLevel) {
                    // Particles are sent to each player in the level individually, with the force
                    // flag set to true.
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer serverplayer : players) {
                        serverLevel.m_8624_(serverplayer, (SimpleParticleType) ModParticles.THUNDER.get(), true,
                                (double) player.getPersistentData().m_128459_("x_pos"), (double) up, (double) player.getPersistentData().m_128459_("z_pos"), 10,
                                (0.2), (0.2), (0.2), (0.0));
                    }
                }
                up++;
            }
        }

        //LASTSTRIKE
        if (player.getPersistentData().m_128451_("Item_cnt1") >= 15) {
            // Calls 2 to 14 do nothing, which leaves a delay between the marking and this strike
            // on call 15.
            double up = player.getPersistentData().m_128459_("y_pos");
            world.m_6263_(null, player.getPersistentData().m_128459_("x_pos"), up,
                    player.getPersistentData().m_128459_("z_pos"), (SoundEvent) ModSounds.LIGHTNING_STRIKE.get(), SoundSource.PLAYERS, 3, 1);

            // A fixed 160, not scaled by any skill formula, hits the base of the column before the
            // 30 hits of 40 going up.
            DamageMath.DAMAGE(player, world,
                    player.getPersistentData().m_128459_("x_pos"),
                    up,
                    player.getPersistentData().m_128459_("z_pos"),
                    160, 0.2, 20,0);

            if (world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverplayer : players) {
                    serverLevel.m_8624_(serverplayer, (SimpleParticleType) ModParticles.BIG_THUNDER.get(), true,
                            (double) player.getPersistentData().m_128459_("x_pos"), (double) up, (double) player.getPersistentData().m_128459_("z_pos"),
                            500, 3, 3, 3, 0.0);
                }
            }

            // Each pass covers one block of height, from y_pos up to y_pos + 29, with 100
            // particles and one DAMAGE call passing 40, 0.2, 10 and 30.
            for (int i = 0; i < 30; i++) {
                if (world instanceof ServerLevel serverLevel1) {
                    List<ServerPlayer> players = serverLevel1.m_6907_();
                    for (ServerPlayer serverplayer : players) {
                        serverLevel1.m_8624_(serverplayer, (SimpleParticleType) ModParticles.THUNDER.get(), true,
                                (double) player.getPersistentData().m_128459_("x_pos"), (double) up, (double) player.getPersistentData().m_128459_("z_pos"), 100,
                                1.5, 1.5, 1.5, 0.0);
                    }
                }

                DamageMath.DAMAGE(player, world,
                        player.getPersistentData().m_128459_("x_pos"),
                        up,
                        player.getPersistentData().m_128459_("z_pos"),
                        40, 0.2, 10,30);


                up++;
            }




            // The effect is removed and the counter cleared; the stored target stays in persistent
            // data until something overwrites it.
            player.m_21195_( ModEffects.ZANGEKI);
            player.getPersistentData().m_128405_("Item_cnt1", 0);
        }
    }

    ///鞭
    public static void WHIP(LivingEntity player, Level world) {
        /////変数
        double x_pos = 0;
        double y_pos = 0;
        double z_pos = 0;
        double x_center = 0;
        double y_center = 0;
        double z_center = 0;
        double yaw_now = 0;
        double rad_now = 0;
        double rad = 0;
        double dis = 0;

        // Calls 1 to 30 each draw one whip swing, and call 31 ends the skill without drawing.
        player.getPersistentData().m_128405_("Item_cnt1", player.getPersistentData().m_128451_("Item_cnt1") + 1);
        if (player.getPersistentData().m_128451_("Item_cnt1") <= 30) {

            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    (SoundEvent) ModSounds.MUCHI_SWING.get(), SoundSource.PLAYERS, 2, 1);

            // Every angle is random on each call: the start angle from 0 to 360, the tilt from -90
            // to 90, and yaw_now from 0 to 360 in radians. Each of the 30 swings therefore lands
            // in a different direction.
            player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360);
            rad_now = Math.toRadians((Math.random() - 0.5) * 180);
            yaw_now = Math.toRadians(Math.random() * 360);

            x_center = player.m_20185_();
            y_center = player.m_20186_() + player.m_20192_();
            z_center = player.m_20189_();
            // There are 32 steps of 3 points at 1.7, 1.9 and 2.1 blocks. Only particles are
            // spawned, and DamageMath.DAMAGE is not called in this method.
            for (int index0 = 0; index0 < (int) (32); index0++) {
                rad = Math.toRadians(player.getPersistentData().m_128459_("ZANGEKI_r") + player.getPersistentData().m_128459_("cnt3"));
                dis = 1.7;
                for (int index1 = 0; index1 < (int) (3); index1++) {
                    x_pos = x_center + Math.cos(rad) * (Math.cos(rad_now) + Math.abs((Math.sin(yaw_now) * Math.sin(rad_now)))) * dis;
                    y_pos = y_center + Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3"))) * Math.sin(rad_now) * -1 * dis;
                    z_pos = z_center + Math.sin(rad) * (Math.cos(rad_now) + Math.abs((Math.cos(yaw_now) * Math.sin(rad_now)))) * dis;

                    //TRAIL:
                    if (world instanceof ServerLevel) {
                        ((ServerLevel) world).m_7654_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_,
                                        new Vec3(x_pos, y_pos, z_pos), Vec2.f_82462_, (ServerLevel) world, 4, "", Component.m_237113_(""),
                                        world.m_7654_(), null).m_81324_(),
                                ("particle dust 0.5 0 0.5 1 ~ ~ ~ 0 0 0 1 0 force")
                        );
                    }

                    dis += 0.2;
                }

                // WHIP never resets cnt3, so it grows by 160 per call; only its angle modulo 360
                // affects where the points fall.
                player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + 5);
            }
        } else {
            // The reset happens in the branch for call 31, so the counter is zeroed before the
            // setSkill call and the effect removal.
            player.getPersistentData().m_128405_("Item_cnt1", 0);
            if (player instanceof MHCEntity) {
              ((MHCEntity) player).setSkill(0);
            }


            player.m_21195_( ModEffects.ZANGEKI);
        }

    }

    /**
     * 斬撃ウィンドエフェクトSpell
     */
    public static void Zangeki(LivingEntity entity, Level world) {

        boolean dmg = true;

        //TIMER:クールタイム0.5s
        entity.getPersistentData().m_128405_("Item_cnt1", entity.getPersistentData().m_128451_("Item_cnt1") + 1);

        // All slashing happens in the first call; later calls only reach the end check.
        if (entity.getPersistentData().m_128451_("Item_cnt1") == 1) {

            // Although the loop allows 20 passes, cnt1+ is set to 0 just before the check inside
            // it, so it breaks at i = 5 and exactly six passes run.
            for (int i = 0; i < (int) (20); i++) {

                // Setup runs inside the loop on pass 0 so that it happens before the first arc is
                // drawn.
                if (i == 0) {
                    ItemStack stack =entity.m_21205_();

                    //SOUND:
                    entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                            (SoundEvent) ModSounds.MUCHI_SWING.get(), SoundSource.MASTER, 1, 1);

                    //RANDAMと方向ソード方向に向かう
                    entity.getPersistentData().m_128347_("randam", Math.random() < 0.5 ? 1 : -1);

                    ///ソード方向スタート//剣を振り始める角度の調整
                    entity.getPersistentData().m_128347_("cnt3", (entity.getPersistentData().m_128459_("cnt3") +
                            90 * entity.getPersistentData().m_128459_("randam")));

                    ///引出始める角度
                    entity.getPersistentData().m_128347_("start_r", entity.m_146908_() - 120);

                    // rad_now tilts the slash by a random angle between -90 and 90 degrees.
                    entity.getPersistentData().m_128347_("rad_now", Math.toRadians((Math.random() - 0.5) * 180));
                    entity.getPersistentData().m_128347_("yaw_now", Math.toRadians(Math.toRadians(entity.m_146908_() - 90)));

                    // The centre sits 1.5 blocks along m_20154_ from the position at m_20188_
                    // height, so the arc is drawn in front of the entity rather than around it.
                    entity.getPersistentData().m_128347_("x_center", entity.m_20185_() + entity.m_20154_().f_82479_ * 1.5);
                    entity.getPersistentData().m_128347_("y_center", entity.m_20188_() + entity.m_20154_().f_82480_ * 1.5);
                    entity.getPersistentData().m_128347_("z_center", entity.m_20189_() + entity.m_20154_().f_82481_ * 1.5);

                }

                //上を変数化
                for (int index1 = 0; index1 < (int) (6); index1++) {


                    ///rad 引出す角度
                    entity.getPersistentData().m_128347_("rad",
                            Math.toRadians(entity.getPersistentData().m_128459_("start_r")
                                    + entity.getPersistentData().m_128459_("cnt3")
                            ));

                    //振り下ろす距離
                    entity.getPersistentData().m_128347_("dis", 1.2);


                    //上を変数化
                    for (int index2 = 0; index2 < (int) (12); index2++) {

                        // With randam = 1 and cnt3 starting at 0, the sweep begins 90 degrees past
                        // start_r and moves 30 degrees per pass, 180 degrees in all; with randam =
                        // -1 it runs the other way, from -90 to -270.
                        entity.getPersistentData().m_128347_("x_pos",
                                entity.getPersistentData().m_128459_("x_center") + Math.cos(entity.getPersistentData().m_128459_("rad")) * (Math.cos(entity.getPersistentData().m_128459_("rad_now"))
                                        + Math.abs((Math.sin(entity.getPersistentData().m_128459_("yaw_now")) * Math.sin(entity.getPersistentData().m_128459_("rad_now"))))) * entity.getPersistentData().m_128459_("dis"));
                        entity.getPersistentData().m_128347_("y_pos",
                                entity.getPersistentData().m_128459_("y_center") + Math.sin(Math.toRadians(entity.getPersistentData().m_128459_("cnt3"))) * Math.sin(entity.getPersistentData().m_128459_("rad_now")) * -1
                                        * entity.getPersistentData().m_128459_("dis"));
                        entity.getPersistentData().m_128347_("z_pos",
                                entity.getPersistentData().m_128459_("z_center") + Math.sin(entity.getPersistentData().m_128459_("rad")) * (Math.cos(entity.getPersistentData().m_128459_("rad_now"))
                                        + Math.abs((Math.cos(entity.getPersistentData().m_128459_("yaw_now")) * Math.sin(entity.getPersistentData().m_128459_("rad_now"))))) * entity.getPersistentData().m_128459_("dis"));


                        //TRAIL:描画
                        if (Math.random() > 0.5) {
                            // The random test runs per point, so about half of the points get a
                            // particle, while the damage below is applied to every point
                            // regardless.
                            if (world instanceof ServerLevel ){
                                ServerLevel serverLevel = (ServerLevel) world;
                                float red = 0.9f;
                                float green = 0.9f;
                                float blue = 0.9f;
                                float size = 1f;

                                List<ServerPlayer> players = serverLevel.m_6907_();
                                for (ServerPlayer serverPlayer : players) {
                                    serverLevel.m_8624_(serverPlayer, // SERVERPLAYER
                                            new DustParticleOptions(new Vector3f(red, green, blue), size), // particle
                                            true, // FORCE
                                            (double) entity.getPersistentData().m_128459_("x_pos"),
                                            (double) entity.getPersistentData().m_128459_("y_pos"),
                                            (double) entity.getPersistentData().m_128459_("z_pos"),
                                            1, // COUNT
                                            (0), (0),
                                            (0), // offset
                                            (0.0) // SPEED
                                    );
                                }
                            }
                        }


                        ///ダメージ
                        entity.getPersistentData().m_128347_("knockback", 0.2);

                        // dis is raised before DAMAGE, but the position has already been stored,
                        // so the 12 points sit at 1.2 to 2.3 blocks.
                        entity.getPersistentData().m_128347_("dis", entity.getPersistentData().m_128459_("dis") + 0.1);

                        //DAMAGE
                        DamageMath.DAMAGE(entity, world,
                                entity.getPersistentData().m_128459_("x_pos"),
                                entity.getPersistentData().m_128459_("y_pos"),
                                entity.getPersistentData().m_128459_("z_pos"),
                                SkillMath.KenjutsuDamage(entity, 1), entity.getPersistentData().m_128459_("knockback")
                                , 3,0);
                    }
                    // randam also sets the sweep direction: 5 degrees per step, added or
                    // subtracted.
                    entity.getPersistentData().m_128347_("cnt3", entity.getPersistentData().m_128459_("cnt3")
                            + 5 * entity.getPersistentData().m_128459_("randam")
                    );
                }
                entity.getPersistentData().m_128347_("cnt1+", 0);
                // cnt3 goes back to 0 at the break, so the next Zangeki applies its 90-degree
                // offset starting from zero.
                if (i >= 5 + entity.getPersistentData().m_128451_("cnt1+")) {
                    entity.getPersistentData().m_128347_("cnt3", (0));
                    break;
                }

            }

        }



        //SKILLRESET
        if (entity.getPersistentData().m_128451_("Item_cnt1") >= 10) {
            // From call 10 on, each call clears the skill and removes the effect; Item_cnt1 is not
            // written back in this block.
            if (entity instanceof MHCEntity) {
              ((MHCEntity) entity).setSkill(0);
            }

            entity.m_21195_( ModEffects.ZANGEKI);
        }




    }

    /**
     * 振り回す
     */
    public static void Furimawasu(LivingEntity player, Level world) {
        /////変数
        double x_pos = 0;
        double y_pos = 0;
        double z_pos = 0;
        double x_center = 0;
        double y_center = 0;
        double z_center = 0;
        double yaw_now = 0;
        double rad_now = 0;
        double rad = 0;
        double dis = 0;

        // The entity spins through 20 random sword swings while drifting, then idles until call 30
        // ends the skill.
        player.getPersistentData().m_128405_("Item_cnt1", player.getPersistentData().m_128451_("Item_cnt1") + 1);
        if (player.getPersistentData().m_128451_("Item_cnt1") == 1) {

            CapabilityRegistry.get(player);


            // The direction source depends on the caller. An MHCEntity aims at the entity from
            // m_5448_(), and a Player uses getPower. Other LivingEntity types call neither and use
            // whatever x_power and z_power are already stored.
            if(player instanceof MHCEntity){
                SkillMath.getTargetPower(player,((MHCEntity) player).m_5448_(), world);
            }else if(player instanceof Player){
                SkillMath.getPower( player, world);
            }





        }
        if (player.getPersistentData().m_128451_("Item_cnt1") <= 20) {

            //SOUND:
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    (SoundEvent) ModSounds.SWORD.get(), SoundSource.PLAYERS, 2, 1);

            // Random start, tilt and yaw as in WHIP, but with 20 steps and points at 1.1, 1.2 and
            // 1.3 blocks, which makes a tighter circle.
            player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360);
            rad_now = Math.toRadians((Math.random() - 0.5) * 180);
            yaw_now = Math.toRadians(Math.random() * 360);

            x_center = player.m_20185_();
            y_center = player.m_20186_() + player.m_20192_();
            z_center = player.m_20189_();
            for (int index0 = 0; index0 < (int) (20); index0++) {
                rad = Math.toRadians(player.getPersistentData().m_128459_("ZANGEKI_r") + player.getPersistentData().m_128459_("cnt3"));
                dis = 1.1;
                // Each point gets particles and a DamageMath.DAMAGE call that uses
                // SkillMath.Damage with 10 and passes 0.3, instead of KenjutsuDamage.
                for (int index1 = 0; index1 < (int) (3); index1++) {
                    x_pos = x_center + Math.cos(rad) * (Math.cos(rad_now) + Math.abs((Math.sin(yaw_now) * Math.sin(rad_now)))) * dis;
                    y_pos = y_center + Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3"))) * Math.sin(rad_now) * -1 * dis;
                    z_pos = z_center + Math.sin(rad) * (Math.cos(rad_now) + Math.abs((Math.cos(yaw_now) * Math.sin(rad_now)))) * dis;

                    //TRAIL:
                    if (world instanceof ServerLevel) {
                        ((ServerLevel) world).m_7654_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_,
                                        new Vec3(x_pos, y_pos, z_pos), Vec2.f_82462_, (ServerLevel) world, 4, "", Component.m_237113_(""),
                                        world.m_7654_(), null).m_81324_(),
                                ("particle dust 0.9 0.9 0.9 1 ~ ~ ~ 0 0 0 1 0 force")
                        );
                    }

                    /////DAMAGE
                    DamageMath.DAMAGE(player,world,x_pos,y_pos,z_pos,SkillMath.Damage(player, 10), 0.3,3,0);

                    dis += 0.1;
                }

                // cnt3 gains 100 per call, and this method does not reset it.
                player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + 5);
            }

            // The drift keeps the y component of m_20184_ and scales the stored x_power and
            // z_power by 0.4.
            float speed = 0.4f;
            double xPower = player.getPersistentData().m_128459_("x_power") * speed;
            double yPower = player.m_20184_().f_82480_;
            double zPower = player.getPersistentData().m_128459_("z_power") * speed;


            // Players receive the motion through an SMovementPacket, while other entities have it
            // applied directly with m_20334_; both get the same three values.
            if(player instanceof Player){
                WyNetwork.sendTo(new SMovementPacket(
                        player.m_19879_(), xPower, yPower, zPower), (Player)player);
            }else{
                player.m_20334_(xPower,yPower,zPower );
            }




        }
        // Calls 21 to 29 do nothing; call 30 clears the counter, the MHCEntity skill and the
        // effect.
        if (player.getPersistentData().m_128451_("Item_cnt1") >= 30) {

            if (player instanceof MHCEntity) {
                ((MHCEntity) player).setSkill(0);
            }
            player.getPersistentData().m_128405_("Item_cnt1", 0);


            player.m_21195_( ModEffects.ZANGEKI);
        }


    }

    public static void Knife(LivingEntity player, Level world) {
            // At most one knife is thrown, on the first call, and the skill ends on call 4.
            player.getPersistentData().m_128405_("Item_cnt1", player.getPersistentData().m_128451_("Item_cnt1") + 1);
            CapabilityRegistry.get(player);

            if (player.getPersistentData().m_128451_("Item_cnt1") == 1) {

                //SET ITEM:
                ItemStack stack = player.m_21205_();

                //if true:
                if (stack.m_41720_() == ModItems.KNIFE.get()) {

                    // A Knife entity is created only when the main-hand item is ModItems.KNIFE.
                    // With any other item the first call does nothing, and the skill still ends on
                    // call 4.
                    Knife obj = new Knife((EntityType) ModEntityType.KNIFE.get(), world);
                    {



                        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                (SoundEvent) ModSounds.SWING.get(), SoundSource.PLAYERS, 2, 1);

                    }

                    //BLOCKPOS :
                    obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 1.1F, player.m_20188_() +
                            player.m_20154_().f_82480_ * 1.1F,
                            player.m_20189_() + player.m_20154_().f_82481_ * 1.1F );
                    // The spawn point is 1.1 blocks along m_20154_ from the position at m_20188_
                    // height. When m_6144_() is true, the m_37251_ call with its 2.0F and 1.0F
                    // arguments is skipped, but the knife is still placed there.
                    if (!player.m_6144_()) {//非スニーク
                       obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 2.0F, 1.0F);
                    }

                    // The thrower is passed to m_5602_ before the knife is added to the world with
                    // m_7967_.
                    obj.m_5602_(player);

                    world.m_7967_(obj);

                    player.m_21011_(InteractionHand.MAIN_HAND, true);

                    // m_41774_(1) is applied to the held stack only for a Player whose m_7500_()
                    // returns false; any other entity's stack is not touched here.
                    if (player instanceof Player _player1 && !_player1.m_7500_()) {


                        stack.m_41774_(1);

                    }
                }
            }
            // Calls 2 and 3 do nothing; call 4 clears the skill, the counter and the effect.
            if (player.getPersistentData().m_128451_("Item_cnt1") >= 4) {

                if (player instanceof MHCEntity) {
                    ((MHCEntity) player).setSkill(0);
                }
                player.getPersistentData().m_128405_("Item_cnt1", 0);


                player.m_21195_( ModEffects.ZANGEKI);
            }
    }

}
