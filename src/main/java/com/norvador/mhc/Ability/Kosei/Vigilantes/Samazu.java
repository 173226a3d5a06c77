/*
 * Runs one tick of a laser ability for a living entity. It applies a brief effect on every call.
 * While the "cnt1" counter in the entity's persistent data is at least 1, it plays a sound, casts
 * a 30-block ray, damages any living entity the ray hits, and shows a sound and particles where
 * the ray stops. Once the counter reaches 40, the skill is removed through SkillMath. The counter
 * is only read here, never changed.
 */
package com.norvador.mhc.Ability.Kosei.Vigilantes;

import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.Math.Utils;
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

public class Samazu {
    public static void Laser(LivingEntity player) {
        Level world = player.m_9236_();


        // Applied on every call, even when the counter is 0. It lasts 2 ticks at amplifier 99 with
        // the ambient and visible flags off, so it only persists while this keeps being called.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,99,false,false));


        // With the counter at 0 only the effect above applies. Values from 1 to 39 fire the beam.
        // At 40 the beam fires once more and the skill is then removed below.
        if(player.getPersistentData().m_128451_("cnt1") >=1){
            player.m_9236_().m_6263_(null,player.m_20185_(),player.m_20186_(),player.m_20189_(), ModSounds.LASER.get(), SoundSource.PLAYERS,1,1+world.f_46441_.m_188501_());
            SkillMath.setSkillActive(player,"Samazu",true);

            HitResult hitResult = Utils.raycastForEntity(world,player,getRange(),true,0.2f);
            // Only a living entity takes damage. Hitting any other kind of entity still produces
            // the impact sound and particles below.
            if(hitResult.m_6662_() == HitResult.Type.ENTITY){
                Entity target = ((EntityHitResult)hitResult).m_82443_();
                if(target instanceof LivingEntity){

                // Damage is placed at the target's position and scaled by SkillMath from a base of
                // 3.0. The remaining arguments are passed through unchanged.
                DamageMath.DAMAGE(player,world,target.m_20185_(),target.m_20186_(),target.m_20189_(), SkillMath.Damage(player,3.0d),0.0,3.0,"\u5149",3);

            }
            }
            if(hitResult.m_6662_() == HitResult.Type.ENTITY|| hitResult.m_6662_() == HitResult.Type.BLOCK){
                // The impact point comes from a second raycast with the same arguments, not from
                // hitResult.
                Vec3 hit = Utils.raycastForEntity(world,player,getRange(),true,0.2f).m_82450_();
                world.m_6263_(null, hit.f_82479_,hit.f_82480_,hit.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS,1,world.f_46441_.m_188501_()*2);
                if(world instanceof ServerLevel _level){
                    // Loops over a copy of the player list, sending each player one particle and
                    // five red flame particles spread 0.4 on each axis.
                    List<ServerPlayer> players = new ArrayList<>(_level.m_6907_());
                    for (ServerPlayer serverPlayer : players) {
                        _level.m_8624_(serverPlayer,ParticleTypes.f_123813_, true, hit.f_82479_, hit.f_82480_, hit.f_82481_, 1, 0.4, 0.4, 0.4,0);
                        _level.m_8624_(serverPlayer,new FlameParticleOptions(ParticleColor.RED,0.4f), true, hit.f_82479_, hit.f_82480_, hit.f_82481_, 5, 0.4, 0.4, 0.4,0.2);

                }
                }
            }
        }


        if(player.getPersistentData().m_128451_("cnt1")>=40){
            SkillMath.RemoveSkill(player);
        }


    }
    /**
     * Ray length in blocks, used by both raycasts in Laser.
     */
    public static float getRange(){
        return 30;
    }

}
