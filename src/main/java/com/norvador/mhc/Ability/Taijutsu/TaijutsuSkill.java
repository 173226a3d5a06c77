/*
 * Per-tick attack routines for MHCEntity melee skills, each driven by a counter kept in the
 * entity's persistent data under Jujutsu_cnt1 (and for some, Jujutsu_cnt2). Every routine raises
 * its counter once per call, fires its hit on one or more chosen counts, and clears the skill,
 * usually the skill tick, and the counters once a final count is passed. The next use then starts
 * again from zero. Swing, Ichimonji and Rengeki trace an arc of points around a centre, spawn dust
 * particles along it and call DamageMath.DAMAGE at each point. Taijutsu is the entry point that
 * rolls a punch type and dispatches to Kyodageki.
 */
package com.norvador.mhc.Ability.Taijutsu;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.Hero.Pro.Pro_Star;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.NewOrder_Air;
import com.norvador.mhc.init.ModAttributes;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;
import java.util.Random;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Static skill routines only; all progress lives in each entity's persistent data, so a routine
 * must be called once per tick on the same entity until it resets itself.
 */
public class TaijutsuSkill {

    /**
     * Single heavy punch over seven calls: a lift toward a higher target and punch-type copying on
     * call 1, the punch on call 2, and a reset on call 7.
     */
    public static void Kyodageki(MHCEntity entity) {
        MHCEntity player = entity;
        // Counter starts at 0 after a reset, so the first call of a use reads 1 below.
        entity.getPersistentData().m_128405_("Jujutsu_cnt1", entity.getPersistentData().m_128451_("Jujutsu_cnt1")+1);
        CapabilityRegistry.get(entity);
        ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 6, 99,false,false));
        double dis = 1;
        // First call only, so the lift and the owner lookup happen once per use.
        if(entity.getPersistentData().m_128451_("Jujutsu_cnt1") == 1) {
            if(player.m_5448_() != null) {
                // eyey is the height gap to the entity returned by m_5448_; a lower or level
                // target gives no lift.
                double eyey = player.m_5448_().m_20188_() - player.m_20188_();
                if(eyey > 0) {
                    // Keeps the other two velocity components and caps the vertical one at 0.7,
                    // e.g. eyey 3 gives 0.3 while eyey 10 gives 0.7.
                    player.m_20334_(player.m_20184_().f_82479_,Math.min(0.7,eyey * 0.1),player.m_20184_().f_82481_);
                }
            }
            // A NewOrder_Air copies its owner's punch type: a Player owner supplies the ANIMATION
            // attribute truncated to int, an MHCEntity owner supplies getPunchType, and any other
            // owner leaves num at 0.
            if(player instanceof NewOrder_Air) {
                if(((NewOrder_Air) player).getOwner() != null) {
                    int num = 0;
                    if(((NewOrder_Air) player).getOwner() instanceof Player) {
                        num = (int) ((NewOrder_Air) player).getOwner().m_21172_(ModAttributes.ANIMATION.get());
                    }else if(((NewOrder_Air) player).getOwner() instanceof MHCEntity mhcEntity) {
                        num = mhcEntity.getPunchType();
                    }
                    ((NewOrder_Air) player).setPunchType(num);
                }
            }
        }
        // The punch lands one call after the lift, giving the upward velocity a tick to act.
        if(player.getPersistentData().m_128451_("Jujutsu_cnt1") == 2) {
            SkillMath.Punch(player);
        }
        // True first on call 7; clears both counters so the next Taijutsu call rolls a new punch
        // type.
        if(player.getPersistentData().m_128451_("Jujutsu_cnt1") > 6) {
            player.setSkill(0);
            player.setSkillTick(0);
            player.getPersistentData().m_128405_("Jujutsu_cnt1",0);
            player.getPersistentData().m_128405_("Jujutsu_cnt2",0);
        }
    }
    /**
     * Blade sweep fired once on call 7 and reset on call 14; the arc state is stored in persistent
     * data keys rather than locals.
     */
    public static void Swing(MHCEntity entity) {
        MHCEntity player = entity;
        // Effect below is 6 ticks long with amplifier 99 and is reapplied each call, so it stays
        // active for the whole use.
        entity.getPersistentData().m_128405_("Jujutsu_cnt1", entity.getPersistentData().m_128451_("Jujutsu_cnt1")+1);
        ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 6, 99,false,false));

        LivingEntity entity2  = entity;
        // The whole sweep is computed in this single call.
        if(player.getPersistentData().m_128451_("Jujutsu_cnt1") == 7) {
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            // majik bounds how many six-ray passes run; the check at the bottom normally stops it
            // well before 20.
            for(int majik = 0; majik < 20; majik++) {
                // Seeding happens only on the first pass, so later passes keep the same direction,
                // tilt and centre.
                if(majik == 0) {
                    ItemStack stack = entity2.m_21205_();
                    // randam picks the sweep direction: +1 turns cnt3 upward, -1 downward, and it
                    // also flips the 90-degree start offset below.
                    entity2.getPersistentData().m_128347_("randam", Math.random() < 0.5 ? 1.0 :-1.0);
                    entity2.getPersistentData().m_128347_("cnt3",entity2.getPersistentData().m_128459_("cnt3") + (double)90 * entity2.getPersistentData().m_128459_("randam"));
                    entity2.getPersistentData().m_128347_("start_r",entity2.m_146908_() - 120);
                    // rad_now is a random tilt between -90 and +90 degrees, in radians; 0 gives a
                    // flat horizontal arc.
                    entity2.getPersistentData().m_128347_("rad_now",Math.toRadians((Math.random() - 0.5) * 180));
                    entity2.getPersistentData().m_128347_("yaw_now",Math.toRadians(Math.toRadians(entity2.m_146908_() - 90)));
                    entity2.getPersistentData().m_128347_("x_center",entity2.m_20185_());
                    // Centre sits at half of m_20206_ above the entity's position.
                    entity2.getPersistentData().m_128347_("y_center",entity2.m_20186_() + entity2.m_20206_() / 2);
                    entity2.getPersistentData().m_128347_("z_center",entity2.m_20189_());

                }
                // Six rays per pass, each rotated 5 degrees further by the cnt3 step at the end of
                // the loop, so one pass fans 25 degrees.
                for (int i = 0; i < 6; i++) {
                    // Ray angle in radians from start_r plus the running cnt3 offset; both are in
                    // degrees before conversion.
                    entity2.getPersistentData().m_128347_("rad",Math.toRadians(entity2.getPersistentData().m_128459_("start_r") + entity2.getPersistentData().m_128459_("cnt3")));
                    entity2.getPersistentData().m_128347_("dis",1.2);
                    // Twelve points per ray: dis starts at 1.2 and grows 0.3 after each point, so
                    // the last point sits 4.5 from the centre.
                    for (int j = 0; j < 12; j++) {
                        // With rad_now 0 the bracket is 1, so x is centre plus cos(rad)*dis, z
                        // below is centre plus sin(rad)*dis and y stays at the centre; e.g. rad 0,
                        // dis 1.2 puts the point 1.2 along x.
                        entity2.getPersistentData().m_128347_("x_pos",entity2.getPersistentData().m_128459_("x_center") + (Math.cos(entity2.getPersistentData().m_128459_("rad"))) * (Math.cos(entity2.getPersistentData().m_128459_("rad_now")) + Math.abs((Math.sin(entity2.getPersistentData().m_128459_("yaw_now"))) * (Math.sin(entity2.getPersistentData().m_128459_("rad_now"))))) * entity2.getPersistentData().m_128459_("dis"));
                        // Height offset grows with the sine of cnt3 and the tilt; the -1 makes a
                        // positive tilt lower the arc.
                        entity2.getPersistentData().m_128347_("y_pos",entity2.getPersistentData().m_128459_("y_center") + Math.sin(Math.toRadians(entity2.getPersistentData().m_128459_("cnt3"))) * Math.sin(entity2.getPersistentData().m_128459_("rad_now")) * -1 * entity2.getPersistentData().m_128459_("dis"));
                        entity2.getPersistentData().m_128347_("z_pos",entity2.getPersistentData().m_128459_("z_center") + Math.sin((entity2.getPersistentData().m_128459_("rad"))) * (Math.cos(entity2.getPersistentData().m_128459_("rad_now")) + Math.abs((Math.cos(entity2.getPersistentData().m_128459_("yaw_now"))) * (Math.sin(entity2.getPersistentData().m_128459_("rad_now"))))) * entity2.getPersistentData().m_128459_("dis"));
                        // Only about half the points show a dark red dust particle, sent to every
                        // player in the server level with the force flag set.
                        if(Math.random() > 0.5) {
                            if(entity2.m_9236_() instanceof ServerLevel level) {
                                List<ServerPlayer> players = level.m_6907_();
                                for(ServerPlayer player1 : players) {
                                    level.m_8624_(player1, new DustParticleOptions(new Vector3f(0.17f, 0.0f, 0.0f), 1), true, entity2.getPersistentData().m_128459_("x_pos"), entity2.getPersistentData().m_128459_("y_pos"), entity2.getPersistentData().m_128459_("z_pos"), 1, 0.0, 0.0, 0.0, 0.0);
                                }
                            }
                        }

                        // damage is computed per point from the attack attribute through
                        // SkillMath.KenjutsuDamage.
                        double damage = SkillMath.KenjutsuDamage(entity2, entity2.m_21051_(Attributes.f_22281_).m_22135_());
                        // Written to persistent data before each DAMAGE call, which receives this
                        // entity.
                        entity2.getPersistentData().m_128347_("knockback", 0.2);
                        entity2.getPersistentData().m_128347_("dis",entity2.getPersistentData().m_128459_("dis") + 0.3);
                        // Hits every point with 1.2 times the attack attribute; nearby points can
                        // overlap, so DAMAGE is called 72 times per pass.
                        DamageMath.DAMAGE(entity2, player.m_9236_(), entity2.getPersistentData().m_128459_("x_pos"), entity2.getPersistentData().m_128459_("y_pos"), entity2.getPersistentData().m_128459_("z_pos"), entity2.m_21051_(Attributes.f_22281_).m_22135_() * 1.2D, 2, 1, 15);
                    }

                    // Advances the ray angle by 5 degrees in the randam direction for the next
                    // ray.
                    entity2.getPersistentData().m_128347_("cnt3",entity2.getPersistentData().m_128459_("cnt3") + (double)5 * entity2.getPersistentData().m_128459_("randam"));
                }
                entity2.getPersistentData().m_128347_("cnt1+",0);
                // Leaves the pass loop once majik reaches 5 plus the value read back from cnt1+,
                // clearing cnt3 so the next use starts its offset fresh.
                if ((double)majik >= 5 + entity2.getPersistentData().m_128451_("cnt1+")) {
                    entity2.getPersistentData().m_128347_("cnt3",0);
                    break;
                }
            }
        }

        // Reset on exactly call 14; the counter is never raised past it because this clears it.
        if(player.getPersistentData().m_128451_("Jujutsu_cnt1") == 14) {
            player.setSkill(0);
            player.setSkillTick(0);
            player.getPersistentData().m_128405_("Jujutsu_cnt1",0);
            player.getPersistentData().m_128405_("Jujutsu_cnt2",0);
        }
    }

    /**
     * Flurry of small hits: one on every second call, cnt2 counting 1,2 and clearing at 2, so hits
     * fall on calls 2, 4, 6, 8 and 10 before the reset on call 11.
     */
    public static void RenzokuDageki(MHCEntity entity) {
        MHCEntity player = entity;
        ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 6, 1,false,false));
        // cnt1 measures the whole use while cnt2 paces the hits.
        entity.getPersistentData().m_128405_("Jujutsu_cnt1", entity.getPersistentData().m_128451_("Jujutsu_cnt1")+1);
        entity.getPersistentData().m_128405_("Jujutsu_cnt2", entity.getPersistentData().m_128451_("Jujutsu_cnt2")+1);
        CapabilityRegistry.get(entity);
        Vec3 lookVec = player.m_20154_();
        // Horizontal vector at right angles to the look direction, used to scatter hits sideways.
        Vec3 rightVec = new Vec3(-lookVec.f_82481_, 0, lookVec.f_82479_).m_82541_();

        // Clearing cnt2 here restarts the two-call rhythm.
        if(player.getPersistentData().m_128451_("Jujutsu_cnt2") == 2) {
            player.getPersistentData().m_128405_("Jujutsu_cnt2",0);
            Random random  = new Random();
            int minOffset = 1;  // 最小オフセット
            int maxOffset = 3; // 最大オフセット
            // offset is uniform in [1, 3) and scales all three random spreads below.
            double offset = minOffset + (random.nextDouble() * (maxOffset - minOffset));
            double xOff = (player.m_9236_().f_46441_.m_188500_() - 0.5) * offset;
            double yOff = (player.m_9236_().f_46441_.m_188500_()) * offset;
            double zOff = (player.m_9236_().f_46441_.m_188500_() - 0.5) * offset;
            // Hit point is one block along the look vector plus up to 2 random on each axis;
            // sideways scatter uses xOff for x and zOff for z, each within ±offset/2, while yOff
            // only raises the point, up to offset.
            double x = player.m_20185_() + player.m_20154_().f_82479_ * 1 + Math.random() * 2 + rightVec.f_82479_ * xOff;
            double y = player.m_20186_() + player.m_20154_().f_82480_ * 1 + Math.random() * 2 + yOff;
            double z = player.m_20189_() + player.m_20154_().f_82481_ * 1 + Math.random()* 2 + rightVec.f_82481_ * zOff;
            // Sound plays at the hit point, not at the entity.
            player.m_9236_().m_6263_(null, x, y, z, ModSounds.PUNCH.get(), SoundSource.PLAYERS, 2, 1);
            if (player.m_9236_() instanceof ServerLevel _level)
                _level.m_8767_(ParticleTypes.f_123797_, x, y, z, 20, 0, 0, 0, 0.5);
            double damage = 0;
            int effect = 0;
            // Each hit deals 0.7 times the attack attribute; damage and effect above are fixed
            // locals.
            DamageMath.DAMAGE(player,player.m_9236_(),x,y,z,player.m_21051_(Attributes.f_22281_).m_22135_() * 0.7,0.1,3.0,effect);
        }
        // First true on call 11, one call after the fifth hit.
        if(player.getPersistentData().m_128451_("Jujutsu_cnt1") > 10) {
            player.setSkill(0);
            player.setSkillTick(0);
            player.getPersistentData().m_128405_("Jujutsu_cnt1",0);
            player.getPersistentData().m_128405_("Jujutsu_cnt2",0);
        }
    }
    /**
     * Straight thrust: on call 2 a line of 25 points out to 5 blocks along the look vector is hit,
     * and the use ends on call 12.
     */
    public static void Yuuun(MHCEntity entity) {
        MHCEntity player = entity;
        player.getPersistentData().m_128405_("Jujutsu_cnt1", entity.getPersistentData().m_128451_("Jujutsu_cnt1")+1);
        CapabilityRegistry.get(entity);
        ((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19597_, 6, 99,false,false));
        double dis2 = 0;
        // Both the swing, the sound and the full line are done in this one call.
        if(player.getPersistentData().m_128451_("Jujutsu_cnt1") == 2) {
            player.m_21011_(InteractionHand.MAIN_HAND,true);

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.PUNCH.get(), SoundSource.PLAYERS, 2, 1);
            // 25 steps of 0.2, with dis2 raised before use, so points run from 0.2 to 5.0 blocks.
            for(int i = 0;i < 5 * 5;i++) {
                dis2 += 0.2;
                // Line starts at the m_20188_ height rather than at the feet.
                double ix = player.m_20185_() + player.m_20154_().f_82479_ * dis2;
                double y = player.m_20188_() + player.m_20154_().f_82480_ * dis2;
                double iz = player.m_20189_() + player.m_20154_().f_82481_ * dis2;

                if(player.m_9236_() instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_123797_, ix, y, iz, 3, 0.2, 0.2, 0.2, 0);
                // Damage is 1.5 times the attack attribute, and the next argument is 0.015 times
                // it, e.g. attack 10 gives 15 and 0.15.
                DamageMath.DAMAGE(player,player.m_9236_(),ix,y,iz,player.m_21051_(Attributes.f_22281_).m_22135_() * 1.5,player.m_21051_(Attributes.f_22281_).m_22135_() * 0.01 * 1.5,3.0,0);
            }
        }
        // Only Jujutsu_cnt1 is cleared here; Jujutsu_cnt2 is left as it was.
        if(player.getPersistentData().m_128451_("Jujutsu_cnt1") >= 6 * 2) {
            player.setSkill(0);
            player.setSkillTick(0);
            player.getPersistentData().m_128405_("Jujutsu_cnt1",0);
        }
    }
    /**
     * Same arc sweep as Swing but fired on call 8, centred 1.5 blocks ahead, shorter rays and
     * light dust; resets after call 16.
     */
    public static void Ichimonji(MHCEntity entity) {

        entity.getPersistentData().m_128405_("Jujutsu_cnt1", entity.getPersistentData().m_128451_("Jujutsu_cnt1")+1);
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 6, 99,false,false));
        double dis2 = 0;
        // The full sweep runs in this single call.
        if(entity.getPersistentData().m_128451_("Jujutsu_cnt1") == 8) {
            for(int majik = 0; majik < 20; majik++) {
                if(majik == 0) {
                    ItemStack stack = entity.m_21205_();
                    // The sword sound plays only when the main-hand item is a SwordItem; the sweep
                    // runs either way.
                    if(stack.m_41720_() instanceof SwordItem) {
                        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ModSounds.SWORD.get(), SoundSource.PLAYERS, 2, 1);
                    }
                    entity.getPersistentData().m_128347_("randam", Math.random() < 0.5 ? 1.0 :-1.0);
                    entity.getPersistentData().m_128347_("cnt3",entity.getPersistentData().m_128459_("cnt3") + (double)90 * entity.getPersistentData().m_128459_("randam"));
                    entity.getPersistentData().m_128347_("start_r",entity.m_146908_() - 120);
                    entity.getPersistentData().m_128347_("rad_now",Math.toRadians((Math.random() - 0.5) * 180));
                    entity.getPersistentData().m_128347_("yaw_now",Math.toRadians(Math.toRadians(entity.m_146908_() - 90)));
                    // Centre is 1.5 blocks along the look vector from the entity's position.
                    entity.getPersistentData().m_128347_("x_center",entity.m_20185_() + entity.m_20154_().f_82479_ * 1.5);
                    entity.getPersistentData().m_128347_("y_center",entity.m_20186_() + entity.m_20154_().f_82480_ * 1.5);
                    entity.getPersistentData().m_128347_("z_center",entity.m_20189_() + entity.m_20154_().f_82481_ * 1.5);

                }
                for (int i = 0; i < 6; i++) {
                    entity.getPersistentData().m_128347_("rad",Math.toRadians(entity.getPersistentData().m_128459_("start_r") + entity.getPersistentData().m_128459_("cnt3")));
                    // Rays start at 1.2 and grow 0.1 per point, so the twelfth point is at 2.3.
                    entity.getPersistentData().m_128347_("dis",1.2);
                    for (int j = 0; j < 12; j++) {
                        entity.getPersistentData().m_128347_("x_pos",entity.getPersistentData().m_128459_("x_center") + (Math.cos(entity.getPersistentData().m_128459_("rad"))) * (Math.cos(entity.getPersistentData().m_128459_("rad_now")) + Math.abs((Math.sin(entity.getPersistentData().m_128459_("yaw_now"))) * (Math.sin(entity.getPersistentData().m_128459_("rad_now"))))) * entity.getPersistentData().m_128459_("dis"));
                        entity.getPersistentData().m_128347_("y_pos",entity.getPersistentData().m_128459_("y_center") + Math.sin(Math.toRadians(entity.getPersistentData().m_128459_("cnt3"))) * Math.sin(entity.getPersistentData().m_128459_("rad_now")) * -1 * entity.getPersistentData().m_128459_("dis"));
                        entity.getPersistentData().m_128347_("z_pos",entity.getPersistentData().m_128459_("z_center") + Math.sin((entity.getPersistentData().m_128459_("rad"))) * (Math.cos(entity.getPersistentData().m_128459_("rad_now")) + Math.abs((Math.cos(entity.getPersistentData().m_128459_("yaw_now"))) * (Math.sin(entity.getPersistentData().m_128459_("rad_now"))))) * entity.getPersistentData().m_128459_("dis"));
                        if(Math.random() > 0.5) {
                            if(entity.m_9236_() instanceof ServerLevel level) {
                                List<ServerPlayer> players = level.m_6907_();
                                for(ServerPlayer player : players) {
                                    level.m_8624_(player, new DustParticleOptions(new Vector3f(0.9f, 0.9f, 0.9f), 1), true,entity.getPersistentData().m_128459_("x_pos"),entity.getPersistentData().m_128459_("y_pos"),entity.getPersistentData().m_128459_("z_pos"),1,0,0,0,0);
                                }
                            }
                        }

                        entity.getPersistentData().m_128347_("knockback", 0.2);
                        entity.getPersistentData().m_128347_("dis",entity.getPersistentData().m_128459_("dis") + 0.1);
                        // Damage comes from SkillMath.KenjutsuDamage with factor 1, not from the
                        // attack attribute directly.
                        DamageMath.DAMAGE(entity,entity.m_9236_(),entity.getPersistentData().m_128459_("x_pos"),entity.getPersistentData().m_128459_("y_pos"),entity.getPersistentData().m_128459_("z_pos"),SkillMath.KenjutsuDamage(entity,1),0.6,2,15);
                    }

                    entity.getPersistentData().m_128347_("cnt3",entity.getPersistentData().m_128459_("cnt3") + (double)5 * entity.getPersistentData().m_128459_("randam"));
                }
                entity.getPersistentData().m_128347_("cnt1+",0);
                if ((double)majik >= 5 + entity.getPersistentData().m_128451_("cnt1+")) {
                    entity.getPersistentData().m_128347_("cnt3",0);
                    break;
                }
            }
        }
        // True first on call 16; clears both counters along with skill and skill tick.
        if(entity.getPersistentData().m_128451_("Jujutsu_cnt1") > 15) {
            entity.setSkill(0);
            entity.setSkillTick(0);
            entity.getPersistentData().m_128405_("Jujutsu_cnt1",0);
            entity.getPersistentData().m_128405_("Jujutsu_cnt2",0);
        }
    }
    /**
     * Repeated slashes that pin horizontal movement each call; a 32-ray arc fires every second
     * call, on calls 2, 4, 6, 8 and 10, and the use ends on call 11.
     */
    public static void Rengeki(MHCEntity entity, Level world) {
        // Zeroes the horizontal velocity components every call while keeping the vertical one.
        entity.m_20334_(0,entity.m_20184_().f_82480_,0);
        double x_pos = 0, y_pos = 0, z_pos = 0,x_center = 0,y_center = 0,z_center = 0;
        double yaw_now = 0,rad_now = 0,rad = 0,dis = 0;
        entity.getPersistentData().m_128405_("Jujutsu_cnt1", entity.getPersistentData().m_128451_("Jujutsu_cnt1")+1);
        entity.getPersistentData().m_128405_("Jujutsu_cnt2", entity.getPersistentData().m_128451_("Jujutsu_cnt2")+1);
        // cnt2 is cleared at the end of this block, so the check passes on every second call.
        if(entity.getPersistentData().m_128451_("Jujutsu_cnt2") >= 2) {
            entity.m_21011_(InteractionHand.MAIN_HAND,true);

            world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), ModSounds.SWORD.get(), SoundSource.PLAYERS, 2, 1);
            // Arc starts at 90 degrees past ZANGEKI_r each time rather than carrying over from
            // earlier slashes.
            entity.getPersistentData().m_128347_("cnt3",90);
            entity.getPersistentData().m_128347_("ZANGEKI_r",entity.m_146908_() - 90);
            rad_now = Math.toRadians((Math.random() - 0.5) * 180);
            // Tilt and orientation are locals here, drawn fresh for every slash.
            yaw_now = Math.toRadians(Math.toRadians(entity.m_146908_() - 90));

            x_center = entity.m_20185_();
            y_center = entity.m_20186_() + entity.m_20192_();
            z_center = entity.m_20189_();
            // 32 rays, each 5 degrees past the last, so one slash covers 155 degrees from the
            // first ray to the last.
            for (int i = 0; i < 32; i++) {
                rad = Math.toRadians(entity.getPersistentData().m_128459_("ZANGEKI_r") + entity.getPersistentData().m_128459_("cnt3"));
                dis = 1.7;
                // Three points per ray at 1.7, 1.8 and 1.9 from the centre.
                for (int j = 0; j < 3; j++) {
                    x_pos = x_center + (Math.cos(rad)) * (Math.cos(rad_now) + Math.abs((Math.sin(yaw_now)) * (Math.sin(rad_now)))) * dis;
                    y_pos = y_center + Math.sin(Math.toRadians(entity.getPersistentData().m_128459_("cnt3"))) * Math.sin(rad_now) * -1 * dis;
                    z_pos = z_center + Math.sin((rad)) * (Math.cos(rad_now) + Math.abs((Math.cos(yaw_now)) * (Math.sin(rad_now)))) * dis;
                    if(world instanceof ServerLevel serverWorld) {
                        MinecraftServer minecraftServer = serverWorld.m_7654_();
                        Commands commands = minecraftServer.m_129892_();
                        // A command source at permission level 4 is built at each point, so the
                        // particle command's ~ ~ ~ resolves to that point.
                        CommandSourceStack source = new CommandSourceStack(CommandSource.f_80164_, new Vec3(x_pos, y_pos, z_pos),
                                Vec2.f_82462_, (ServerLevel) (serverWorld), 4, "", Component.m_237113_(""), minecraftServer, null).m_81324_();
                        commands.m_230957_(source,"particle dust 0.9 0.9 0.9 1 ~ ~ ~ 0 0 0 1 0 force");
                    }
                    dis += 0.1;
                    // Damage uses SkillMath.KenjutsuDamage with factor 0.5 and 0.0 for the next
                    // argument, on every one of the 96 points.
                    DamageMath.DAMAGE(entity,world,x_pos,y_pos,z_pos,SkillMath.KenjutsuDamage(entity,0.5),0.0,3.0,0);
                }
                entity.getPersistentData().m_128347_("cnt3", entity.getPersistentData().m_128459_("cnt3") + 5);
            }
            // Clearing cnt3 and cnt2 makes the next slash start at the same angle two calls later.
            entity.getPersistentData().m_128347_("cnt3",0);
            entity.getPersistentData().m_128405_("Jujutsu_cnt2",0);
        }
        // Clears the skill and both counters; the skill tick is not reset here.
        if(entity.getPersistentData().m_128451_("Jujutsu_cnt1") > 10) {
            entity.setSkill(0);
            entity.getPersistentData().m_128405_("Jujutsu_cnt1",0);
            entity.getPersistentData().m_128405_("Jujutsu_cnt2",0);
        }
    }
    /**
     * Entry point: rolls a punch type when a use starts, then runs Kyodageki only for skill 1 with
     * an eligible main hand, and sets the tick to -5 on every call.
     */
    public static void Taijutsu(MHCEntity entity) {
        CapabilityRegistry.get(entity);
        // Counter 0 means no use is in progress, so the roll happens once per use.
        if(entity.getPersistentData().m_128451_("Jujutsu_cnt1") == 0) {
            // Regular entities draw from 8 punch types, Pro_Star from 4, as a bound on the level's
            // random source.
            int num = 8;
            if(entity instanceof Pro_Star) {
                num = 4;
            }
            entity.setPunchType(entity.m_9236_().f_46441_.m_188503_(num));
        }
        // Runs only when the main-hand stack passes m_41619_ or is the JISHAKU item and the skill
        // is 1; otherwise the counter stays unchanged.
        if((entity.m_21205_().m_41619_() || entity.m_21205_().m_41720_() == ModItems.JISHAKU.get()) && entity.getSkill() == 1) Kyodageki(entity);
        // Applied unconditionally, even when Kyodageki did not run.
        entity.setTick(-5);
    }

}
