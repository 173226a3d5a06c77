/*
 * Skill routines for a LivingEntity, paced by the "cnt1" value in its persistent data. That value
 * is read in this class but never written here. At set cnt1 values a call spawns flame, Kamaitachi
 * or Kyoko projectiles, deals DamageMath.DAMAGE hits along the look direction, redirects nearby
 * projectiles, heals, or pushes the caster. Later thresholds end the skill, either by clearing an
 * MHCEntity's skill string and removing ModEffects.START, or through SkillMath.RemoveSkill.
 * Several routines scale with the press count from the IEntityData capability. Suishin spends the
 * "hisho" skill count through SuishinDamage, and Kirikizamu and TobiGiri run only while the
 * "chainsaw_man" flag is active.
 */
package com.norvador.mhc.Ability.Kosei;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.ModProjectile;
import com.norvador.mhc.entity.Obj.Ab_Flame;
import com.norvador.mhc.entity.Obj.Ab_Kamaitachi;
import com.norvador.mhc.entity.Obj.Kyoko;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SPushPacket;
import com.norvador.mhc.network.server.SyncRefreshDimensionsPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.particle.Zangeki_Particle.ZangekiParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

/**
 * Holds only static methods and no fields, so all per-caster state lives in the entity's
 * persistent data and capability.
 */
public class Other2 {
    /**
     * Calls SkillMath.Stop on every call; at cnt1 0 that is all that happens. From cnt1 1 through
     * 39 each call fires a volley of three flames, and from cnt1 40 no flame is made and the skill
     * is removed instead.
     */
    public static void Ibuki(LivingEntity player, Level world) {
        SkillMath.Stop(player);
        if (player.getPersistentData().m_128451_("cnt1")>=1) {
            boolean t= false;
            // The flag t only picks between firing and ending, so a call at exactly cnt1 40
            // already ends the skill.
            if (player.getPersistentData().m_128451_("cnt1")>=40){
                t=true;

            }
            if (!t) {
                for (int i = 0; i < 3; i++) {
                    Ab_Flame flame =  new Ab_Flame((EntityType) ModEntityType.FLAME.get(), world);
                    // The spawn point is the caster's X and Z and the m_20188_ Y, each plus the
                    // matching component of the look vector, one look-step ahead.
                    flame.m_6027_(player.m_20185_()+player.m_20154_().f_82479_, player.m_20188_()+player.m_20154_().f_82480_, player.m_20189_()+player.m_20154_().f_82481_);
                    // Math.random()*10-5 lies in [-5, 5), so each of the three flames gets its own
                    // random offset on both rotation arguments; for example a random value of 0.8
                    // adds 3.
                    flame.m_37251_(player, (float) (player.m_146909_()+(Math.random()*10-5)), (float) (player.m_146908_()+(Math.random()*10-5)), 0.0F, 2.0F, 1.0F);
                    flame.setDamage(SkillMath.Damage(player,6));
                    flame.m_20242_(true);
                    flame.setProjectileType(0);
                    flame.m_5602_(player);
                    world.m_7967_(flame);
                }
            }else{
                SkillMath.RemoveSkill(player);
            }
        }
    }
    /**
     * Charges until cnt1 reaches 5, then fires one flame with base damage 15 and ends the skill in
     * the same call.
     */
    public static void FireBall(LivingEntity player, Level world) {
        if (player.getPersistentData().m_128451_("cnt1")==1){

        }
        double spawnX = player.m_20185_() + (player.m_20154_().f_82479_ * (double) 1.5F);
        double spawnY = player.m_20188_() + (player.m_20154_().f_82480_ * (double) 1.5F);
        double spawnZ = player.m_20189_() + (player.m_20154_().f_82481_ * (double) 1.5F);
        // The effect lasts 5 ticks at amplifier 99 and is renewed on every call rather than
        // applied once.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 99, false, false));
        if (player.getPersistentData().m_128451_("cnt1")>=5) {
            Ab_Flame flame =  new Ab_Flame((EntityType) ModEntityType.FLAME.get(), world);
            flame.m_6027_(player.m_20185_()+player.m_20154_().f_82479_, player.m_20188_()+player.m_20154_().f_82480_, player.m_20189_()+player.m_20154_().f_82481_);
            flame.m_37251_(player, (float) (player.m_146909_()+(Math.random()*10-5)), (float) (player.m_146908_()+(Math.random()*10-5)), 0.0F, 2.0F, 1.0F);
            flame.setDamage(SkillMath.Damage(player, 15));
            flame.m_20242_(true);
            flame.setProjectileType(0);
            flame.m_5602_(player);
            world.m_7967_(flame);
            // Only MHCEntity callers get their skill string cleared here; for other
            // LivingEntities, removing ModEffects.START is the only ending step.
            if(player instanceof MHCEntity){
                ((MHCEntity) player).setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }


    }
    //周囲の飛び道具を視線方向へ跳ね返す
    public static void Kido(LivingEntity player) {
        // The 2-tick effect at amplifier 99 is renewed on every call, including calls that then
        // fail the hand check.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        // The reflection runs only while both held items match Items.f_41852_; any other item
        // removes ModEffects.START and skips the sweep.
        if (player.m_21205_().m_41720_() == Items.f_41852_.m_5456_() && player.m_21206_().m_41720_() == Items.f_41852_.m_5456_()) {
            {
                Vec3 _center = new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_());
                // The search area is a zero-size box at the caster's feet grown by 6 in every
                // direction, a 12-block cube. Hits are sorted nearest first by m_20238_ to that
                // centre.
                List<Entity> _entfound = player.m_9236_().m_6443_(Entity.class, new AABB(_center, _center).m_82400_(6), e -> true).stream()
                        .sorted((_entcnd1, _entcnd2) -> Double.compare(_entcnd1.m_20238_(_center), _entcnd2.m_20238_(_center))).collect(Collectors.toList());
                for (Entity entity : _entfound) {
                    if (entity != player) {
                        if (entity instanceof Projectile) {
                            Projectile projectile = (Projectile) entity;
                            // The m_19749_ check leaves projectiles whose owner is already the
                            // caster untouched.
                            if (projectile.m_19749_() != player) {
                                projectile.m_5602_(player);
                                float dis = 1.0f;
                                // A dis of 1.0 puts the projectile one look-step in front of the
                                // caster, using the eye-height Y from m_20188_.
                                double spawnX = player.m_20185_() + (player.m_20154_().f_82479_ * (double) dis);
                                double spawnY = player.m_20188_() + (player.m_20154_().f_82480_ * (double) dis);
                                double spawnZ = player.m_20189_() + (player.m_20154_().f_82481_ * (double) dis);
                                projectile.m_6027_(spawnX, spawnY, spawnZ);
                                // The relaunch aims with the caster's m_146909_ and m_6080_
                                // angles. It uses the length of the projectile's current m_20184_
                                // vector as the velocity argument and passes 1 as the spread.
                                projectile.m_37251_(player, player.m_146909_(), player.m_6080_(), 0F, (float) projectile.m_20184_().m_82553_(), 1);
                                if (projectile instanceof ModProjectile) {

                                }
                            }
                        }
                    }
                }
            }
            // The sweep runs on every call. Only when cnt1 reaches 40 is an MHCEntity's skill
            // string cleared, and this path does not remove ModEffects.START.
            if (player.getPersistentData().m_128451_("cnt1")>=40) {
               if(player instanceof MHCEntity){
                    ((MHCEntity) player).setSkill("");
                }
            }
        } else {
            player.m_21195_(ModEffects.START);
        }
    }
    /**
     * Repeats Kido step for step: the same effect, hand check, 6-block projectile sweep and cnt1
     * 40 cutoff. Any change to that behaviour must be made in both methods.
     */
    public static void HaniKido(LivingEntity player) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        if (player.m_21205_().m_41720_() == Items.f_41852_.m_5456_() && player.m_21206_().m_41720_() == Items.f_41852_.m_5456_()) {
            {
                Vec3 _center = new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_());
                List<Entity> _entfound = player.m_9236_().m_6443_(Entity.class, new AABB(_center, _center).m_82400_(6), e -> true).stream()
                        .sorted((_entcnd1, _entcnd2) -> Double.compare(_entcnd1.m_20238_(_center), _entcnd2.m_20238_(_center))).collect(Collectors.toList());
                for (Entity entity : _entfound) {
                    if (entity != player) {
                        if (entity instanceof Projectile) {
                            Projectile projectile = (Projectile) entity;
                            if (projectile.m_19749_() != player) {
                                projectile.m_5602_(player);
                                float dis = 1.0f;
                                double spawnX = player.m_20185_() + (player.m_20154_().f_82479_ * (double) dis);
                                double spawnY = player.m_20188_() + (player.m_20154_().f_82480_ * (double) dis);
                                double spawnZ = player.m_20189_() + (player.m_20154_().f_82481_ * (double) dis);
                                projectile.m_6027_(spawnX, spawnY, spawnZ);
                                projectile.m_37251_(player, player.m_146909_(), player.m_6080_(), 0F, (float) projectile.m_20184_().m_82553_(), 1);
                                if (projectile instanceof ModProjectile) {

                                }
                            }
                        }
                    }
                }
            }
            if (player.getPersistentData().m_128451_("cnt1")>=40) {
                if(player instanceof MHCEntity){
                    ((MHCEntity) player).setSkill("");
                }
            }
        } else {
            player.m_21195_(ModEffects.START);
        }
    }
    /**
     * Acts once at cnt1 2 and ends at cnt1 5 or later; calls in between only wait.
     */
    public static void Iyashi(LivingEntity player, Level world) {
        if (player.getPersistentData().m_128451_("cnt1")==2) {
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SWING.get(), SoundSource.PLAYERS, 1, 2.0f);
            // With m_6047_ true the caster heals itself through TargetHeal. Otherwise
            // SkillMath.TouchEffect receives the "癒し" tag and the caster's ForgeMod.ENTITY_REACH
            // attribute value as the distance.
            if (player.m_6047_()){
                TargetHeal(player,player);
            }else{
                SkillMath.TouchEffect(player,"癒し",(float) player.m_21133_(ForgeMod.ENTITY_REACH.get()));
            }

        }
        if (player.getPersistentData().m_128451_("cnt1")>=5) {
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity){
                ((MHCEntity) player).setSkill("");
            }

        }
    }
    /**
     * Heals the target one point per loop pass and charges a Player target one food point for each
     * pass. The heal is the caster's press count times 0.2, with a floor of 1, capped by the
     * health the target is missing.
     */
    public static void TargetHeal(LivingEntity player,LivingEntity target){
        IEntityData prop = CapabilityRegistry.get(player);
        float heal=Math.max(1,prop.getPressCount()*0.2f);
        // Example: a press count of 30 gives heal 6, so a target missing 4 gets amount 4 and four
        // passes. Because an int is compared with a float, an amount of 2.5 runs three passes. A
        // target at full health gives 0 and nothing happens.
        float amount=Math.min(heal,target.m_21233_()-target.m_21223_());
        for(int i=0;i<amount;i++) {
            if (target instanceof Player) {
                Player pl = (Player) target;
                // Food drops before the heal, and the method returns once food reaches 0, so the
                // pass that spends the last food point heals nothing. A player at food 3 gets at
                // most 2 points.
                pl.m_36324_().m_38705_(pl.m_36324_().m_38702_() - 1);
                if (pl.m_36324_().m_38702_() <= 0) {
                    return;
                }
            }
            target.m_5634_(1.0f);
        }
    }
    /**
     * Spends s points of the "hisho" skill count, floored at 0; for example 12 minus 17 leaves 0.
     * Player callers then have their capability synced.
     */
    public static void SuishinDamage(LivingEntity player,int s) {
        SkillMath.setSkillCount(player,"hisho",Math.max(0,SkillMath.getSkillCount(player,"hisho")- s));
        if(player instanceof Player){
            CapabilityRegistry.EventHandler.syncPlayerCap((Player) player);
        }
    }
    /**
     * Marks "fly_motion" active and zeroes f_19789_ on every call. The cost, sound, particles and
     * push happen only on calls where cnt1 is a multiple of 3, and the skill ends once cnt1 passes
     * 40.
     */
    public static void Suishin(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        SkillMath.setSkillActive(player, "fly_motion", true);
        player.f_19789_ = 0;
        if (player  instanceof Player) {
            Ani.Animation((Player) player, "animation.mhc.fly_dash");
        }
        // cnt1 is read as a double here, and 0 also passes the modulo test, so a call at cnt1 0
        // already triggers a pulse.
        if (player.getPersistentData().m_128459_("cnt1")%3==0) {
            if(player instanceof Player){
                WyNetwork.sendTo(new SyncRefreshDimensionsPacket(),(Player) player);
            }
            // The press count raises both cost and push. A press count of 20 gives boost 1.7 and
            // count (int)17.0 = 17, so 17 hisho points are spent and the stored powers are
            // multiplied by 1.7.
            double boost=1.5+prop.getPressCount()*0.01;
            int count=(int)(10*boost);
            // The cost is deducted before the check below, so a pulse that stops there has still
            // gone through SuishinDamage.
            SuishinDamage(player, count);
            // Ends the skill and returns before any sound or push when the one-argument
            // SkillMath.getSkillCount value is below this pulse's cost.
            if (SkillMath.getSkillCount(player)<count){
                if (player instanceof MHCEntity) {
                    ((MHCEntity) player).setSkill("");
                }
                player.m_21195_(ModEffects.START);
                return;
            }
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SUISHIN.get(), SoundSource.PLAYERS, 1, 1 + world.f_46441_.m_188501_());
            {
                double x_pos = player.m_20185_();
                double y_pos = player.m_20186_();
                double z_pos = player.m_20189_();
                double x_pos2 = x_pos+player.m_20154_().f_82479_* 1.8;
                double y_pos2 = y_pos+player.m_20154_().f_82480_* 1.8;
                double z_pos2 = z_pos+player.m_20154_().f_82481_* 1.8;
                double ax= 0;
                double ay = 1;
                double az = 0;
                double size=0.4;
                // Both particle trails run between the same endpoints, from 1.8 look-steps ahead
                // back to one step behind the caster. The first uses mhc:wave with the caster's
                // two rotation values, the second mhc:wind with size 0.4.
                SkillMath.ParticleVector2(world,ax,ay,az,size,x_pos2,x_pos-player.m_20154_().f_82479_, y_pos2,y_pos-player.m_20154_().f_82480_, z_pos2,z_pos-player.m_20154_().f_82481_,"mhc:wave "+player.m_146909_()+" "+ player.m_146908_()+" "+2);
            }
            {
                double x_pos = player.m_20185_();
                double y_pos = player.m_20186_();
                double z_pos = player.m_20189_();
                double x_pos2 = x_pos+player.m_20154_().f_82479_* 1.8;
                double y_pos2 = y_pos+player.m_20154_().f_82480_* 1.8;
                double z_pos2 = z_pos+player.m_20154_().f_82481_* 1.8;
                double ax= 2;
                double ay = 3;
                double az = 0;
                double size=0.4;
                SkillMath.ParticleVector2(world,ax,ay,az,size,x_pos2,x_pos-player.m_20154_().f_82479_, y_pos2,y_pos-player.m_20154_().f_82480_, z_pos2,z_pos-player.m_20154_().f_82481_,"mhc:wind "+size);
            }
            // The return value is not used. The push is built from the x_power, y_power and
            // z_power entries in persistent data, each multiplied by boost.
            SkillMath.getPower(player, world);
            Vec3 look= player.m_20154_().m_82541_();
            Vec3 current= player.m_20184_();
            current.m_82549_(look.m_82490_(boost));
            double xPower=player.getPersistentData().m_128459_("x_power")*boost;
            double yPower=player.getPersistentData().m_128459_("y_power")*boost;
            double zPower=player.getPersistentData().m_128459_("z_power")*boost;
            // Players receive the push as an SPushPacket sent to their own connection. Other
            // entities have the scaled values applied directly through m_20334_.
            if (player instanceof Player) {
                WyNetwork.sendTo(new SPushPacket(player.m_19879_(), xPower, yPower, zPower, ""), (Player) player);
            } else {
                player.m_20334_( xPower, yPower, zPower);
            }
        }
        // This test is strictly greater than 40, unlike the >= 40 cutoffs elsewhere in this class.
        if (player.getPersistentData().m_128459_("cnt1")>40) {
            if (player instanceof MHCEntity) {
                ((MHCEntity) player).setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }
    /**
     * Launches one blade at cnt1 1, and ends the skill on every call whatever cnt1 is.
     */
    public static void Kamaitachi(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (player.getPersistentData().m_128451_("cnt1")==1){
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            Ab_Kamaitachi kamaitachi =  new Ab_Kamaitachi((EntityType) ModEntityType.KAMAITACHI.get(), world);
            kamaitachi.m_6027_(player.m_20185_()+player.m_20154_().f_82479_, player.m_20188_()+player.m_20154_().f_82480_, player.m_20189_()+player.m_20154_().f_82481_);
            // The blade is launched with speed argument 4 and spread 0, while Kamaitachi_Fuku uses
            // a spread of 25.
            kamaitachi.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 4, 0.0F);
            float damage=7;
            float scale=1;
            // A press count of 40 or more gives the heavy blade, base damage 15 at scale 2,
            // instead of 7 at scale 1; a count of 39 still gives the light one.
            if (prop.getPressCount()>=40) {
                damage = 15;
                scale = 2;
            }
            kamaitachi.setDamage(SkillMath.Damage(player, damage));
            kamaitachi.setScale(scale);
            kamaitachi.m_20242_(true);
            kamaitachi.m_5602_(player);
            world.m_7967_(kamaitachi);
        }
        if(player instanceof MHCEntity){
            ((MHCEntity) player).setSkill("");
        }
        player.m_21195_(ModEffects.START);
    }
    /**
     * Fires two blades on every call from cnt1 1 on, each with spread 25 and base damage 4. The
     * skill ends at cnt1 15, and the call at 15 still fires before ending.
     */
    public static void Kamaitachi_Fuku(LivingEntity player, Level world) {
        SkillMath.Stop(player);
        if (player.getPersistentData().m_128451_("cnt1")>=1) {
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            for(int i=0;i<2;i++) {
                Ab_Kamaitachi kamaitachi = new Ab_Kamaitachi((EntityType) ModEntityType.KAMAITACHI.get(), world);
                kamaitachi.m_6027_(player.m_20185_() + player.m_20154_().f_82479_, player.m_20188_() + player.m_20154_().f_82480_, player.m_20189_() + player.m_20154_().f_82481_);
                kamaitachi.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 4, 25.0F);
                kamaitachi.setDamage(SkillMath.Damage(player, 4));
                kamaitachi.m_20242_(true);
                kamaitachi.m_5602_(player);
                world.m_7967_(kamaitachi);
            }
        }
        if (player.getPersistentData().m_128451_("cnt1")>=15) {
            if(player instanceof MHCEntity){
                ((MHCEntity) player).setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * A punch in two steps: cnt1 1 sets the "kyoko" flag, animation and a sound with pitch between
     * 1 and 2, and cnt1 2 delivers the hit. From cnt1 9 the flag is cleared and the skill ends.
     */
    public static void Kyoko(LivingEntity player, Level world) {
        SkillMath.Stop(player);
        if (player.getPersistentData().m_128459_("cnt1")==1){
            SkillMath.setSkillActive(player, "kyoko", true);
            if (player  instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.punch_right2");
            }
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.BITE.get(), SoundSource.PLAYERS, 1, (float) (1+Math.random()));
        }
        if (player.getPersistentData().m_128451_("cnt1")==2){
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            double dis = 0;
            // The step count scales with the caster's m_20206_ value. A value of 1.8 gives
            // (int)12.6 = 12 steps, so the damage points run from 0.2 to 2.4 along the look vector
            // in steps of 0.2.
            int max = (int) (7 * player.m_20206_());
            double range=4.5;
            double knockback = 0.6;
            float size= 0.5f;
            int damage=8;
            SkillMath.getSkill(player);
            // Size grows by a random 0 to 50 percent, so 0.5 becomes a value in [0.5, 0.75).
            size = size + (world.f_46441_.m_188501_() * (size * 0.5F));
            knockback = SkillMath.DamageKnockBack( player, knockback);
            for (int i = 1; i <= max; i++) {
                dis += 0.2;
                double spawnX = player.m_20185_() + (player.m_20154_().f_82479_ * dis);
                double spawnY = player.m_20188_() + (player.m_20154_().f_82480_ * dis);
                double spawnZ = player.m_20189_() + (player.m_20154_().f_82481_ * dis);
                if (world instanceof ServerLevel _level) {
                    List<ServerPlayer> players = _level.m_6907_();
                    // Each particle is sent to every player in the ServerLevel one by one with the
                    // force flag set. On a Level that is not a ServerLevel no particles are sent,
                    // but the damage still applies.
                    for (ServerPlayer serverPlayer : players) {
                        _level.m_8624_(serverPlayer,
                                new PunchParticleOptions(player.m_6080_(), player.m_146909_(), size),
                                true, spawnX, spawnY, spawnZ, 1, 0.1, 0.1, 0.1, 0);
                    }
                }
                // Each step makes its own DamageMath.DAMAGE call with range 4.5 around its point.
                // The base damage of 8 goes through SkillMath.TaijutsuDamage, and the knockback
                // comes from SkillMath.DamageKnockBack.
                DamageMath.DAMAGE( player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, damage), knockback, range,"",-1);
            }
        }
        if (player.getPersistentData().m_128451_("cnt1")>=9) {
            SkillMath.setSkillActive(player, "kyoko", false);
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity){
                ((MHCEntity) player).setSkill("");
            }
        }
    }
    /**
     * On cnt1 1, places one Kyoko entity at Kyoko.Pos(player) and launches it with speed argument
     * 4, no spread and base damage 7. The skill is removed from cnt1 40.
     */
    public static void Tangami(LivingEntity player, Level world) {
        SkillMath.Stop(player);
        if (player.getPersistentData().m_128451_("cnt1")==1){
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            Kyoko kyoko =  new Kyoko((EntityType) ModEntityType.KYOKO.get(), world);
            kyoko.m_20219_(Kyoko.Pos(player));
            kyoko.shootFromRotation(player, player.m_146909_(), player.m_146908_(), 0.0F, 4, 0.0F);
            float damage=7;
            float scale=1;
            kyoko.setDamage(SkillMath.Damage(player,damage));
            kyoko.setScale(scale);
            kyoko.m_20242_(true);
            kyoko.setOwner(player);
            world.m_7967_(kyoko);
        }
        if (player.getPersistentData().m_128451_("cnt1")>=40) {
            SkillMath.RemoveSkill(player);
        }
    }
    /**
     * Same steps as Tangami, but launches five Kyoko entities at once, each with spread 20, object
     * type "らんがみ" and base damage 4. The cnt1 40 cutoff is the same.
     */
    public static void Rangami(LivingEntity player, Level world) {
        SkillMath.Stop(player);
        if (player.getPersistentData().m_128451_("cnt1")==1){
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            for(int i=0;i<5;i++) {
                Kyoko kyoko = new Kyoko((EntityType) ModEntityType.KYOKO.get(), world);
                kyoko.m_20219_(Kyoko.Pos(player));
                kyoko.shootFromRotation(player, player.m_146909_(), player.m_146908_(), 0.0F, 4, 20.0F);
                kyoko.setObjType("らんがみ");
                float damage = 4;
                float scale = 1;
                kyoko.setDamage(SkillMath.Damage(player, damage));
                kyoko.setScale(scale);
                kyoko.m_20242_(true);
                kyoko.setOwner(player);
                world.m_7967_(kyoko);
            }
        }
        if (player.getPersistentData().m_128451_("cnt1")>=40) {
            SkillMath.RemoveSkill(player);
        }
    }

    /**
     * Runs only while the "chainsaw_man" flag is active; otherwise the skill is removed at once. A
     * chainsaw sound plays on every call, and cnt2 counts calls so that a slash lands every second
     * call.
     */
    public static void Kirikizamu(LivingEntity player, Level world) {
        SkillMath.Stop(player);
        if (SkillMath.isSkillActive(player,"chainsaw_man")) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.CHAINSAW.get(), SoundSource.PLAYERS, 1, world.f_46441_.m_188501_());
            IEntityData prop = CapabilityRegistry.get(player);
            // cnt2 is stored as a double but compared as an int. It goes to 1, then 2, which fires
            // the slash and resets it to 0.
            player.getPersistentData().m_128347_("cnt2", (player.getPersistentData().m_128459_("cnt2") + 1));
            if (player.getPersistentData().m_128451_("cnt2") >= 2) {
                // Non-MHCEntity casters roll a sword animation from 1 to 5 and keep rolling until
                // it differs from the previous AniType. MHCEntity casters take getPunchType
                // without that check.
                int prevType=player.getPersistentData().m_128451_("AniType");
                int newType;
                if (player instanceof MHCEntity) {
                    newType = ((MHCEntity) player).getPunchType();
                }else{
                    do {
                        newType = player.m_9236_().f_46441_.m_188503_(5) + 1;
                    }while (newType==prevType);
                }
                if (player  instanceof Player) {
                    Ani.Animation((Player) player, "animation.mhc.sword" + newType);
                }
                player.getPersistentData().m_128405_("AniType", newType);
                // Types 2, 3 and 5 set right, which is passed to ZangekiParticleOptions; types 1
                // and 4 leave it false.
                boolean right = player.getPersistentData().m_128451_("AniType") == 2 || player.getPersistentData().m_128451_("AniType") == 3 || player.getPersistentData().m_128451_("AniType") == 5;
                player.m_21011_(InteractionHand.MAIN_HAND, true);
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1, (float) (2.0 * Math.random()));
                float size = 1.7f;
                int range = 4;
                float knockback = 0.1f;
                double dis = 1.5;
                // Three hit points sit 1.5 look-steps ahead at the eye-based height minus 0.2, 0.1
                // and 0.0. Each gets its own particle and a DamageMath.DAMAGE call with base 6,
                // range 4 and the tag "斬撃".
                for (int i = 0; i < 3; ++i) {
                    double spawnX = player.m_20185_() + (player.m_20154_().f_82479_ * dis);
                    double spawnY = player.m_20188_() + (player.m_20154_().f_82480_ * dis) - 0.2 + i * 0.1;
                    double spawnZ = player.m_20189_() + (player.m_20154_().f_82481_ * dis);
                    if (world instanceof ServerLevel _level) {
                        List<ServerPlayer> players = _level.m_6907_();
                        for (ServerPlayer serverPlayer : players) {
                            _level.m_8624_(serverPlayer,
                                    new ZangekiParticleOptions(player.m_6080_(), player.m_146909_(), size, right),
                                    true, spawnX, spawnY, spawnZ, 1, 0.3, 0.3, 0.3, 0);
                        }
                    }
                    DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player, 6), knockback, range, "斬撃", 2);
                }
                player.getPersistentData().m_128347_("cnt2", 0);
            }
            // Duration grows with the press count: a press count of 20 gives a cutoff of 10 + 10 =
            // 20. cnt2 is reset so the next use starts counting from 0.
            if (player.getPersistentData().m_128451_("cnt1") >= 10 + prop.getPressCount() * 0.5) {
                player.getPersistentData().m_128347_("cnt2", 0);
                if (player instanceof MHCEntity) {
                    ((MHCEntity) player).setSkill("");
                }
                player.m_21195_(ModEffects.START);
            }
        }else{
            SkillMath.RemoveSkill(player);
        }
    }
    /**
     * Runs only while "chainsaw_man" is active. cnt1 1 sets up the launch, and every call deals
     * base 10 TaijutsuDamage around the caster's position with no knockback and range 4.
     */
    public static void TobiGiri(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        if (SkillMath.isSkillActive(player,"chainsaw_man")) {
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.CHAINSAW.get(), SoundSource.PLAYERS, 1, world.f_46441_.m_188501_());
            if (player  instanceof Player) {
                Ani.Animation((Player) player, "animation.mhc.chainsaw_man_3");
            }
            if (player.getPersistentData().m_128451_("cnt1") == 1) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.7f, world.f_46441_.m_188501_() *2.0F);
                // An MHCEntity with a target aims through SkillMath.getTargetPower, and a Player
                // uses SkillMath.getPower. Any other caster reuses whatever x_power, y_power and
                // z_power are already stored.
                if (player instanceof MHCEntity && ((MHCEntity) player).m_5448_() != null) {
                    SkillMath.getTargetPower(player, ((MHCEntity) player).m_5448_(), world);
                } else if (player instanceof Player) {
                    SkillMath.getPower(player, world);
                }
                // speed is 3 plus 0.02 per press, so a press count of 50 gives 4. The horizontal
                // powers scale by speed, but the vertical one scales by min(0.6, speed), which is
                // 0.6 whenever speed is at least 0.6.
                double speed=3+prop.getPressCount()*0.02;
                double xPower=player.getPersistentData().m_128459_("x_power")*speed;
                double yPower=player.getPersistentData().m_128459_("y_power")*Math.min(0.6,speed);
                double zPower=player.getPersistentData().m_128459_("z_power")*speed;
                SkillMath.setDeltaMovement(player,xPower,yPower,zPower,"");
            }
            DamageMath.DAMAGE(player, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), SkillMath.TaijutsuDamage(player, 10), 0, 4, "斬撃", 2);
            // Ends when m_20096_ is true from cnt1 5 on, or at cnt1 20 whatever m_20096_ returns.
            if ((player.getPersistentData().m_128451_("cnt1") >= 5 && player.m_20096_()) || player.getPersistentData().m_128451_("cnt1") >= 20) {
                if (player instanceof MHCEntity) {
                    ((MHCEntity) player).setSkill("");
                }
                player.m_21195_(ModEffects.START);
            }
        }else{
            SkillMath.RemoveSkill(player);
        }
    }
}
