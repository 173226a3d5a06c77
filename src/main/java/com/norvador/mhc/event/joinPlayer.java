/*
 * Forge event handlers that change how living entities take hits, die, join a level and log in or
 * out. AttackEvent can cancel a hit outright (ACIDMAN immunity and several dodge skills).
 * DamageEvent takes the final amount, subtracts flat resistances, guards and ability pools, builds
 * up stun, and tallies damage that players deal to villains. DeathEvent turns those per-player
 * tallies into experience and chart rank. State passes between handlers through each entity's
 * persistent NBT (for example "NoGuardHit", "guard_cnt", "Stun", "Damage_<uuid>") and through
 * capabilities, which are synced to the client after they change.
 */
package com.norvador.mhc.event;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Ability.Kosei.Hassaikai.Hassaikai;
import com.norvador.mhc.Ability.Kosei.Pro.Ectoplasm;
import com.norvador.mhc.Ability.Kosei.Pro.NewOrder;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.armor.custom.Costume.Costume_Armored_AllMight;
import com.norvador.mhc.Math.LevelUp;
import com.norvador.mhc.Math.SkillCD;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.data.MHCDamageTypes;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.entity.OBJEntity;
import com.norvador.mhc.entity.VillanEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.particle.Mad.MadParticleOptions;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.norvador.mhc.variable.entity.IPlayerData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * Has no fields. Every handler is static and keeps its working state on the entities it touches,
 * in persistent data and capabilities.
 */
@Mod.EventBusSubscriber(modid = "mhc")
public class joinPlayer {


    /**
     * Returns true for any source and target; neither argument is read.
     */
    public  static boolean isKaihi(Entity source,LivingEntity target){
        boolean log = true;
        return log;
    }

    /**
     * Cancelling this event stops the hit before any damage step, so DamageEvent below never sees
     * a cancelled hit. Each branch sets cancellation on its own, and none of them checks whether
     * an earlier branch already cancelled.
     */
    @SubscribeEvent
    public static void AttackEvent(LivingAttackEvent event) {
        LivingEntity target = event.getEntity();
        Entity direct = event.getSource().m_7640_();
        // The knockback of this hit (posted inside it, before the game records its source) reads this.
        target.getPersistentData().m_128379_("NoGuardHit", event.getSource().m_276093_(MHCDamageTypes.NOGUARD));
        // Everything below runs on the server only. The NoGuardHit flag above is written on both
        // sides.
        if(!target.m_9236_().f_46443_) {
            // ACIDMAN効果中は特定ダメージを無効化
            if ((event.getSource().m_276093_(DamageTypes.f_268684_) || event.getSource().m_276093_(DamageTypes.f_268631_) || event.getSource().m_276093_(DamageTypes.f_268468_)) && target.m_21023_(ModEffects.ACIDMAN)) {
                target.m_252836_();
                event.setCanceled(true);
            }

            // 回避処理
            if (!event.getSource().m_269533_(DamageTypeTags.f_268490_)) {
                // Dodges apply only to sources outside the tag checked above. When "sir" has a
                // positive count, a hit from the entity whose UUID string is stored under
                // "Yochi_UUID" is cancelled, and no animation plays.
                if (SkillMath.getSkillCount(target, "sir") > 0) {
                    if (event.getSource().m_7640_() != null) {
                        if (event.getSource().m_7640_().m_20149_().equals(target.getPersistentData().m_128461_("Yochi_UUID"))) {
                            event.setCanceled(true);
                        }
                    }
                }
                // With the shinomori passive, a dodge happens when its count is exactly 0 and no
                // skill is running. The count is then refilled to its maximum, so no further dodge
                // happens here until the count is brought back to 0 again.
                if(SkillMath.isPassive(target,"shinomori")){
                    event.getSource().m_7640_();
                    if (SkillMath.getSkillCount(target,"shinomori") == 0 && SkillMath.getNowSkill(target).isEmpty()){
                        if(target instanceof Player pl){
                            // The suffix is a random pick from the RandomSource between 1 and 5,
                            // which chooses one of the numbered kaihi animations.
                            Ani.Animation(pl,  "animation.mhc.kaihi_" + target.m_9236_().f_46441_.m_216339_(1, 5));
                        }
                        // Resetting the count is what blocks a second dodge on the very next hit.
                        SkillMath.setSkillCount(target,"shinomori",SkillMath.getMaxSkillCount(target,"shinomori"));
                        event.setCanceled(true);
                        target.f_20916_ = 5;
                        if(target instanceof Player player) {
                            // Sync so the client sees the refilled shinomori count.
                            CapabilityRegistry.EventHandler.syncPlayerCap(player);
                        }
                    }
                }
                // Both sirnighteye checks compare against this entity, so hits without one skip
                // them.
                Entity sorce = event.getSource().m_7640_();
                if(sorce != null) {
                    if (SkillMath.isPassive(target,"sirnighteye")) {
                        // The passive dodge applies only while guard_cnt is 1 to 4. For example, 3
                        // dodges, while 0 or 5 does not. This is the same "under 5" window that
                        // DamageEvent treats as a just guard.
                        if(target.getPersistentData().m_128451_("guard_cnt") > 0 && target.getPersistentData().m_128451_("guard_cnt") < 5) {
                            if (target instanceof Player pl) {
                                Ani.Animation(pl, "animation.mhc.kaihi_" + target.m_9236_().f_46441_.m_216339_(1, 5));
                            }
                            event.setCanceled(true);
                            target.f_20916_ = 5;
                        }
                    }
                    // While the sirnighteye count is positive, hits from the entity stored under
                    // "vision_UUID" are always dodged, whatever the guard timing.
                    if (SkillMath.getSkillCount(target,"sirnighteye") > 0) {
                        if(sorce.m_20149_().equals(target.getPersistentData().m_128461_("vision_UUID"))){
                            if (target instanceof Player pl) {
                                Ani.Animation(pl, "animation.mhc.kaihi_" + target.m_9236_().f_46441_.m_216339_(1, 5));
                            }
                            event.setCanceled(true);
                            target.f_20916_ = 5;
                            if(target instanceof Player player) {
                                CapabilityRegistry.EventHandler.syncPlayerCap(player);
                            }
                        }

                    }
                }
            }

        }
    }

    /**
     * Receives the amount that is about to be applied. The steps run in a fixed order: flat
     * resistances first, then guard and the ability pools, then stun buildup, then the villain
     * damage tally. Each step works on the amount the previous step left, so changing this order
     * changes both stun buildup and experience.
     */
    @SubscribeEvent
    public static void DamageEvent(LivingDamageEvent event) {
        LivingEntity target = event.getEntity();
        Entity direct = event.getSource().m_7640_();

        //アイテム・スキルの計算
        IEntityData prop = CapabilityRegistry.get(target);
        String Skill = SkillMath.getSkill(target);


        if (event.getSource().m_269533_(DamageTypeTags.f_268745_)) {
            float damage = 0.0F;
            if (SkillMath.getSkillCount(target, "tetsutetsu") > 0) {
                damage = 10.0F;
            }
            if (Skill.equals("bakugo")) {
                damage = 3.0F;
            }
            if (Skill.equals("dabi")) {
                damage = 10;
            }
            if (Skill.equals("todoroki") || Skill.equals("deku_father") || Skill.equals("endeavor")) {
                damage = 20;
            }

            event.setAmount(Math.max(0.0F, event.getAmount() - damage));
        }
        // A flat 20 reduction for LASER hits when the chest slot holds the armored costume. A 25
        // damage laser hit becomes 5.
        if (event.getSource().m_276093_(MHCDamageTypes.LASER)) {
            float damage = 0.0F;
            if (target.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof Costume_Armored_AllMight) {
                damage = 20.0F;
            }

            event.setAmount(Math.max(0.0F, event.getAmount() - damage));
        }
        // The remaining steps need a source entity and the server side. Environmental damage keeps
        // only the flat reductions above.
        if (direct != null) {
            if (!target.m_9236_().f_46443_) {

                // Refreshes the value to 50 on every hit taken while the chosaisei count is
                // positive.
                if (SkillMath.getSkillCount(target, "chosaisei") > 0) {
                    target.getPersistentData().m_128405_("MHC_Chosaisei", 50);
                }
                if (event.getSource().m_7639_() instanceof Player player) {
                    // Debug readout for a player named "Dev". It shows the amount after the flat
                    // reductions only, and hearts as amount / 2.
                    if (player.m_5446_().getString().equals("Dev")) {
                        player.m_213846_(Component.m_237113_("Damage:" + event.getAmount() + " Heart:" + (event.getAmount() / 2)));
                    }

                }




                // The bypass tag, NOGUARD, POISON and DECAY skip captain, guard and all damage
                // pools. Stun and the villain tally further down still apply to them.
                if (!event.getSource().m_269533_(DamageTypeTags.f_268490_)&&!event.getSource().m_276093_(MHCDamageTypes.NOGUARD)&&!event.getSource().m_276093_(MHCDamageTypes.POISON)&&!event.getSource().m_276093_(MHCDamageTypes.DECAY)) {
                    if (SkillMath.getSkill(target).equals("captain")) {
                        if (target.m_21023_(ModEffects.FLY)){
                            // With FLY active, the captain count acts as a shield. The count drops
                            // by the amount truncated to an int, and the amount drops by the old
                            // count. Count 8 and hit 5.7 give count 3 and damage 0. Count 3 and
                            // hit 10 give count -7 and damage 7.
                            float damage = SkillMath.getSkillCount(target, "captain");
                            SkillMath.setSkillCount(target,"captain", SkillMath.getSkillCount(target, "captain") - (int) event.getAmount());
                            event.setAmount(Math.max(0.0F, event.getAmount() - damage));

                        }
                    }
                    //ガード
                    if (target.m_21023_(ModEffects.HEROMODE) && !SkillMath.isSkillActive(target,"scope") && !SkillMath.isSkillActive(target,"skill") && !target.m_6117_()) {
                        // && binds tighter than ||, so this is (a Player with m_6144_ true and
                        // guard_cnt > 0) or (an MHCEntity that is not an OBJEntity and wins a
                        // roll). The roll passes when nextFloat exceeds 1 - level * 0.1. Level 3
                        // guards about 30% of the time; level 10 or higher always guards.
                        if (target instanceof Player && target.m_6144_() && target.getPersistentData().m_128451_("guard_cnt") > 0 || target instanceof MHCEntity mhc && !(target instanceof OBJEntity) && target.m_9236_().f_46441_.m_188501_() > 1 - prop.getLevel() * 0.1) {
                            int time = 5;
                            // A guard_cnt below 5 is a just guard, reducing by level * 2;
                            // otherwise the reduction is level * 0.3. At level 4 that is 8 versus
                            // 1.2.
                            float d = target.getPersistentData().m_128451_("guard_cnt") < time ? prop.getLevel() * 2 : prop.getLevel() * 0.3F;
                            if (target instanceof ServerPlayer serverPlayer) {
                                // The text follows the reduction size. At level 0 both branches
                                // give 0, so 0 >= 0 and "Just" is shown.
                                if (d >= prop.getLevel() * 2) {
                                    // バーにメッセージを送信
                                    serverPlayer.m_240418_(Component.m_237113_("Just"), true);

                                } else {
                                    // バーにメッセージを送信
                                    serverPlayer.m_240418_(Component.m_237113_("Guard"), true);
                                }
                            }
                            // Every successful guard removes at least 1, even at level 0.
                            float percent = Math.max(1, d);
                            event.setAmount(Math.max(0.0F, event.getAmount() - percent));
                            // Plays a random pitch between 0 and 2 for each guard.
                            target.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), ModSounds.KINZOKU1.get(), SoundSource.PLAYERS, 1.0f, target.m_9236_().f_46441_.m_188501_() * 2.0f);
                        }
                    }
                    //kyushuによるダメージ軽減
                    if (event.getSource().m_276093_(MHCDamageTypes.AIR) || event.getSource().m_276093_(MHCDamageTypes.DAGEKI)) {
                        if (SkillMath.getSkillCount(target, "kyushu") > 0) {
                            target.getPersistentData().m_128405_("MHC_Kyushu", 50);
                            int currentCount = SkillMath.getSkillCount(target, "kyushu");
                            int newCount = currentCount - Math.round(event.getAmount());
                            SkillMath.setSkillCount(target, "kyushu", newCount);
                            if (target.m_9236_() instanceof ServerLevel level) {

                                // Particles are sent to each player in the level separately, with
                                // the long-distance flag set, and centred at half the target's
                                // height.
                                List<ServerPlayer> players = level.m_6907_();
                                for (ServerPlayer serverPlayer : players) {
                                    level.m_8624_(serverPlayer,
                                            new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50122_.m_49966_()), // パーティクルの種類
                                            true,               // 遠距離でも表示
                                            target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0F, target.m_20189_(),                   // パーティクルの位置
                                            10,                  // パーティクルの数量
                                            0.3,                // X方向の散らばり
                                            0.5,                 // Y方向の散らばり
                                            0.3,                // Z方向の散らばり
                                            0.5                 // 速度
                                    );
                                }
                            }
                            float damage = Math.max(0.0F, event.getAmount() - currentCount);
                            event.setAmount(damage);
                        }
                    }
                    // Only the first pool in this order with a positive count absorbs the hit; the
                    // break below stops the loop after it. Absorption works the same way as
                    // kyushu: the count drops by the rounded amount and the damage drops by the
                    // old count.
                    String[] ammo = {"kirishima", "muscular", "tetsutetsu"};

                    for (String baseSkill : ammo) {
                        if (SkillMath.getSkillCount(target, baseSkill) > 0) {
                            int currentCount = SkillMath.getSkillCount(target, baseSkill);
                            int newCount = currentCount - Math.round(event.getAmount());
                            SkillMath.setSkillCount(target, baseSkill, newCount);
                            // 音を鳴らす
                            target.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), ModSounds.KINZOKU1.get(), SoundSource.PLAYERS, 1.0f, target.m_9236_().f_46441_.m_188501_() * 2.0f);
                            float damage = Math.max(0.0F, event.getAmount() - currentCount);
                            event.setAmount(damage);
                            if (target.m_9236_() instanceof ServerLevel serverLevel) {
                                // tetsutetsu shows a different block's particles from the other
                                // two pools.
                                BlockParticleOption particle = new BlockParticleOption(ParticleTypes.f_123794_, baseSkill.equals("tetsutetsu") ? Blocks.f_50075_.m_49966_() : Blocks.f_50122_.m_49966_());
                                List<ServerPlayer> players = serverLevel.m_6907_();
                                for (ServerPlayer serverPlayer : players) {
                                    serverLevel.m_8624_(serverPlayer,
                                            particle, true,
                                            target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0F, target.m_20189_(),
                                            10,
                                            0.3, 0.5, 0.3, 0.5
                                    );
                                }
                            }
                            // An emptied pool puts the matching "_1" skill on cooldown and resets
                            // its "Amount_" value to 0.
                            if (SkillMath.getSkillCount(target, baseSkill) <= 0) {
                                String skill = baseSkill + "_1";
                                int cooldown = SkillCD.CD(target, skill);
                                if (target instanceof Player player1) {
                                    IPlayerData plprop = CapabilityRegistry.playerget(player1);
                                    // Cooldown slot 2 is the default. An AllForOne user instead
                                    // gets the first of stock slots 0 to 9 whose original skill
                                    // name equals this pool, with a fixed length of 20 * 120.
                                    // Non-players get SkillCD's value under "skill_cd" + skill.
                                    int i = 2;
                                    if(prop.getSkill().equals("allforone")) {
                                        for (int k = 0; k < 10; k++) {
                                            if (AllForOne.getOriginalSkillStockMAXCount(player1, k) > 0) {
                                                if (AllForOne.getOriginalSkillStockName(player1, k, 0).equals(baseSkill)) {
                                                    i = k;
                                                    break;
                                                }
                                            }

                                        }
                                    }
                                    plprop.setCoolDown(i, 20 * 120);
                                } else {
                                    target.getPersistentData().m_128405_("skill_cd" + skill, cooldown);
                                }
                                target.getPersistentData().m_128405_("Amount_" + skill, 0);
                            }

                            // Sync so the client sees the reduced pool count and any new cooldown.
                            if(target instanceof Player player1) {
                                CapabilityRegistry.EventHandler.syncPlayerCap(player1);
                            }
                            break;
                        }
                    }
                }

                //スタン処理
                if (!target.getPersistentData().m_128471_("no_stan")) {
                    if(target instanceof Player || target instanceof MHCEntity){
                        if (!target.m_21023_(ModEffects.STUN)) {
                            double stunDamage = target.getPersistentData().m_128459_("Stun");
                            double maxHealth = target.m_21233_();
                            double damage = event.getAmount();

                            // スタンダメージの累積
                            stunDamage += damage;
                            target.getPersistentData().m_128347_("Stun", stunDamage);
                            double health = maxHealth / 2;
                            if (target instanceof Player) {
                                health = maxHealth / 2;
                            }
                            // With max health 20 the threshold is 10. Stun at 4 plus a 7 damage
                            // hit reaches 11, which stuns: a mob gets 11 / 4 = 2, a player gets 55
                            // / 4 = 13. Buildup then resets to 0.
                            if (stunDamage >= health) {
                                int stun = (int) target.getPersistentData().m_128459_("Stun");
                                if (target instanceof Player) {
                                    stun = (int) (target.getPersistentData().m_128459_("Stun") * 5);
                                }
                                target.m_7292_(new MobEffectInstance(ModEffects.STUN, stun / 4, 0, false, false));
                                target.getPersistentData().m_128347_("Stun", 0.0);
                            } else {
                                // Below the threshold the chance is (buildup / 2) / threshold.
                                // Buildup 6 against 10 gives 30%, and a stun from this roll also
                                // clears the buildup.
                                double probability = (stunDamage / 2) / health;
                                if (target.m_9236_().f_46441_.m_188500_() < probability) {
                                    int stun = (int) target.getPersistentData().m_128459_("Stun");
                                    if (target instanceof Player) {
                                        stun = (int) (target.getPersistentData().m_128459_("Stun") * 5);
                                    }
                                    target.m_7292_(new MobEffectInstance(ModEffects.STUN, stun / 4, 0, false, false));
                                    target.getPersistentData().m_128347_("Stun", 0.0);
                                }
                            }
                        }
                    }

                }
                //経験値取得
                if(event.getSource().m_7639_() instanceof Player player && target instanceof VillanEntity) {
                    target.getPersistentData().m_128347_("Damage_" + player.m_20149_(), target.getPersistentData().m_128459_("Damage_" + player.m_20149_()) +  event.getAmount());
                }
            }
        }
    }
    /**
     * ACID and DECAY hits credit the player whose UUID is stored on the target, since the hit
     * itself carries no player. The player must be found in the same level. This event fires
     * before LivingDamageEvent, so it credits the amount before DamageEvent's reductions.
     */
    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {

        LivingEntity target = event.getEntity();
        if (event.getSource().m_276093_(MHCDamageTypes.ACID)) {
            //経験値取得
            if(target.getPersistentData().m_128403_("AcidDamage_Owner")) {
                UUID uuid = target.getPersistentData().m_128342_("AcidDamage_Owner");
                Player Giver = target.m_9236_().m_46003_(uuid);
                if (Giver != null) {
                    target.getPersistentData().m_128347_("Damage_" + Giver.m_20149_(), target.getPersistentData().m_128459_("Damage_" + Giver.m_20149_()) + event.getAmount());
                }
            }
        }
        if (event.getSource().m_276093_(MHCDamageTypes.DECAY)) {
            //経験値取得
            if(target.getPersistentData().m_128403_("DecayDamage_Owner")) {
                UUID uuid = target.getPersistentData().m_128342_("DecayDamage_Owner");
                Player Giver = target.m_9236_().m_46003_(uuid);
                if (Giver != null) {
                    target.getPersistentData().m_128347_("Damage_" + Giver.m_20149_(), target.getPersistentData().m_128459_("Damage_" + Giver.m_20149_()) + event.getAmount());
                }
            }
        }
    }

    /**
     * On the server, clears the NewOrder death state on the entity findTarget2 returns and
     * disables the dying entity's skills. Villain deaths then pay out experience from the
     * "Damage_<uuid>" tallies.
     */
    @SubscribeEvent
    public static void DeathEvent(LivingDeathEvent event) {
        LivingEntity target = event.getEntity();
        if (!target.m_9236_().f_46443_) {
            LivingEntity owner = NewOrder.findTarget2(target);
            if (owner != null) {
                owner.getPersistentData().m_128359_("NewOrder_Death_Target", "");
                owner.getPersistentData().m_128379_("NewOrder_Death", false);
            }
            SkillMath.Disable(target,true);
        }
        IEntityData prop_target = CapabilityRegistry.get(target);

        if (target instanceof VillanEntity villan) {
            if(target.m_9236_() instanceof ServerLevel server){
                List<ServerPlayer> players = server.m_6907_();
                for (ServerPlayer serverPlayer : players){
                    // Missing keys read as 0, so players who never hit this villain are skipped.
                    float xp =(float) target.getPersistentData().m_128459_("Damage_" + serverPlayer.m_20149_());
                    if(xp > 0) {
                        // Scaled by the villain's level. A tally of 30 against a level 5 villain
                        // gives 30 * (1 + 1.0) = 60.
                        LevelUp.levelup(serverPlayer, xp * (1 + (0.2F * prop_target.getLevel())));
                        IEntityData prop = CapabilityRegistry.get(serverPlayer);
                        IPlayerData plprop2 = CapabilityRegistry.playerget(serverPlayer);
                        // The level is read after levelup, so a player who reaches 6 from this
                        // kill already gains chart experience. Chart experience gets the unscaled
                        // tally.
                        if (prop.getLevel() >= 6) {
                            plprop2.setChart_Exp(plprop2.getChart_Exp() + xp);
                        }
                    }
                }


                // チャート経験値の多い順に順位を決める
                List<ServerPlayer> sorted = new ArrayList<>(players);
                sorted.sort((p1, p2) -> {
                    IPlayerData d1 = CapabilityRegistry.playerget(p1);
                    IPlayerData d2 = CapabilityRegistry.playerget(p2);
                    return Float.compare(d2.getChart_Exp(), d1.getChart_Exp());
                });

                int rank = 1;
                for (ServerPlayer ranked: sorted) {
                    IEntityData prop = CapabilityRegistry.get(ranked);
                    if (prop.getLevel() >= 6) {
                        IPlayerData data = CapabilityRegistry.playerget(ranked);
                        int oldRank = data.getChart();
                        int newRank = rank;
                        // setChart and the message run only when the rank actually changes.
                        if (oldRank != newRank) {
                            data.setChart(newRank);
                            String msg = "";
                            ranked.m_213846_(Component.m_237113_(msg));
                        }
                        rank++;
                    }
                }

            }
        }





    }

    /**
     * A second handler on the same death event. Every dying entity resets its Saigen food; a
     * helmet-slot costume causes a Bomb of 150 with 10, and tengai users restore blocks stored on
     * them.
     */
    @SubscribeEvent
    public static void KillEvent(LivingDeathEvent event) {
        Entity direct = event.getSource().m_7639_();
        LivingEntity target = event.getEntity();
        if(!target.m_9236_().f_46443_) {

            if (target.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof Costume_Armored_AllMight) {
                SkillMath.Bomb(target, target.m_20185_(), target.m_20186_(), target.m_20189_(), 150.0F, 10);
            }
            String Skill = SkillMath.getSkill(target);
            Saigen.ResetSaigenFood(target);


            if (Skill.equals("tengai")) {
                Hassaikai.loadBlocksFromEntity(target, target.m_9236_());
            }


            // "Twice" and "Ectoplasm" entities cancel the death and are removed with a burst of
            // particles. The spread is scaled by each receiving player's width and height, not the
            // target's.
            if (target.getPersistentData().m_128471_("Twice")) {
                event.setCanceled(true);
                target.m_146870_();
                if (target.m_9236_() instanceof ServerLevel level) {

                    List<ServerPlayer> players = level.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        level.m_8624_(serverPlayer,
                                new MadParticleOptions(new Vector3f(0.396F, 0.263F, 0.129F), 1.0F, 2.0F), true,
                                target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0F, target.m_20189_(),
                                20,
                                (serverPlayer.m_20205_() / 2.0) * 0.4, (serverPlayer.m_20206_() / 2.0) * 0.4, (serverPlayer.m_20205_() / 2.0) * 0.4, 0.0
                        );
                    }
                }
            }
            // Uses the same burst as above, tinted with the colour Ectoplasm.getColor returns.
            if (target.getPersistentData().m_128471_("Ectoplasm")) {
                event.setCanceled(true);
                target.m_146870_();
                if (target.m_9236_() instanceof ServerLevel level) {
                    List<ServerPlayer> players = level.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        level.m_8624_(serverPlayer,
                                new MadParticleOptions(Ectoplasm.getColor(), 1.0F, 2.0F), true,
                                target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0F, target.m_20189_(),
                                20,
                                (serverPlayer.m_20205_() / 2.0) * 0.4, (serverPlayer.m_20206_() / 2.0) * 0.4, (serverPlayer.m_20205_() / 2.0) * 0.4, 0.0
                        );
                    }
                }
            }
        }
    }
    /**
     * Runs on every level join, including entities loaded again, so each non-player re-rolls a
     * random "Magnet" flag each time. An entity named "Dev" gets a fixed skin UUID.
     */
    @SubscribeEvent
    public static void LogOut(EntityJoinLevelEvent event){
        if (event.getEntity() instanceof LivingEntity entity) {
            if (!entity.m_9236_().f_46443_) {
                IEntityData prop = CapabilityRegistry.get(entity);
                if (!(entity instanceof Player)) {
                    entity.getPersistentData().m_128379_("Magnet", entity.m_9236_().f_46441_.m_188499_());
                }
                if (entity.m_5446_().getString().equals("Dev")) {
                    prop.setSkin(UUID.fromString("0f0e0d0c-0b0a-4908-8706-050403020100"));
                }
            }
        }
    }

    @SubscribeEvent
    public static void HealChakura(TickEvent.PlayerTickEvent event) {
        Player entity = event.player;
        if (!entity.m_9236_().f_46443_) {

        }
    }
    /**
     * Clears HEROMODE, disables and ends skills, then syncs, so the next login begins with no
     * active skill.
     */
    @SubscribeEvent
    public static void LogOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Player player = event.getEntity();
        if (!player.m_9236_().f_46443_) {
            player.m_21195_(ModEffects.HEROMODE);
            SkillMath.Disable(player, true);
            SkillMath.EndSkill(player);
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
           }
        }
    /**
     * SetStats runs only while the join flag is false; setting it right after keeps later logins
     * from applying the stats again.
     */
    @SubscribeEvent
    public static void SetChakura(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (!player.m_9236_().f_46443_) {
            IEntityData prop = CapabilityRegistry.get(player);
            if (!prop.isJoin()) {
                SkillMath.SetStats(player);
                prop.setJoin(true);
            }
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
        }
        player.m_6210_();
    }



    /**
     * Clearing the flag after the cancel stops it from also cancelling later knockback from other
     * hits. A hit that gives no knockback leaves the flag set until the next AttackEvent
     * overwrites it.
     */
    @SubscribeEvent
    public static void onEntityHurt(LivingKnockBackEvent event) {
        // 特定のダメージタイプの場合、ノックバックを無効化 (the hit under way, as AttackEvent recorded it)
        if (event.getEntity().getPersistentData().m_128471_("NoGuardHit")) {
            event.setCanceled(true);
            event.getEntity().getPersistentData().m_128379_("NoGuardHit", false);
        }
    }
}
