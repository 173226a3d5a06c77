/*
 * Three voice skills that spawn Ab_Voice projectiles, paced by the cnt1 counter in the caster's
 * persistent data. ShoutVoice fires once at cnt1 1 and ends at 10. LoudVoice fires on every call
 * along a direction saved at cnt1 1 and ends at 21 plus half the press count. LoudOutShout fires
 * once at cnt1 20 with strength 4 and ends at 30. Every call plays the skill_392 animation for a
 * Player, and each ending resets cnt1 to 0, clears the MHCEntity skill string and calls m_21195_
 * with START.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Voice;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Voice {
    public static void ShoutVoice(LivingEntity player, Level world){
        SkillMath.Stop(player);
        if(player.getPersistentData().m_128451_("cnt1")==1){
            Ab_Voice obj=new Ab_Voice(ModEntityType.VOICE.get(),world);
            IEntityData prop=CapabilityRegistry.get(player);
            // Strength is 1 plus 0.02 per press; for example, 10 presses give 1.2.
            obj.setStrength(1+prop.getPressCount()*0.02f);
            obj.setDamage(SkillMath.Damage(player,19));
            obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
            // An empty PType marks the plain shout, while the other two skills pass their own
            // names.
            obj.setPType("");
            obj.m_37251_(player,player.m_146909_(),player.m_146908_(), 0, 5, 1.0f);
            obj.m_5602_(player);
            world.m_7967_(obj);
        }
        if(player instanceof Player pl){
            Ani.Animation(pl,"animation.mhc.skill_392");
        }
        // Calls between the shot at cnt1 1 and the end at 10 only replay the animation.
        if(player.getPersistentData().m_128451_("cnt1")>=10){
            player.getPersistentData().m_128405_("cnt1",0); //カウントをリセット
            if(player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }
    public static void LoudVoice(LivingEntity player, Level world){
        SkillMath.Stop(player);
        if(player.getPersistentData().m_128451_("cnt1")==1) {
            // The angles are saved as YROT and XROT only when cnt1 is 1, and every shot below
            // reads them back, so the stream keeps its first direction even if the caster turns.
            player.getPersistentData().m_128347_("YROT", player.m_146908_());
            player.getPersistentData().m_128347_("XROT", player.m_146909_());
        }
        world.m_6263_((Player)null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.ONPA.get(), SoundSource.PLAYERS, 2,
                1.5f+world.f_46441_.m_188501_()*0.5f);
        Ab_Voice obj=new Ab_Voice(ModEntityType.VOICE.get(),world);
        IEntityData prop=CapabilityRegistry.get(player);
        // Strength stays fixed at 1 here; the press count changes only how long the stream lasts.
        obj.setStrength(1);
        obj.setDamage(SkillMath.Damage(player,19));
        obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f,player.m_20188_() + player.m_20154_().f_82480_ * 0.3f,player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
        obj.setPType("ラウドヴォイス");
        obj.m_37251_(player,player.getPersistentData().m_128457_("XROT"),player.getPersistentData().m_128457_("YROT"), 0, 5, 1.0f);
        obj.m_5602_(player);
        world.m_7967_(obj);
        if(player instanceof Player pl){
            Ani.Animation(pl,"animation.mhc.skill_392");
        }
        // Integer division sets the end point: 5 presses end at 21+2=23, and 6 presses end at 24.
        if(player.getPersistentData().m_128451_("cnt1")>=21+prop.getPressCount()/2){
            player.getPersistentData().m_128405_("cnt1",0); //カウントをリセット
            if(player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }

    public static void LoudOutShout(LivingEntity player, Level world){
        SkillMath.Stop(player);
        // The single heavy shot fires only when cnt1 is exactly 20, and the skill runs until 30
        // before it closes.
        if(player.getPersistentData().m_128451_("cnt1")==20) {
            world.m_6263_((Player) null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.ONPA.get(), SoundSource.PLAYERS, 2,
                    1.5f + world.f_46441_.m_188501_() * 0.5f);
            Ab_Voice obj = new Ab_Voice(ModEntityType.VOICE.get(), world);
            obj.setDamage(SkillMath.Damage(player, 21));
            CapabilityRegistry.get(player);
            obj.m_6027_(player.m_20185_() + player.m_20154_().f_82479_ * 0.3f, player.m_20188_() + player.m_20154_().f_82480_ * 0.3f, player.m_20189_() + player.m_20154_().f_82481_ * 0.3f);
            obj.setPType("ラウドアウトシャウト");
            // Strength 4 is set directly rather than taken from the press count, unlike
            // ShoutVoice.
            obj.setStrength(4);
            obj.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, 5, 1.0f);
            obj.m_5602_(player);
            world.m_7967_(obj);
        }
        if(player instanceof Player pl){
            Ani.Animation(pl,"animation.mhc.skill_392");
        }
        if(player.getPersistentData().m_128451_("cnt1")>=30){
            player.getPersistentData().m_128405_("cnt1",0); //カウントをリセット
            if(player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }
}
