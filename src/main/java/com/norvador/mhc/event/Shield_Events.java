/*
 * Runs two shield skills as LivingAttackEvent handlers at the highest priority, on the server side
 * only. While a target's current skill is gyokasen_1, attacks from within 60 degrees of its look
 * direction are cancelled; while it is kojun_1, attacks from any direction are cancelled. Each
 * blocked hit plays a sound and takes the truncated damage off that skill's count. When the count
 * reaches zero or below, the skill ends: the gauge is turned off, an MHCEntity's skill is cleared,
 * the START effect is removed and a 600-tick cooldown is set. Only Kojun syncs the player
 * capability, and it does so after every blocked hit.
 */
package com.norvador.mhc.event;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mhc")
public class Shield_Events {
    //gyokasen_1
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void Shield(LivingAttackEvent event) {
        LivingEntity target = event.getEntity();
        Level world = target.m_9236_();
        // The handler works only when world.f_46443_ is false.
        if (!world.f_46443_) {
            IEntityData prop = CapabilityRegistry.get(target);
            if (!SkillMath.isSkillNow(target,"gyokasen_1"))
                return;

            // 获取攻击来源
            DamageSource source = event.getSource();

            // 检查攻击方向
            if (!isAttackFromFront(target, source))
                return;
            // Cancelling the event at the highest priority means the attack deals no damage and
            // handlers at lower priority do not see it unless they receive cancelled events.
            event.setCanceled(true);
            world.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1F, world.f_46441_.m_188501_() * 2f);
            // The cast drops the fraction, so a count of 10 hit for 4.7 falls to 6, and a hit
            // below 1 takes nothing off.
            SkillMath.setSkillCount(target,"gyokasen",SkillMath.getSkillCount(target,"gyokasen")-(int)event.getAmount());
            // A hit can push the count below zero; any value at or under zero ends the shield.
            if(SkillMath.getSkillCount(target,"gyokasen")<=0){
                String skill="gyokasen_1";
                int cooldown=600;
                prop.setGage(false);
                if(target instanceof MHCEntity mhc){
                    mhc.setSkill("");
                }
                target.m_21195_(ModEffects.START);
                if (target instanceof Player player) {
                    IPlayerData plprop = CapabilityRegistry.playerget(player);
                    // Players keep the cooldown in slot 2. Other entities store it in persistent
                    // data under the key "skill_cd" plus the skill name, here
                    // "skill_cdgyokasen_1".
                    plprop.setCoolDown(2, cooldown);
                } else {
                    target.getPersistentData().m_128405_("skill_cd" + skill, cooldown);
                }
                return;
            }
        }
    }

    /**
     * Normalises the vector from the target to the attacker and takes its dot product with the
     * look vector. A value above 0.5 means the attacker is within 60 degrees of straight ahead. An
     * attacker directly behind gives -1, so that hit goes through.
     */
    private static boolean isAttackFromFront(LivingEntity player, DamageSource source) {
        // 获取攻击者位置
        Vec3 attackerPos = getAttackerPosition(source);
        if (attackerPos == null) return false;

        // 获取玩家位置和视线方向
        Vec3 playerPos = player.m_20182_();
        Vec3 playerLookDirection = player.m_20154_();

        // 计算攻击方向向量
        Vec3 toAttacker = attackerPos.m_82546_(playerPos).m_82541_(); // 归一化

        // 计算点积（点积大于0表示在前方）
        double dotProduct = playerLookDirection.m_82526_(toAttacker);

        // 120度锥角，点积阈值为0.5（cos60° = 0.5）
        return dotProduct > 0.5;
    }

    // 获取攻击者位置
    private static Vec3 getAttackerPosition(DamageSource source) {
        // m_7639_() is checked before m_7640_(). If both are null, the result is null and the hit
        // is not treated as frontal, so the gyokasen shield lets it through.
        if (source.m_7639_() != null) {
            return source.m_7639_().m_20182_();
        } else if (source.m_7640_() != null) {
            return source.m_7640_().m_20182_();
        }
        return null;
    }


    //kojun_1
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void Kojun(LivingAttackEvent event) {
        LivingEntity target = event.getEntity();
        Level world = target.m_9236_();
        if (!world.f_46443_) {
            IEntityData prop = CapabilityRegistry.get(target);
            if (!SkillMath.isSkillNow(target,"kojun_1"))
                return;

            // Kojun has no direction check, so every attack is blocked while kojun_1 is the
            // current skill.
            event.setCanceled(true);
            world.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1F, world.f_46441_.m_188501_() * 2f);
            SkillMath.setSkillCount(target,"kojun",SkillMath.getSkillCount(target,"kojun")-(int)event.getAmount());
            if(SkillMath.getSkillCount(target,"kojun")<=0){
                String skill="kojun_1";
                int cooldown=600;
                prop.setGage(false);
                if(target instanceof MHCEntity mhc){
                    mhc.setSkill("");
                }
                target.m_21195_(ModEffects.START);
                if (target instanceof Player player) {
                    IPlayerData plprop = CapabilityRegistry.playerget(player);
                    plprop.setCoolDown(2, cooldown);
                } else {
                    target.getPersistentData().m_128405_("skill_cd" + skill, cooldown);
                }
            }
            // This sync runs after every blocked hit, including hits that do not end the shield,
            // so the client sees each change to the count.
            if(target instanceof Player) {
                CapabilityRegistry.EventHandler.syncPlayerCap((Player) target);
            }
        }
    }
}
