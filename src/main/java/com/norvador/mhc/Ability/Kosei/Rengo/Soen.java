/*
 * Runs a set of flame skills as static methods. Each method is meant to be called again and again
 * for one caster, reading the integer counter cnt1 from that caster's persistent data and acting
 * at chosen counter values. Every skill charges its cost through SoenDamaage, which raises a
 * Player's skill count and hurts them once it passes the maximum. Most skills build their
 * particles through fire. Each skill ends itself at a chosen point by clearing the skill on an
 * MHCEntity and removing ModEffects.START. Shokyaku also resets cnt1 to 0, and HellSpider resets
 * cnt2.
 */
package com.norvador.mhc.Ability.Kosei.Rengo;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Flame;
import com.norvador.mhc.entity.Obj.Ab_HeatRay;
import com.norvador.mhc.entity.Obj.FlameFist;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Flame_Cube.FlameCubeParticleOptions;
import com.norvador.mhc.particle.Flame_Fog.FlameFogParticleOptions;
import com.norvador.mhc.particle.ParticleColor;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;

/**
 * Holds only static methods and no fields; all per-skill state lives in the caster's persistent
 * data, under keys such as cnt1, cnt2, x_pos and x_power.
 */
public class Soen {
    /**
     * Channels a stream of flames once cnt1 reaches 10, spawning three each call and charging 1
     * per flame, so 3 per call. An MHCEntity stops at cnt1 40. Any other caster keeps firing until
     * the DONTPush flag is set, and from cnt1 600 on it takes 1 NOGUARD damage from itself on
     * every call.
     */
    public static void KaenHosha(LivingEntity player, Level world){
        CapabilityRegistry.get(player);
        if(player instanceof Player pl){
            Ani.Animation(pl,"animation.mhc.dabi_2");
        }

        double spawnX = player.m_20185_() + player.m_20154_().f_82479_ * 1.5;
        double spawnY = player.m_20188_() + player.m_20154_().f_82480_ * 1.5;
        double spawnZ = player.m_20189_() + player.m_20154_().f_82481_ * 1.5;

        // Reapplied on every call with duration 5 and amplifier 99, so the effect lasts only while
        // the skill keeps being called.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        if(player.getPersistentData().m_128451_("cnt1") >= 10) {
            boolean done = false;
            // done can become true only for an MHCEntity; for any other caster, only DONTPush
            // below ends the skill.
            if(player instanceof MHCEntity) {
                if(player.getPersistentData().m_128451_("cnt1") >= 40) {
                    done = true;
                }
            }else{
                if(player.getPersistentData().m_128451_("cnt1") >= 600) {
                    player.m_6469_(SkillMath.source(player.m_9236_(), MHCDamageTypes.NOGUARD,player,player),1);
                }
            }


            if (!done) {
                for (int i = 0; i < 3; i++) {
                    SoenDamaage(player, 1);
                    Ab_Flame flame = new Ab_Flame((EntityType<Ab_Flame>) ModEntityType.FLAME.get(), world);
                    flame.m_20219_(SkillMath.lookPos(player));
                    // Each flame gets a random offset of up to 5 either way on both rotation
                    // angles; for example, a Math.random() of 0.8 gives 0.8*10-5 = +3.
                    flame.m_37251_(player, (float) (player.m_146909_() + (Math.random() * 10 - 5)), (float) (player.m_146908_() + (Math.random() * 10 - 5)), 0f, 2.0F, 1f);
                    flame.setDamage(SkillMath.Damage(player, 4D));
                    flame.m_20242_(true);
                    flame.setProjectileType(1);
                    flame.m_5602_(player);
                    world.m_7967_(flame);
                }
            } else {
                if (player instanceof MHCEntity mhc) {mhc.setSkill("");}
                player.m_21195_(ModEffects.START);
            }

            // DONTPush ends the skill whenever cnt1 is 10 or more. Any caster that is not an
            // MHCEntity is cast to Player here to play the idle animation, so it must be a Player.
            if(player.getPersistentData().m_128471_("DONTPush")) {
                CapabilityRegistry.playerget(player);
                if (player instanceof MHCEntity mhc) {mhc.setSkill("");}else{Ani.Animation((Player)player,"animation.mhc.idle2");}
                player.m_21195_(ModEffects.START);
            }
        }
    }
    /**
     * Grows a ring of blue fire outward from the caster's position, read fresh on each call, for
     * cnt1 from 5 up to 25. The cost of 70 is charged only when cnt1 is exactly 5.
     */
    public static void Shokyaku(LivingEntity player, Level world) {
        if(player.getPersistentData().m_128451_("cnt1")==1 && player instanceof Player pl){
            Ani.Animation(pl,"animation.mhc.dabi_3");
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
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
        if (player.getPersistentData().m_128451_("cnt1") >= 5) {
            if(player.getPersistentData().m_128451_("cnt1")==5) {
                SoenDamaage(player, 70);
            }
            int count = 5;
            // Ring size grows with the counter: at cnt1 6 there are 8*6-5 = 43 points on a radius
            // of 1, and at cnt1 24 there are 187 points on a radius of 19. At cnt1 5 the radius is
            // 0, so all 35 points sit on the caster.
            particleAmount = 8 * (player.getPersistentData().m_128451_("cnt1")) - count;
            xRadius = (player.getPersistentData().m_128451_("cnt1")) - count;
            zRadius = (player.getPersistentData().m_128451_("cnt1")) - count;
            while (loop < particleAmount) {
                // Points are spaced evenly at angle 2π*loop/particleAmount around the caster, all
                // at the caster's y.
                x_pos = (x + (0) + Math.cos((Math.PI * 2) / (particleAmount) * (loop)) * xRadius);
                y_pos = y;
                z_pos = (z + (0) + Math.sin((Math.PI * 2) / (particleAmount) * (loop)) * zRadius);
                if (world instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> players = serverLevel.m_6907_(); // 全プレイヤー取得
                    for (ServerPlayer serverPlayer : players) {
                        serverLevel.m_8624_(serverPlayer, fire("blue", 2), true,x_pos,y_pos,z_pos,1,0.2,0.2,0.2,0.01); // 全員に送信される
                    }
                }
                loop++;
                // Damage, sound and block breaking run at every ring point, so the work per call
                // grows with particleAmount.
                DamageMath.DAMAGE(player, world, x_pos, y_pos, z_pos, SkillMath.Damage(player, 10D), 1, 3D, 4, -1);

                world.m_6263_(null, x_pos, y_pos, z_pos, ModSounds.FIRE.get(), SoundSource.PLAYERS, 2f, 1);
                // Having the RIN effect, which Rin applies, doubles the break size from 5 to 10.
                int size = 5;
                if(player.m_21023_(ModEffects.RIN)){
                    size = 10;
                }
                SkillMath.Break(player, (int) x_pos, (int) y_pos, (int) z_pos, 4, size, true);
            }
        }
        // Only this skill resets cnt1 to 0 when it ends; the others leave the counter as it is.
        if (player.getPersistentData().m_128451_("cnt1") >= 25) {
            if (player instanceof MHCEntity mhc) {mhc.setSkill("");}
            player.getPersistentData().m_128405_("cnt1", 0);
            player.m_21195_(ModEffects.START);
        }
    }


    /**
     * Fires a single flame projectile when cnt1 is 1, charging 25, and ends the skill once cnt1
     * reaches 10. Calls between those values do nothing but the end check.
     */
    public static void Homura(LivingEntity player, Level world) {
        CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128451_("cnt1")==1) {
            SoenDamaage(player, 25);

            player.m_21011_(InteractionHand.MAIN_HAND, true);
            Ab_Flame flame = new Ab_Flame((EntityType<Ab_Flame>) ModEntityType.FLAME.get(), world);
            // The flame starts 0.3 units along m_20154_ from the caster, and m_37251_ then aims it
            // with the caster's own rotation angles at speed 1.
            flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,player.m_20189_() + player.m_20154_().f_82481_ * 0.3f );
            flame.m_37251_(player, player.m_146909_(), player.m_146908_(), 0f, 1f, 1f);
            flame.setDamage(SkillMath.Damage(player, 9D));
            flame.setProjectileType(2);
            flame.m_20242_(true);
            flame.m_5602_(player);
            world.m_7967_(flame);
        }
        if(player.getPersistentData().m_128451_("cnt1")>=10){
            if (player instanceof MHCEntity mhc) {mhc.setSkill("");}
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Below cnt1 20, each call costs 1 and shows small blue particles on the body. From cnt1 20 it
     * sends a blast that moves a fixed step on each call, until the skill ends at cnt1 40.
     */
    public static void JettBurn(LivingEntity player ) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if(player.getPersistentData().m_128451_("cnt1")==1 && player instanceof Player pl){
            Ani.Animation(pl,"animation.mhc.dabi_5");
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 20) {

            // The blast origin is set only when cnt1 is exactly 20. If that value is skipped,
            // later steps start from whatever x_pos, y_pos and z_pos are left in persistent data.
            if (player.getPersistentData().m_128451_("cnt1") == 20) {
                SoenDamaage(player, 90);
                player.m_21011_(InteractionHand.MAIN_HAND, true);

                // The x_power, y_power and z_power values read below are not written anywhere in
                // this method; they are read after this SkillMath.getPower call. rad, pitch and
                // cnt3 are stored here but read nowhere in this file.
                SkillMath.getPower(player, player.m_9236_());
                player.getPersistentData().m_128347_("rad", player.f_20885_+90);
                player.getPersistentData().m_128347_("pitch", player.m_146908_() );
                player.getPersistentData().m_128347_("x_pos",  player.m_20185_());
                player.getPersistentData().m_128347_("y_pos", (player.m_20186_() + player.m_20192_()));
                player.getPersistentData().m_128347_("z_pos",player.m_20189_());
                player.getPersistentData().m_128347_("cnt3",0.5);

            }

            // Sounds play at the position before this call's step, so they trail the blast by one
            // step.
            player.m_9236_().m_6263_(null,player.getPersistentData().m_128459_("x_pos"),player.getPersistentData().m_128459_("y_pos"),player.getPersistentData().m_128459_("z_pos"), ModSounds.FIRE.get(), SoundSource.PLAYERS, 2f, 1);
            player.m_9236_().m_6263_(null,player.getPersistentData().m_128459_("x_pos"),player.getPersistentData().m_128459_("y_pos"),player.getPersistentData().m_128459_("z_pos"), SoundEvents.f_11913_, SoundSource.PLAYERS, 2f, 1);

            // Each call moves the blast 1.5 times the stored power. For example, an x_power of 2
            // moves x_pos 3 units per call, which gives 63 units over 21 calls if cnt1 rises by
            // one from 20 to 40.
            player.getPersistentData().m_128347_("x_pos",(player.getPersistentData().m_128459_("x_pos") + player.getPersistentData().m_128459_("x_power") * 1.5));
            player.getPersistentData().m_128347_("y_pos",(player.getPersistentData().m_128459_("y_pos") + player.getPersistentData().m_128459_("y_power") * 1.5));
            player.getPersistentData().m_128347_("z_pos",(player.getPersistentData().m_128459_("z_pos") + player.getPersistentData().m_128459_("z_power") * 1.5));


            // The stored doubles are read back as ints for block breaking, while particles and
            // damage use the double values.
            SkillMath.Break(player, player.getPersistentData().m_128451_("x_pos"), player.getPersistentData().m_128451_("y_pos"), player.getPersistentData().m_128451_("z_pos"), 6, 5, true);
            if(player.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = new ArrayList<>(serverLevel.m_6907_()); // 全プレイヤー取得
                for (ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, fire("blue", 2), true, player.getPersistentData().m_128459_("x_pos"), player.getPersistentData().m_128459_("y_pos"), player.getPersistentData().m_128459_("z_pos"), 50, 2, 2, 2, 0); // 全員に送信される
                }
            }
            DamageMath.DAMAGE(player,player.m_9236_(),player.getPersistentData().m_128459_("x_pos"),player.getPersistentData().m_128459_("y_pos"),player.getPersistentData().m_128459_("z_pos"),SkillMath.Damage(player, 19D), 1, 8D, 0, -1);


        } else {
            SoenDamaage(player, 1);
            if(player.m_9236_() instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_(); // 全プレイヤー取得
                for(ServerPlayer serverPlayer : players) {
                    serverLevel.m_8624_(serverPlayer, fire("blue",0.2f), true, player.m_20185_(), player.m_20186_()+(player.m_20206_() / 2f), player.m_20189_(), 10, player.m_20205_() * 0.3, player.m_20206_() * 0.3, player.m_20205_() * 0.3, 0); // 全員に送信される
                }
            }

        }
        // The end check runs after the blast step, so the call at cnt1 40 still moves the blast
        // and deals damage once.
        if(player.getPersistentData().m_128451_("cnt1")>=40){
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) {mhc.setSkill("");}
        }
    }

    /**
     * Lifts the caster at cnt1 1 and launches a fan of ten homing heat rays at cnt1 15, then ends
     * at cnt1 45. Red particles and the effect are applied on every call.
     */
    public static void HellSpider(LivingEntity player ) {
        if(player.getPersistentData().m_128451_("cnt1")==1&& player instanceof Player pl){
            Ani.Animation(pl,"animation.mhc.dabi_6");
        }

        Level world = player.m_9236_();
        CapabilityRegistry.get(player);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if(player.getPersistentData().m_128451_("cnt1") >=5){
            // From cnt1 5 on, SkillMath.Stop is called on every call.
            SkillMath.Stop(player,true);
        }
        if(player.m_9236_() instanceof ServerLevel serverLevel) {
            List<ServerPlayer> players = serverLevel.m_6907_(); // 全プレイヤー取得
            for(ServerPlayer serverPlayer : players) {
                serverLevel.m_8624_(serverPlayer, fire("red",0.2f), true, player.m_20185_(), player.m_20186_()+(player.m_20206_() / 2f), player.m_20189_(), 10, player.m_20205_() * 0.3, player.m_20206_() * 0.3, player.m_20205_() * 0.3, 0); // 全員に送信される
            }
        }
        // An MHCEntity gets the upward push set on it directly; any other caster is sent an
        // SMovementPacket instead, so it must be a Player.
        if(player.getPersistentData().m_128451_("cnt1") ==1){
            if(player instanceof MHCEntity jujutsu) {
                jujutsu.m_20334_(0,1,0);
            }else{
                WyNetwork.sendTo(new SMovementPacket(player.m_19879_(),0,1,0),  (Player)player);
            }
        }
        if(player.getPersistentData().m_128451_("cnt1")==15){
            // cnt2 counts how many times the fan has fired and goes back to 0 when the skill ends.
            player.getPersistentData().m_128405_("cnt2",player.getPersistentData().m_128451_("cnt2")+1);
        // The pitch is a random float in [0,1) times 2, so each sound plays at a pitch from 0 up
        // to 2.
        world.m_6263_(null,player.m_20185_(),player.m_20186_(),player.m_20189_(), ModSounds.MUCHI_SWING.get(), SoundSource.PLAYERS, 2f, world.f_46441_.m_188501_() * 2.0F);
        world.m_6263_(null,player.m_20185_(),player.m_20186_(),player.m_20189_(), ModSounds.FIRE.get(), SoundSource.PLAYERS, 2f, world.f_46441_.m_188501_() * 2.0F);

        for (int i = 0; i < 10; i++) {
            Ab_HeatRay heatRay = new Ab_HeatRay(world, player, player.m_20185_(), player.m_20188_(), player.m_20189_());
            heatRay.setDamage(SkillMath.Damage(player, 14D));
            heatRay.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,
                    player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,
                    player.m_20189_() + player.m_20154_().f_82481_ * 0.3f
            );
            heatRay.setProjectileType(4);
            // first half fans out to one side, second half to the other
            float yrot;
            // The first five rays get a yaw offset of +50 to +80 and the last five get -50 to -80,
            // so no ray starts within 50 of the caster's own yaw.
            if (i < 5) {
                yrot = (world.f_46441_.m_188501_() * 30F) + 50F;
            } else {
                yrot = -(world.f_46441_.m_188501_() * 30F) - 50F;
            }
            float xrot;
            // The pitch offset is spread over ±35 around the caster's own pitch.
            xrot = ((world.f_46441_.m_188501_() - 0.5F) * 70F);
            heatRay.m_37251_(player, player.m_146909_() + xrot, player.m_146908_() + yrot, 0f, 1.5f, 0F);
            int distance = 30;
            // The homing target comes from a block-collider clip 30 units along m_20252_, starting
            // at m_20299_. An MHCEntity with a non-null m_5448_ aims at that entity's block
            // position instead.
            BlockPos look = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1.0F),
                    (player.m_20299_(1.0F)).m_82520_((player.m_20252_(1.0F)).f_82479_ * distance,
                            (player.m_20252_(1.0F)).f_82480_ * distance,
                            (player.m_20252_(1.0F)).f_82481_ * distance),
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    player)).m_82425_();
                if(player instanceof MHCEntity mhc) {
                    if(mhc.m_5448_() != null){
                        look = mhc.m_5448_().m_20183_();
                    }
                }

            // Target coordinates are stored as whole-block values in the ray's persistent data
            // under X_POS, Y_POS and Z_POS before homing is turned on.
            heatRay.getPersistentData().m_128347_("X_POS", look.m_123341_());
            heatRay.getPersistentData().m_128347_("Y_POS", look.m_123342_());
            heatRay.getPersistentData().m_128347_("Z_POS", look.m_123343_());
            heatRay.setHorming(true);
            heatRay.m_5602_(player);
            world.m_7967_(heatRay);
        }
    }
        if(player.getPersistentData().m_128451_("cnt1")>=45){
            player.getPersistentData().m_128405_("cnt2",0);
        player.m_21195_(ModEffects.START);
        if(player instanceof MHCEntity mhc) {mhc.setSkill("");}
    }
}
    /**
     * Applies RIN with duration Integer.MAX_VALUE and amplifier 0, sends the caster the message
     * "on", and ends the skill in the same call, so it never reads cnt1.
     */
    public static void Rin(LivingEntity player ) {
        player.m_213846_(Component.m_237113_("on"));
        player.m_7292_(new MobEffectInstance(ModEffects.RIN, Integer.MAX_VALUE, 0, false, false));
        if(player instanceof MHCEntity mhc) {mhc.setSkill("");}
        player.m_21195_(ModEffects.START);
    }
    /**
     * Launches a FlameFist when cnt1 is exactly 10, at a cost of 150, and ends the skill at cnt1
     * 20.
     */
    public static void BurningJettBurn(LivingEntity player, Level world ) {
        CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128451_("cnt1")==1 && player instanceof Player pl){
            Ani.Animation(pl,"animation.mhc.dabi_8");
        }
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if(player.getPersistentData().m_128451_("cnt1")==10) {
            SoenDamaage(player, 150);
            player.m_21011_(InteractionHand.MAIN_HAND, true);


            FlameFist flame = new FlameFist((EntityType<FlameFist>) ModEntityType.FLAMEFIST.get(), world);

            SkillMath.getPower(player,world);
            // The power values are copied into the fist's persistent data right after
            // SkillMath.getPower, so the fist carries the caster's values as they are at launch.
            flame. getPersistentData().m_128347_("x_power",player. getPersistentData().m_128459_("x_power"));
            flame. getPersistentData().m_128347_("y_power",player. getPersistentData().m_128459_("y_power"));
            flame. getPersistentData().m_128347_("z_power",player. getPersistentData().m_128459_("z_power"));
            flame.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f, player.m_20188_() + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
            flame.setDamage(SkillMath.Damage(player, 30D));
            flame.setOwner(player);
            // One yaw value from m_6080_ is set on all three of the fist's rotation fields, so
            // they agree when it spawns.
            float yaw = player.m_6080_();
            flame.m_146922_(yaw);
            flame.m_5618_(yaw);
            flame.m_5616_(yaw);
            world.m_7967_(flame);
        }
        if(player.getPersistentData().m_128451_("cnt1")>=20){
            if (player instanceof MHCEntity mhc) {mhc.setSkill("");}
            player.m_21195_(ModEffects.START);
        }
    }
    // Adds to the player's skill count and hurts them once it exceeds the maximum
    public static void SoenDamaage(LivingEntity player, int i){
        CapabilityRegistry.get(player);
        // Casters that are not a Player pay nothing, are never hurt, and get no sync.
        if(player instanceof Player player1) {
            // The count is not capped. For example, with count 95, maximum 100 and i 25, the count
            // becomes 120, which is over the maximum, so 1 NOGUARD damage is dealt with no source
            // entities. Every later call made while the count is still above the maximum hurts
            // again.
            SkillMath.setSkillCount(player, (SkillMath.getSkillCount(player) + i));

                if (SkillMath.getSkillCount(player) > SkillMath.getMaxSkillCount(player)) {
                    player.m_6469_(SkillMath.source(player.m_9236_(), MHCDamageTypes.NOGUARD,null,null),1);

                }
            // The capability sync runs on every charge, whether or not damage was dealt.
            CapabilityRegistry.EventHandler.syncPlayerCap(player1);
        }
    }
    /**
     * Picks particle options by color name: "blue" gives SOEN fog, "green" a NENPATSU cube and
     * "purple" SOEN_RIN fog. Any other name, such as the "red" used by HellSpider, falls back to
     * HELL fog. type must not be null, since equals is called on it.
     */
    public static <T extends ParticleOptions> ParticleOptions fire(String type, float size) {
        ParticleOptions fire = new FlameFogParticleOptions(ParticleColor.HELL,size);
        if(type.equals("blue")){
            fire = new FlameFogParticleOptions(ParticleColor.SOEN,size);
        }
        else if(type.equals("green")){
            fire = new FlameCubeParticleOptions(ParticleColor.NENPATSU, size);
        }
        else if(type.equals("purple")){
            fire = new FlameFogParticleOptions(ParticleColor.SOEN_RIN,size);
        }
        return fire;
    }

}
