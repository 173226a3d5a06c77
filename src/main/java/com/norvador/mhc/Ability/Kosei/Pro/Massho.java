/*
 * Implements the Massho ability moves as static entry points that receive the casting entity.
 * Massho either spends one skill charge to mark a nearby target or, when it cannot, releases every
 * mark. A mark exists only as a boolean flag in the target's persistent data, keyed by the
 * caster's m_20149_ string, plus the MASSHO effect. findDisableEntities finds marked entities
 * again by scanning the area, and both Massho_Kaijo and isMassho rely on that scan. KyoshuRengeki
 * and Hobakufu are separate attacks driven by the caster's persistent "cnt1" value; when they
 * finish they remove START and clear the MHCEntity skill.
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

public class Massho {
    public static void Massho(LivingEntity player){
        Level world = player.m_9236_();
        IEntityData prop = CapabilityRegistry.get(player);
        float dis = 1.0F;
        // 発動可能なら対象に抹消を付与し、そうでなければ抹消を解除する
        if (!player.m_21023_(MobEffects.f_19610_) && SkillMath.getSkillCount(player) > 0 && (!player.m_6144_() || player.getPersistentData().m_128459_("cnt1") != 1)
                && !player.m_21023_(ModEffects.DISABLE)) {
            // The charge is spent before a target is looked up, so a call that finds no target, or
            // only the caster, still costs one charge.
            SkillMath.setSkillCount(player, SkillMath.getSkillCount(player) - 1);
            if (player.getPersistentData().m_128459_("cnt1") == 1) {
                prop.setGage(true);
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1f, 1f);
            }
            // Targets come from SkillMath within the caster's kosei distance, and the caster is
            // excluded explicitly so it never flags itself.
            SkillMath.getTarget(SkillMath.targets(player, SkillMath.getKoseiDistance(player), true), player).ifPresent(target -> {
                if (player != target) {
                    // The key embeds the caster's m_20149_ string, so several casters can mark the
                    // same entity independently and findDisableEntities matches only this caster's
                    // marks.
                    target.getPersistentData().m_128379_("Massho_String" + player.m_20149_(), true);
                    // An Integer.MAX_VALUE duration keeps MASSHO in place until something removes
                    // it, as Massho_Kaijo does.
                    target.m_7292_(new MobEffectInstance(ModEffects.MASSHO, Integer.MAX_VALUE, 0, false, false));
                }
            });
        } else {
            List<LivingEntity> disable = findDisableEntities(player, world);
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.EFFECT.get(), SoundSource.PLAYERS, 1f, 2f);
            // This branch also runs once charges are exhausted, so every mark made by this caster
            // is cleared at once.
            Massho_Kaijo(player);
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhc) {
                mhc.setSkill("");
            }
        }
    }

    public static void Massho_Kaijo(LivingEntity player){
        List<LivingEntity> disable = findDisableEntities(player, player.m_9236_());
        // The penalty applies only to the "aizawa" skill with no charges left: cooldown slot 2 is
        // set to 600 and f_19610_ is applied for 100 ticks. Massho's first test checks for that
        // same effect, so while it lasts Massho takes the release branch.
        if(SkillMath.getSkill(player).equals("aizawa") && SkillMath.getSkillCount(player) <= 0){
            IPlayerData prop = CapabilityRegistry.playerget(player);
            prop.setCoolDown(2, 600);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_,100,0,false,false));
            // Only Player casters have their capability synced; other living casters skip that
            // step.
            if(player instanceof Player){
                CapabilityRegistry.EventHandler.syncPlayerCap((Player) player);
            }
        }

        // Marks are cleared whatever the skill is, and only on entities the scan finds.
        for(LivingEntity entity : disable){
            // The flag must be cleared as well as the effect removed, because findDisableEntities
            // reads the flag; a leftover true would keep isMassho returning true.
            entity.getPersistentData().m_128379_("Massho_String"+player.m_20149_(),false);
            entity.m_21195_(ModEffects.MASSHO);
        }
    }

    /**
     * Returns true while at least one entity in findDisableEntities' range carries this caster's
     * flag; entities further away are not counted.
     */
    public static boolean isMassho(LivingEntity player){
        List<LivingEntity> disable = findDisableEntities(player, player.m_9236_());
        return !disable.isEmpty();
    }

    public static List<LivingEntity> findDisableEntities(LivingEntity entity, Level world) {
        double radius = 1000; // 1000ブロックの半径
        // The cube reaches 1000 blocks each way from the entity, 2000 per side, and marked
        // entities outside it are neither found nor released.
        AABB box = new AABB(
            entity.m_20185_() - radius, entity.m_20186_() - radius, entity.m_20189_() - radius,
            entity.m_20185_() + radius, entity.m_20186_() + radius, entity.m_20189_() + radius
        );

        List<LivingEntity> foundEntities = new ArrayList<>();
        for (LivingEntity player : world.m_45976_(LivingEntity.class, box)) {
            if (player.getPersistentData().m_128471_("Massho_String" + entity.m_20149_())) {
                foundEntities.add(player);
            }
        }

        return foundEntities;
    }

    public static void KyoshuRengeki(LivingEntity player, Level world) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_,2,2,false,false));
        IEntityData prop = CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128459_("cnt1") == 1)SkillMath.getPower(player,world);
        // The push scale grows with press count: pressCount 20 gives 0.4 + 20 × 0.01 = 0.6, so
        // each stored power is multiplied by 0.6.
        double dis = 0.4+(prop.getPressCount()*0.01);
        double xPower = (player.getPersistentData().m_128459_("x_power")*dis);
        double yPower = (player.getPersistentData().m_128459_("y_power")*dis);
        double zPower = (player.getPersistentData().m_128459_("z_power")*dis);
        // Players receive the motion through SMovementPacket, while other entities have it set
        // directly with m_20334_.
        if (player instanceof Player){
            WyNetwork.sendTo(new SMovementPacket(player.m_19879_(), xPower, yPower, zPower), (Player) player);
        }else {
            player.m_20334_(xPower, yPower, zPower);
        }
        if (player instanceof Player pl){

            // Flipping "Right" on every call alternates right and left punch animations, and i is
            // the variant number appended to the animation name.
            player.getPersistentData().m_128379_("Right",!player.getPersistentData().m_128471_("Right"));
            int i = world.f_46441_.m_216339_(1, 4);

            if (player.getPersistentData().m_128471_("Right")) {
                Ani.Animation(pl, "animation.mhc.punch_right"+i);
            } else {
                Ani.Animation(pl, "animation.mhc.punch_left"+i);
            }
        }
        int max = 20;
        player.m_21011_(InteractionHand.MAIN_HAND, true);
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1f, (float) (2*Math.random()));

        Vec3 look = player.m_20154_().m_82541_();

        Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        Vec3 left = right.m_82490_(-1);
        Vec3 up = new Vec3(0, 1, 0);

        double randomOffsetRight = Math.random() * 2 - 1; // -1 から 1 までのランダムな値
        double randomOffsetUp = Math.random() * 2 - 1;   // -1 から 1 までのランダムな値
        
        // Each left entry is its right entry mirrored with the same random factor. The index
        // (int)(random × 6) falls in 0..5, so each of the six offsets is equally likely.
        Vec3[] offsets = {
            new Vec3(0, 0, 0),                                      // 中央
            right.m_82490_(randomOffsetRight),                      // 右
            left.m_82490_(randomOffsetRight),                       // 左
            up.m_82490_(randomOffsetUp),                            // 上
            right.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)), // 右上
            left.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp))   // 左上
        };
        
        // ランダムにオフセットを選択
        Vec3 offset = offsets[(int) (Math.random() * offsets.length)];
        
        // 移動距離
        dis = 0.0; // 初期距離は0
        
        // dis is reused here as reach, so 20 steps of 0.2 sample points from 0.2 to 4.0 blocks
        // along the look vector. Y starts from m_20188_, while X and Z start from the base
        // position.
        for (int i = 1; i <= max; i++) {
            dis += 0.2; // 距離を少しずつ伸ばす
        
            double spawnX = player.m_20185_() + (offset.f_82479_) + (look.f_82479_) * dis;
            double spawnY = player.m_20188_() + (offset.f_82480_) + (look.f_82480_) * dis;
            double spawnZ = player.m_20189_() + (offset.f_82481_) + (look.f_82481_) * dis;
            
            // Particles appear only at steps 1, 10 and 20 and only on a ServerLevel, and they are
            // sent to each player in that level.
            if ((i == max || i == max / 2 || i == 1)&& world instanceof ServerLevel serverLevel) {
                List<ServerPlayer> players = serverLevel.m_6907_();
                for (ServerPlayer serverPlayer : players) {
                    ((ServerLevel) world).m_8624_(serverPlayer, new PunchParticleOptions(player.m_6080_(), player.m_146909_(), 0.8f), true, spawnX, spawnY, spawnZ, 1, 0.10, 0.10, 0.10, 0.0D);
                }
            }
            float knockback = 0.3f;
            // Knockback rises from 0.3 to 1 once cnt1 reaches pressCount + 10, e.g. 30 for
            // pressCount 20.
            if(player.getPersistentData().m_128451_("cnt1") >= prop.getPressCount()+10)knockback = 1f;
            // DAMAGE is called at each of the 20 points, so a single call tests the whole line in
            // front of the caster.
            DamageMath.DAMAGE(player, world, spawnX, spawnY, spawnZ, SkillMath.TaijutsuDamage(player,3), SkillMath.DamageKnockBack(player, knockback), 3.0, 100, 2);
        }

        // The move finishes once cnt1 reaches pressCount × 0.5 + 10, e.g. 20 for pressCount 20, by
        // clearing the MHCEntity skill and removing START.
        if(player.getPersistentData().m_128451_("cnt1") >= prop.getPressCount()*0.5+10){
            if(player instanceof MHCEntity jujutsu){
                jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }

    /**
     * Acts only when cnt1 equals 1: it fires one Ab_Hobakufu projectile from the caster's
     * rotation, with SkillMath.Damage(player, 4) as its damage, and then ends the move at once.
     * Any other cnt1 value does nothing.
     */
    public static void Hobakufu(LivingEntity player, Level world) {
        IEntityData prop = CapabilityRegistry.get(player);
        if(player.getPersistentData().m_128459_("cnt1") == 1){
            player.m_21011_(InteractionHand.MAIN_HAND, true);
            world.m_6263_(null, player.m_20185_(), player.m_20186_() + player.m_20206_() / 2.0F, player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, world.f_46441_.m_188501_() * 2.0F);
            Ab_Hobakufu hammer = new Ab_Hobakufu(world, player);
            hammer.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 4F, 1.0F);
            hammer.m_5602_(player);
            hammer.setDamage(SkillMath.Damage(player,4));
            // The spawn point is the caster's X and Z, with Y raised by m_20192_.
            hammer.m_6027_(player.m_20185_(), player.m_20186_()+player.m_20192_(), player.m_20189_());
            world.m_7967_(hammer);
            player.m_21195_(ModEffects.START);
            if(player instanceof MHCEntity mhc){
                mhc.setSkill("");
            }
        }
    }
}
