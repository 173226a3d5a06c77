/*
 * Three ability routines for a living entity that throw sticky balls or swing a whip. Each runs
 * once per call and is driven by counters in the entity's persistent NBT data: cnt1 is only read
 * here, while cnt2 and cnt3 are also written. Each throw or whip summon draws on the "mineta"
 * skill count through SkillMath, and costs 1 point of no-guard damage for each draw made while
 * that count is at or below zero. A routine stops by clearing an MHCEntity's skill, in most
 * branches also removing the START effect, when its counter runs out or the main hand holds the
 * wrong item.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Mogi;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class MogiMogi {
    /**
     * Single throw: with an empty main hand, a ball leaves only on the call where cnt1 equals 1,
     * and the skill ends once cnt1 reaches 3. Holding any item ends the skill immediately.
     */
    public static void Mogi(LivingEntity player) {
        if(player.m_21205_().m_41619_()){
            Level world = player.m_9236_();
            CapabilityRegistry.get(player);
            if (player.getPersistentData().m_128451_("cnt1") == 1) {
                if (SkillMath.getSkillCount(player, "mineta") <= 0) {
                    // The damage is an extra cost, not a refusal: the ball is still thrown and the
                    // count still decremented.
                    player.m_6469_(SkillMath.source(world, MHCDamageTypes.NOGUARD, null, null), 1);
                }
                Ab_Mogi obj = new Ab_Mogi(ModEntityType.MOGI.get(), world);
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.MOGI_THROW.get(), SoundSource.PLAYERS, 1, 1f);
                obj.setDamage(0);
                // Starts the ball 0.3 blocks along the look vector from the user's x/z and eye
                // height, so it appears just in front of the face.
                obj.m_6027_(
                        player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,
                        player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,
                        player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
                // Aims along the user's pitch and yaw with speed 2 and inaccuracy 1.
                obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 2, 1);
                SkillMath.setSkillCount(player, SkillMath.getSkillCount(player,"mineta")-1);
                // The owner is set before the entity is added to the world, so it is attributed
                // from its first tick.
                obj.m_5602_(player);
                world.m_7967_(obj);
                player.m_21011_(InteractionHand.MAIN_HAND, (true));
            }
            if (player.getPersistentData().m_128451_("cnt1") >= 3) {
                player.m_21195_(ModEffects.START);
                if(player instanceof MHCEntity mhc){
                    mhc.setSkill("");
                }
            }
        } else {
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc){
                mhc.setSkill("");
            }
        }
    }
    public static void MogiRush(LivingEntity player) {
        Level world = player.m_9236_();
        CapabilityRegistry.get(player);
        if (player.m_21205_().m_41619_()) {
            // cnt2 cycles 1, 2, 3, 4, then resets to 0, so a ball is thrown on one call in every
            // four.
            player.getPersistentData().m_128405_("cnt2", player.getPersistentData().m_128451_("cnt2") + 1);
            if (player.getPersistentData().m_128451_("cnt2") == 1) {
                if (SkillMath.getSkillCount(player, "mineta") <= 0) {
                    player.m_6469_(SkillMath.source(world, MHCDamageTypes.NOGUARD, null, null), 1);
                }
                Ab_Mogi obj = new Ab_Mogi(ModEntityType.MOGI.get(), world);
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.MOGI_THROW.get(), SoundSource.PLAYERS, 1, 1f);
                obj.setDamage(0);
                obj.m_6027_(
                        player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,
                        player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,
                        player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
                // Raises the pitch by a random 0 to 15 degrees and shifts the yaw by a random ±5
                // degrees, so rapid throws spread instead of stacking.
                obj.m_37251_(player, player.m_146909_()-world.f_46441_.m_188501_()*15, player.m_146908_()+(world.f_46441_.m_188501_()*10-5), 0, 2, 1);
                SkillMath.setSkillCount(player, SkillMath.getSkillCount(player, "mineta") - 1);
                obj.m_5602_(player);
                world.m_7967_(obj);
                player.m_21011_(InteractionHand.MAIN_HAND, (true));
            }
            if (player.getPersistentData().m_128451_("cnt2") >= 4) {
                player.getPersistentData().m_128405_("cnt2",0);
            }
            if(player instanceof MHCEntity mhc){
                // The rush ends on cnt1, not cnt2, and this branch leaves the START effect in
                // place.
                if(player.getPersistentData().m_128451_("cnt1")>=30){
                    mhc.setSkill("");
                }
            }
        } else {
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc){
                mhc.setSkill("");
            }
        }
    }

    /**
     * Whip: on the first call (cnt1 == 1) it pays six units and puts a whip in the main hand. Each
     * call up to cnt1 30 then sweeps a damaging arc of particles around the eyes.
     */
    public static void MogiWhip(LivingEntity player){
        Level world = player.m_9236_();
        CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128451_("cnt1")==1){
            if(player.m_21205_().m_41619_()){
                for(int i=0;i<6;i++) {
                    if (SkillMath.getSkillCount(player, "mineta") <= 0) {
                        player.m_6469_(SkillMath.source(world, MHCDamageTypes.NOGUARD, null, null), 1);
                        // Clearing the invulnerability timer lets each of the six self-hits land
                        // instead of being absorbed by hurt cooldown.
                        player.f_19802_=0;
                    }
                    SkillMath.setSkillCount(player, SkillMath.getSkillCount(player, "mineta") - 1);
                }
                player.m_8061_(EquipmentSlot.MAINHAND, ModItems.MOGI_WHIP.get().m_7968_());
            }else{
                // Already holding the whip on the first call is accepted without paying again; any
                // other item cancels the skill.
                if(player.m_21205_().m_41720_()!= ModItems.MOGI_WHIP.get()){
                    player.m_21195_(ModEffects.START);
                    if(player instanceof MHCEntity mhc){
                        mhc.setSkill("");
                    }
                    return;
                }
            }
            player.m_6674_(InteractionHand.MAIN_HAND);
        }
        double zx = 0;
        double zy = 0;
        double zz = 0;
        double x0 = 0;
        double y0 = 0;
        double z0 = 0;
        double yawA = 0;
        double omegaA = 0;
        double omegaB = 0;
        double s = 0;
        // At cnt1 == 30 both this block and the ending block below run, so the final call still
        // swings.
        if (player.getPersistentData().m_128451_("cnt1") <= 30){
            player.m_21011_(InteractionHand.MAIN_HAND, (true));
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.MUCHI_SWING.get(), SoundSource.PLAYERS, 1, 1.0F);
            // A fresh random start angle each call makes successive swings sweep different arcs.
            player.getPersistentData().m_128347_("ZANGEKI_r", Math.random() * 360);
            // Random tilt of the arc between -90 and +90 degrees.
            omegaA = Math.toRadians((Math.random() - 0.5) * 180);
            // This is a random yaw between 0 and 360 degrees, in radians.
            yawA = Math.toRadians(Math.random() * 360);
            x0 = player.m_20185_();
            y0 = player.m_20186_() + player.m_20192_();
            z0 = player.m_20189_();
            // sweep a randomly tilted arc of dust particles around the eyes, damaging along it
            for (int ad = 0; ad < 32; ad++) {
                omegaB = Math.toRadians(player.getPersistentData().m_128459_("ZANGEKI_r") + player.getPersistentData().m_128459_("cnt3"));
                s = 1.7;
                for (int g = 0; g < 3; g++) {
                    // With omegaA = 0 the horizontal factor is 1 and zy stays at eye height,
                    // giving a flat circle of radius s. Larger tilts stretch it and add a vertical
                    // wave driven by cnt3.
                    zx = x0 + Math.cos(omegaB) * (Math.cos(omegaA) + Math.abs(Math.sin(yawA) * Math.sin(omegaA))) * s;
                    zy = y0 + Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3"))) * Math.sin(omegaA) * -1 * s;
                    zz = z0 + Math.sin(omegaB) * (Math.cos(omegaA) + Math.abs(Math.cos(yawA) * Math.sin(omegaA))) * s;
                    if (world instanceof ServerLevel) {
                        world.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(zx, zy, zz),
                                Vec2.f_82462_, (ServerLevel) world, 4, "", Component.m_237113_(""),
                                world.m_7654_(), null).m_81324_(),
                                "particle dust 0.5 0 0.5 1 ~ ~ ~ 0 0 0 1 0 force");
                    }
                    // Radii step 1.7, 1.9, 2.1. Damage uses the point computed before the
                    // increment, so it matches the particle.
                    s = s + 0.2;
                    DamageMath.DAMAGE(player, world, zx, zy, zz, 0, 0, 3, "もぎもぎ",3);
                }
                // cnt3 grows by 5 degrees per step, 160 per call. It is not reset here, so arcs
                // continue from where the last call stopped.
                player.getPersistentData().m_128347_("cnt3", player.getPersistentData().m_128459_("cnt3") + 5);
            }
        }
        if (player.getPersistentData().m_128451_("cnt1") >= 30){
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc){
                mhc.setSkill("");
                // Only MHCEntity users have their main hand cleared to air, which removes the
                // summoned whip.
                mhc.m_8061_(EquipmentSlot.MAINHAND, Items.f_41852_.m_7968_());
            }
        }
    }
}
