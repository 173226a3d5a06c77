/*
 * Cloud skills built around one owned Cloud entity. getCloud finds the caster's own cloud, Summon
 * creates or removes it, CloudControl pushes it toward the block the caster is looking at, and
 * MeKuramashi releases a white smoke burst in front of the caster. Summon and CloudControl both
 * use getCloud to decide whether a cloud exists. When they create one, both place it 1.1 along the
 * look vector with the caster as owner. MeKuramashi and Summon end with SkillMath.RemoveSkill.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Cloud;
import com.norvador.mhc.particle.Smoke.SmokeParticleOptions;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

public class Shirakumo {

    /**
     * Searches a cube that reaches 900 blocks from the entity on each axis and returns the first
     * Cloud whose owner is this same entity object. It returns null when none is found, and if
     * several clouds share the owner, the first one listed wins.
     */
    public static Cloud getCloud(LivingEntity entity, Level world){
        double radius=900;
        AABB box=new AABB(entity.m_20185_()-radius,entity.m_20186_()-radius,entity.m_20189_()-radius,
                entity.m_20185_()+radius,entity.m_20186_()+radius,entity.m_20189_()+radius);
        for(Cloud entityi:world.m_45976_( Cloud.class,box)){
            if(entityi.getOwner()==entity){
                return entityi;
            }
        }
        return null;
    }


    public static void MeKuramashi(LivingEntity player, Level world){
        player.m_21011_(InteractionHand.MAIN_HAND,true);
        double x_pos=player.m_20185_() + player.m_20154_().f_82479_*1.1;
        double y_pos=player.m_20188_() + player.m_20154_().f_82480_*1.1;
        double z_pos=player.m_20189_() + player.m_20154_().f_82481_*1.1;
        // Particles are sent only in a ServerLevel, once to each player there: 100 particles
        // spread 0.4 on each axis at speed 0.02. The smoke's third option is 100 plus a random 0
        // to 9, drawn again for each receiving player.
        if(world instanceof ServerLevel serverLevel) {
            List<ServerPlayer> players = serverLevel.m_6907_();
            for (ServerPlayer serverPlayer : players) {
                serverLevel.m_8624_(serverPlayer,
                        new SmokeParticleOptions(new Vector3f(1,1,1), 1, 100+world.f_46441_.m_188503_(10)),
                        true, x_pos,y_pos, z_pos, 100, 0.4, 0.4, 0.4, 0.02);
            }
        }
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 1,
                1 + player.m_9236_().f_46441_.m_188501_());
        SkillMath.RemoveSkill(player);
    }

    public static void Summon(LivingEntity player, Level world){
        player.m_21011_(InteractionHand.MAIN_HAND,true);
        Cloud cloud=getCloud(player,world);
        // When a cloud already exists, this call runs m_146870_ on it instead of making a second
        // one, so repeated use turns the cloud on and off.
        if(cloud!=null){
            cloud.m_146870_();
        }else{
            double x_pos=player.m_20185_() + player.m_20154_().f_82479_*1.1;
            double y_pos=player.m_20188_() + player.m_20154_().f_82480_*1.1;
            double z_pos=player.m_20189_() + player.m_20154_().f_82481_*1.1;
            Cloud obj = ModEntityType.CLOUD.get().m_20615_(player.m_9236_());
            obj.m_7678_(x_pos, y_pos, z_pos, player.f_20885_, player.m_146909_());
            obj.setOwner(player);
            obj.m_20242_(true);
            player.m_9236_().m_7967_(obj);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 1,
                    1 + player.m_9236_().f_46441_.m_188501_());
        }
        SkillMath.RemoveSkill(player);
    }

    public static void CloudControl(LivingEntity player, Level world){
        player.m_21011_(InteractionHand.MAIN_HAND,true);
        Cloud cloud=getCloud(player,world);
        // Steering happens only when a cloud exists and m_20202_ is not that cloud. In every other
        // case, including when no cloud exists, a new cloud is created exactly as in Summon.
        if(cloud!=null&&player.m_20202_()!=cloud) {
            double dis = 100;
            // Traces blocks from the m_20299_ position at partial tick 1 out to 100 blocks along
            // the m_20252_ direction, ignoring fluids, and takes the block position of the result.
            BlockPos look = player.m_9236_().m_45547_(new ClipContext(player.m_20299_(1),
                    player.m_20299_(1).m_82520_(player.m_20252_(1).f_82479_ * dis, player.m_20252_(1).f_82480_ * dis, player.m_20252_(1).f_82481_ * dis),
                    ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82425_();
            // After this call, x_power, y_power and z_power are read from the cloud's persistent
            // data and each is scaled by 0.3 for the motion; for example, an x_power of 2 gives
            // 0.6.
            SkillMath.getPower(cloud, look.m_123341_(), look.m_123342_(), look.m_123343_());
            cloud.m_20334_(cloud.getPersistentData().m_128459_("x_power") * 0.3, cloud.getPersistentData().m_128459_("y_power") * 0.3, cloud.getPersistentData().m_128459_("z_power") * 0.3);
        }else{
            double x_pos=player.m_20185_() + player.m_20154_().f_82479_*1.1;
            double y_pos=player.m_20188_() + player.m_20154_().f_82480_*1.1;
            double z_pos=player.m_20189_() + player.m_20154_().f_82481_*1.1;
            Cloud obj = ModEntityType.CLOUD.get().m_20615_(player.m_9236_());
            obj.m_7678_(x_pos, y_pos, z_pos, player.f_20885_, player.m_146909_());
            obj.setOwner(player);
            obj.m_20242_(true);
            player.m_9236_().m_7967_(obj);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 1,
                    1 + player.m_9236_().f_46441_.m_188501_());
        }
    }

}
