/*
 * Runs three ability routines that read tick counters from the entity's persistent data and act on
 * given counter values. The counters are cnt1, cnt2 and cnt3, and skill charges are spent through
 * SkillMath. Mogi and MogiRush launch Ab_Mogi projectiles, and MogiWhip equips a whip item and
 * sweeps a damaging particle arc. Each routine ends by removing ModEffects.START and clearing the
 * MHCEntity skill string. Only MogiRush advances a counter itself, so cnt1 must be advanced by the
 * caller between calls.
 */
package com.norvador.mhc.Ability.Kosei;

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
    public static void Mogi(LivingEntity player){
        if(player.m_21205_().m_41619_()) {
            Level world = player.m_9236_();
            CapabilityRegistry.get(player);
            // Fires only on the call where cnt1 equals 1, so one call with cnt1 at 1 throws
            // exactly one projectile.
            if(player.getPersistentData().m_128451_("cnt1")==1) {
                // An empty charge pool does not block the throw; it costs 1 NOGUARD self-damage,
                // and the count still drops below zero on the next step.
                if(SkillMath.getSkillCount(player)<=0){
                    player.m_6469_(SkillMath.source(world, MHCDamageTypes.NOGUARD,null,null),1);
                }
                Ab_Mogi obj=new Ab_Mogi(ModEntityType.MOGI.get(),world);
                world.m_6263_(null,player.m_20185_(),player.m_20186_(),player.m_20189_(), ModSounds.MOGI_THROW.get(), SoundSource.PLAYERS,2,1.0f);
                obj.setDamage(0);
                // The spawn point is pushed 0.3 along the m_20154_ vector from the entity, with
                // height taken from m_20188_ rather than m_20186_.
                obj.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*0.3f,player.m_20188_()+player.m_20154_().f_82480_*0.3f,player.m_20189_()+player.m_20154_().f_82481_*0.3f);
                obj.m_37251_(player,player.m_146909_(),player.m_146908_(),0.0f, 2.0f, 1.0f);
                SkillMath.setSkillCount(player,SkillMath.getSkillCount(player)-1);
                obj.m_5602_(player);
                world.m_7967_(obj);
                player.m_21011_(InteractionHand.MAIN_HAND,true);
            }
            // From cnt1 = 5 onward, every call removes START and clears the skill string, ending
            // the ability.
            if(player.getPersistentData().m_128451_("cnt1")>=5) {
                player.m_21195_(ModEffects.START);
                if(player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
            }
        }else{
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }
    public static void MogiRush(LivingEntity player){
        Level world = player.m_9236_();
        CapabilityRegistry.get(player);
        if(player.m_21205_().m_41619_()) {
            // cnt2 is advanced here, so the throw cadence does not depend on cnt1.
            player.getPersistentData().m_128405_("cnt2",player.getPersistentData().m_128451_("cnt2")+1);
            // cnt2 cycles 1, 2, 3, 4 and then resets to 0, so starting from 0 a throw happens on
            // calls 1, 5, 9 and so on.
            if(player.getPersistentData().m_128451_("cnt2")==1) {
                if(SkillMath.getSkillCount(player)<=0){
                    player.m_6469_(SkillMath.source(world,MHCDamageTypes.NOGUARD,null,null),1);
                }
                Ab_Mogi obj=new Ab_Mogi(ModEntityType.MOGI.get(),world);
                world.m_6263_(null,player.m_20185_(),player.m_20186_(),player.m_20189_(), ModSounds.MOGI_THROW.get(), SoundSource.PLAYERS,2,1.0f);
                obj.setDamage(0);
                obj.m_6027_(player.m_20185_()+player.m_20154_().f_82479_*0.3f,player.m_20188_()+player.m_20154_().f_82480_*0.3f,player.m_20189_()+player.m_20154_().f_82481_*0.3f);
                // The first angle gets a random offset subtracted, scaled by 15. The second gets a
                // random draw times 10 minus 5, so shots scatter around the facing direction.
                obj.m_37251_(player,player.m_146909_()-world.f_46441_.m_188501_()*15,player.m_146908_()+(world.f_46441_.m_188501_()*10-5),0.0f, 2.0f, 1.0f);
                SkillMath.setSkillCount(player,SkillMath.getSkillCount(player)-1);
                obj.m_5602_(player);
                world.m_7967_(obj);
                player.m_21011_(InteractionHand.MAIN_HAND,true);
            }
            if(player.getPersistentData().m_128451_("cnt2")>=4) {
                player.getPersistentData().m_128405_("cnt2",0);
            }
            if(player instanceof MHCEntity mhc) {
                // Here only the skill string is cleared; START is not removed on this path.
                if(player.getPersistentData().m_128451_("cnt1")>=30) {
                    mhc.setSkill("");
                }
            }
        }else{
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }
    public static void MogiWhip(LivingEntity player){
        Level world = player.m_9236_();
        CapabilityRegistry.get(player);
        //持ってなくても指定されたら武器を持つ
        if(player.getPersistentData().m_128451_("cnt1")==1) {
            if(player.m_21205_().m_41619_()) {
                for(int i=0;i<6;i++){
                    // Each of the six iterations checks the pool separately, so a pool of 2 gives
                    // 4 self-damage hits. f_19802_ is zeroed after each hit before the next
                    // iteration.
                    if(SkillMath.getSkillCount(player)<=0){
                        player.m_6469_(SkillMath.source(world,MHCDamageTypes.NOGUARD,null,null),1);
                        player.f_19802_=0;
                    }
                    SkillMath.setSkillCount(player,SkillMath.getSkillCount(player)-1);
                }
                player.m_8061_(EquipmentSlot.MAINHAND,ModItems.MOGI_WHIP.get().m_7968_());
            }else if(player.m_21205_().m_41720_()==ModItems.MOGI_WHIP.get()){

            }else{
                player.m_21195_(ModEffects.START);
                if(player instanceof MHCEntity mhc) {
                    mhc.setSkill("");
                }
                return;
            }
            player.m_6674_(InteractionHand.MAIN_HAND);
        }

        double x_pos=0,y_pos=0,z_pos=0,x_center=0,y_center=0,z_center=0,yaw_now=0,rad_now=0,rad=0,dis=0;
        if(player.getPersistentData().m_128451_("cnt1")<=30) {
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            world.m_6263_(null,player.m_20185_(),player.m_20186_(),player.m_20189_(),
                    ModSounds.MUCHI_SWING.get(),SoundSource.PLAYERS,2,1.0f);
            // A random base angle from 0 to 360 degrees is stored, then added to cnt3 for every
            // arc point.
            player.getPersistentData().m_128347_("ZANGEKI_r",Math.random()*360);
            // rad_now tilts the arc plane within ±90 degrees. yaw_now picks which horizontal axis
            // the tilt widens, through the abs(sin) and abs(cos) terms.
            rad_now = Math.toRadians((Math.random()-0.5)*180);
            yaw_now = Math.toRadians((Math.random()*360));
            x_center = player.m_20185_();
            y_center = player.m_20186_()+player.m_20192_();
            z_center = player.m_20189_();

            // There are 32 steps of 5 degrees each, so one call sweeps 160 degrees. cnt3 is never
            // reset here, so the next call continues from where this one stopped.
            for(int i = 0; i<32; i++){
                rad=Math.toRadians(player.getPersistentData().m_128459_("ZANGEKI_r")+player.getPersistentData().m_128459_("cnt3"));
                dis=1.7;
                // Each step places three points at radii 1.7, 1.9 and 2.1, giving 96 points per
                // call.
                for (int k=0;k<3;k++){
                    x_pos = x_center+ Math.cos(rad)*(Math.cos(rad_now)+Math.abs(Math.sin(yaw_now)*Math.sin(rad_now)))*dis;
                    // Height uses only cnt3, not the random base angle, scaled by sin(rad_now) and
                    // negated. A flat arc at rad_now = 0 stays at center height.
                    y_pos = y_center+Math.sin(Math.toRadians(player.getPersistentData().m_128459_("cnt3")))*Math.sin(rad_now)*-1*dis;
                    z_pos = z_center+Math.sin(rad)*(Math.cos(rad_now)+Math.abs(Math.cos(yaw_now)*Math.sin(rad_now)))*dis;
                    // The dust particle, tinted 0.5 0 0.5, is drawn only on a ServerLevel through
                    // a console-level command source. DamageMath.DAMAGE below runs on either side.
                    if(world instanceof ServerLevel s) {
                        world.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x_pos,y_pos,z_pos),
                                new Vec2(0,0),s, 4,"",
                                Component.m_237113_(""), world.m_7654_(),null).m_81324_(),
                                "particle dust 0.5 0 0.5 1 ~ ~ ~ 0 0 0 1 0 force");
                    }
                    dis+=0.2;
                    DamageMath.DAMAGE(player,world,x_pos,y_pos,z_pos,0,0,3,5,3);
                }
                player.getPersistentData().m_128347_("cnt3",player.getPersistentData().m_128459_("cnt3")+5);
            }
        }
        // At cnt1 = 30 both the swing above and this cleanup run. The main hand is replaced with
        // the Items.f_41852_ stack only for MHCEntity.
        if(player.getPersistentData().m_128451_("cnt1")>=30) {
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc) {
                mhc.setSkill("");
                mhc.m_8061_(EquipmentSlot.MAINHAND, Items.f_41852_.m_7968_());
            }
        }
    }
}
