/*
 * Implements an erasure skill plus two physical attacks, each called per tick with the user and
 * using the persistent "cnt1" value for timing. Massho marks one target with a boolean keyed by
 * the user's UUID and applies an unbounded MASSHO effect. That key lets findDisableEntities later
 * find, within a 1000-block box, every entity this user marked. Kaijo and Massho_Kaijo use it to
 * lift the marks, with Massho_Kaijo also charging a cooldown and blindness once the skill's count
 * is spent. KyoshuRengeki is a moving punch rush, and Hobakufu throws a projectile once.
 */
package com.norvador.mhc.Ability.Kosei.Pro;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.Obj.Ab_Hobakufu;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SMovementPacket;
import com.norvador.mhc.particle.Punch_Particle.PunchParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Aizawa {
    /**
     * Massho has two outcomes. While all conditions hold, it does nothing except on cnt1 == 1,
     * when it applies the erasure. If any condition fails on any tick (blinded, no skill count
     * left, sneaking at cnt1 1, or DISABLE active), it releases every mark and ends the skill.
     */
    public static void Massho(LivingEntity player){
        IEntityData prop = CapabilityRegistry.get(player);
        // The sneak clause fails only when the user is sneaking and cnt1 is 1 together. Sneaking
        // when the skill starts therefore turns the activation into a release.
        if(!player.m_21023_(MobEffects.f_19610_) && SkillMath.getSkillCount(player)>0 && (!player.m_6144_() || player.getPersistentData().m_128459_("cnt1") != 1.0) && !player.m_21023_(ModEffects.DISABLE)){
            if(player.getPersistentData().m_128459_("cnt1") == 1.0){
                prop.setGage(true);
                player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(),player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS,1f,1f);
                // Tag the target with this user's UUID so the erasure can be lifted later
                SkillMath.getTarget(SkillMath.targets(player,SkillMath.getKoseiDistance(player),true),player).ifPresent(target -> {
                    if(player != target){
                        // The tag key includes the user's UUID, so several users can each hold
                        // their own mark on the same target. Only that user's lookup finds it.
                        target.getPersistentData().m_128379_("Massho_String"+player.m_20149_(), true);
                        // The effect lasts Integer.MAX_VALUE ticks, so it stays until Kaijo
                        // removes it.
                        target.m_7292_(new MobEffectInstance(ModEffects.MASSHO,Integer.MAX_VALUE,0,false,false));
                    }
                });

                // The skill use is spent only on the activation tick. Later ticks with cnt1 other
                // than 1 just return and keep the skill running.
                SkillMath.RemoveSkill(player);
            }
            return;
        }
        Aizawa.findDisableEntities(player,player.m_9236_());

        // A pitch of 2 sets the release sound apart from the activation sound, which uses pitch 1.
        player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(),player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS,1f,2f);
        Massho_Kaijo(player);

        player.m_21195_(ModEffects.START);
        if (player instanceof MHCEntity mhc) ((MHCEntity) player).setSkill("");
    }
    /**
     * The cooldown and the 100-tick blindness apply only when the current skill is "aizawa" and
     * its count has run out. The marks are lifted either way. The blindness also makes Massho's
     * first check fail on later calls.
     */
    public static void Massho_Kaijo(LivingEntity player){
        if(SkillMath.getSkill(player).equals("aizawa") && SkillMath.getSkillCount(player)<=0){
            IPlayerData prop = CapabilityRegistry.playerget(player);
            prop.setCoolDown(2,600);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_,100,0,false,false));
            // The capability is synced only for players, so the client sees the new cooldown.
            if(player instanceof Player player1)CapabilityRegistry.EventHandler.syncPlayerCap(player1);
        }
        Kaijo(player);
    }
    /**
     * Lifts the erasure from every entity this user tagged, at no cost.
     */
    public static void Kaijo(LivingEntity player){
        // Only entities inside findDisableEntities' box around the user are cleared. A mark on an
        // entity farther away stays set.
        for (LivingEntity disable : findDisableEntities(player,player.m_9236_())) {
            disable.getPersistentData().m_128379_("Massho_String"+player.m_20149_(),false);
            disable.m_21195_(ModEffects.MASSHO);
        }
    }
    /**
     * True when at least one entity in range still carries this user's mark. It runs a full box
     * search on every call.
     */
    public static boolean isMassho(LivingEntity player){
        List<LivingEntity> disables = findDisableEntities(player,player.m_9236_());
        return !disables.isEmpty();
    }
    /**
     * Returns each LivingEntity in a cube reaching 1000 blocks each way from the entity whose tag
     * for that entity's UUID is true. The result is empty when none match.
     */
    public static List<LivingEntity> findDisableEntities(LivingEntity entity, Level world) {
        double radius = 1000D;
        AABB box = new AABB(entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius, entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius);
        List<LivingEntity> foundEntities = new ArrayList<>();
        for (LivingEntity player : world.m_45976_(LivingEntity.class, box)) {
            if(player.getPersistentData().m_128471_("Massho_String"+entity.m_20149_())){
                foundEntities.add(player);
            }
        }
        return foundEntities;
    }




    /**
     * Each tick pushes the user forward by a scaled stored vector, plays an alternating punch
     * animation, and runs a line of 20 damage points along the look direction. The rush ends once
     * cnt1 reaches half the press count plus 10.
     */
    public static void KyoshuRengeki(LivingEntity player, Level world){

        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,2,false,false));
        IEntityData prop = CapabilityRegistry.get(player);
        // SkillMath.getPower is called only on the first tick. The x/y/z power values read below
        // are then scaled again every tick.
        if(player.getPersistentData().m_128459_("cnt1") == 1.0) SkillMath.getPower(player,world);
        // A press count of 20 gives 0.4 + 0.2 = 0.6 as the movement scale. This local is reused
        // later as the punch distance.
        double dis = 0.4 + prop.getPressCount()*0.01;
        double xPower = player.getPersistentData().m_128459_("x_power")*dis;
        double yPower = player.getPersistentData().m_128459_("y_power")*dis;
        double zPower = player.getPersistentData().m_128459_("z_power")*dis;
        // Players get their motion through a movement packet, while other entities have their
        // velocity set directly on this side.
        if(player instanceof Player){
            WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower,zPower), (Player) player);
        }else {
            player.m_20334_(xPower, yPower,zPower);
        }

        if(player instanceof Player pl){
            // The Right flag flips on every tick, so the punches alternate hands. One of four
            // variants, 1 to 4, is chosen at random for each punch.
            player.getPersistentData().m_128379_("Right",!player.getPersistentData().m_128471_("Right"));
            int i = world.f_46441_.m_216339_(1,4);
            if(player.getPersistentData().m_128471_("Right")){
                Ani.Animation(pl,"animation.mhc.punch_right" + i);
            }else {
                Ani.Animation(pl,"animation.mhc.punch_left" + i);
            }
        }

        int max = 20;


        player.m_21011_(InteractionHand.MAIN_HAND,true);
        player.m_9236_().m_6263_(null,player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS,1 ,(float)(2 * Math.random()));

        Vec3 look = player.m_20154_().m_82541_();
        // Crossing the look direction with world up gives a horizontal right vector. If the user
        // looks straight up or down, the cross product is zero and normalizing it gives no usable
        // direction.
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        Vec3 left = right.m_82490_(-1);
        Vec3 up = new Vec3(0, 1, 0);

        double randomOffsetRight = Math.random() * 2 - 1;
        double randomOffsetUp = Math.random() * 2 - 1;

        // Each punch starts from a randomly chosen side offset around the eye line
        Vec3[] offsets = {
                new Vec3(0, 0, 0),
                right.m_82490_(randomOffsetRight),
                left.m_82490_(randomOffsetRight),
                up.m_82490_(randomOffsetUp),
                right.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)),
                left.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp))
        };
        // One offset is chosen at random for the whole tick. Left is right scaled by -1, so both
        // use the same random amount of up to one block.
        Vec3 offset = offsets[(int) (Math.random() * offsets.length)];
        dis = 0;
        // Twenty steps of 0.2 sample points from 0.2 to 4.0 blocks ahead of the eye position.
        // Damage is applied at every point, but particles appear only at steps 1, 10 and 20.
        for(int i = 1; i <= max; i++){
            dis+=0.2;
            double spawnX = player.m_20185_() + offset.f_82479_ + look.f_82479_ * dis;
            double spawnY = player.m_20188_() + offset.f_82480_ + look.f_82480_ * dis;
            double spawnZ = player.m_20189_() + offset.f_82481_ + look.f_82481_ * dis;


            if((i == max || i == max/2 || i == 1) && world instanceof ServerLevel serverLevel ){
                List<ServerPlayer> players = serverLevel.m_6907_();
                for(ServerPlayer serverPlayer : players){
                    serverLevel.m_8624_(serverPlayer,new PunchParticleOptions(player.m_6080_(),player.m_146909_(),0.8f),true,spawnX,spawnY,spawnZ,1,0.1,0.1,0.1,0);
                }
            }
            float knockback = 0.3f;
            // Knockback is 0.3 on normal ticks and 1 on the final tick. For a press count of 10,
            // that tick is when cnt1 >= 15.
            if(player.getPersistentData().m_128451_("cnt1") >= prop.getPressCount()*0.5 + 10){
                knockback = 1;
            }
            DamageMath.DAMAGE(player,world,spawnX,spawnY,spawnZ,SkillMath.TaijutsuDamage(player,3),SkillMath.DamageKnockBack(player,knockback),3,"打撃",2);

        }

        if(player.getPersistentData().m_128451_("cnt1") >= prop.getPressCount()*0.5 + 10){
            if(player instanceof MHCEntity jujutsu) jujutsu.setSkill("");
            player.m_21195_(ModEffects.START);
        }
    }
    /**
     * Everything happens on the tick where cnt1 is 1, and the skill ends on that same tick. Any
     * other cnt1 value does nothing.
     */
    public static void Hobakufu(LivingEntity player, Level world){
        if(player.getPersistentData().m_128459_("cnt1") == 1.0) {
            player.m_21011_(InteractionHand.MAIN_HAND,true);
            world.m_6263_(null,player.m_20185_(), player.m_20186_() + player.m_20206_()/2, player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS,1 ,world.f_46441_.m_188501_()*2);

            Ab_Hobakufu hammer = new Ab_Hobakufu(world,player);
            // The projectile is launched from the user's pitch and yaw at speed 4.0 with
            // inaccuracy 1.0.
            hammer.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 4.0F, 1.0F);
            hammer.m_5602_(player);
            hammer.setDamage(SkillMath.Damage(player,4));
            // The position is set after launching, so the projectile starts at the user's eye
            // height while keeping the velocity just given.
            hammer.m_6027_(player.m_20185_(),player.m_20186_()+player.m_20192_(),player.m_20189_());
            world.m_7967_(hammer);

            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) mhc.setSkill("");
        }
    }
}
