/*
 * Static helpers for a summoning ability. Seisei spawns a Gashly_Child owned by the caster, with a
 * particle burst and a sound, unless getGashly already counts as many owned children as SkillMath
 * allows for "gashly"; in that case it removes the skill instead. Remove emits a particle burst
 * sized by the entity and then calls m_146870_ on it. getOrigin finds another living entity by
 * display name within 900 blocks, and isEctoplasmTeam compares that entity's m_5647_ value with
 * the player's.
 */
package com.norvador.mhc.Ability.Kosei.Datsugoku;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Gashly_Child;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

public class Gashly {

    /**
     * Both particle bursts in this class use this color, and each call returns a new vector.
     */
    public static Vector3f getColor(){
        return new Vector3f(0.6f, 0.8f, 1f);
    }

    public static void Remove(LivingEntity entity){

        // Base of 20 particles; for an MHCEntity it is multiplied by twice m_6134_, and the
        // compound assignment truncates to int, so m_6134_ of 0.7 gives 20 * 1.4 = 28.
        int count = 20;
        if(entity instanceof MHCEntity mhc){
            count *= (mhc.m_6134_() * 2f);
        }

        // The particle call goes out once per player in the server level's list, centred at half
        // height with a spread of 20% of width and height and speed 0.
        if(entity.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel){
            List<ServerPlayer> players = serverLevel.m_6907_();  // 获取所有玩家
            for (ServerPlayer serverPlayer : players) {  // 遍历玩家数组

                serverLevel.m_8624_(serverPlayer, new MadParticleOptions(getColor(), 1f, 2f), true,
                        entity.m_20185_(), entity.m_20186_() + (double) (entity.m_20206_() / 2), entity.m_20189_(), count,
                        entity.m_20205_() * 0.2D, entity.m_20206_() * 0.2D, entity.m_20205_() * 0.2D, 0);

            }
        }

        // This runs on every side, after the particles.
        entity.m_146870_();

    }

    /**
     * Counts only Gashly_Child entities whose owner is this exact object (reference ==), inside
     * the entity's box grown by m_82400_(999).
     */
    public static int getGashly(LivingEntity player){
        int count = 0;

        List<Entity> entities = player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(999));

        for(Entity target : entities){
            if(target instanceof Gashly_Child mhc){
                if(mhc.getOwner() == player) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Searches a cube of half-side 900 and returns the first LivingEntity, in list order, whose
     * m_5446_ text equals name, skipping the entity itself. Returns null when none matches.
     */
    public static LivingEntity getOrigin(LivingEntity entity, String name){
        double radius = 900D;
        AABB box = new AABB(entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius,
                entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius);
        for(LivingEntity candidate : entity.m_9236_().m_45976_(LivingEntity.class, box)){
            if(candidate.m_5446_().getString().equals(name) && candidate != entity) {
                return candidate;
            }
        }

        return null;
    }

    public static boolean isEctoplasmTeam(LivingEntity player, LivingEntity target, String name){
        boolean log = false;

        // The lookup starts from target, not from player.
        LivingEntity origin = getOrigin(target, name);

        // The m_5647_ values are compared by reference, so when both are null they count as equal.
        if(origin != null && player.m_5647_() == origin.m_5647_()){
            log = true;
        }

        return log;
    }

    public static void Seisei(LivingEntity player, Level world){

        CapabilityRegistry.get(player);

        // The cap is checked before any effect. For example, a max of 3 with 3 owned children
        // removes the skill and spawns nothing.
        if(getGashly(player) >= SkillMath.getMaxSkillCount(player, "gashly")){
            SkillMath.RemoveSkill(player);
            return;
        }

        // When both checks pass, vertical speed is set to 0.5 and the horizontal components are
        // kept.
        if(player.m_6047_() && player.m_20096_()){
            SkillMath.setDeltaMovement(player, player.m_20184_().f_82479_, 0.5D, player.m_20184_().f_82481_, "");
        }

        // (r - 0.5) * 3 turns a random r between 0 and 1 into an offset between -1.5 and 1.5
        // blocks on x and z. The y value stays at the player's feet.
        double x = player.m_20185_() + (world.f_46441_.m_188501_() - 0.5D) * 3D;
        double y = player.m_20186_();
        double z = player.m_20189_() + (world.f_46441_.m_188501_() - 0.5D) * 3D;

        player.m_21011_(InteractionHand.MAIN_HAND, true);

        Gashly_Child copy = new Gashly_Child(ModEntityType.GASHLY_CHILD.get(), world);

        // Setting the owner lets getGashly count this child on later calls. All four rotation
        // values are copied so the child starts out facing the way the player faces.
        copy.setOwner(player);
        copy.m_5616_(player.m_6080_());
        copy.m_146922_(player.m_6080_());
        copy.f_19859_ = player.m_6080_();
        copy.f_20886_ = player.m_6080_();
        copy.m_6027_(x, y, z);

        if(world instanceof net.minecraft.server.level.ServerLevel serverLevel){
            List<ServerPlayer> players = serverLevel.m_6907_();  // 获取所有玩家
            for (ServerPlayer serverPlayer : players) {  // 遍历玩家数组

                // Runs after m_6027_ has placed the child, so the 50 particles (speed 0.1)
                // surround its spawn point.
                serverLevel.m_8624_(serverPlayer, new MadParticleOptions(getColor(), 1f, 2f), true,
                        copy.m_20185_(), copy.m_20186_() + copy.m_20206_() / 2f, copy.m_20189_(), 50,
                        copy.m_20205_() * 0.2D, copy.m_20206_() * 0.2D, copy.m_20205_() * 0.2D, 0.1D);

            }
        }

        // Pitch is random, between 1 and 2.
        player.m_9236_().m_6263_(null, copy.m_20185_(), copy.m_20186_() + copy.m_20206_() / 2f, copy.m_20189_(),
                SoundEvents.f_11918_, SoundSource.PLAYERS, 1F, (float) (1 + Math.random()));
        // The child is added only after its owner, rotation and position are set.
        world.m_7967_(copy);

    }

}
