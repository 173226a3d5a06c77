/*
 * Static skill routines that run against a LivingEntity and read the integer counter stored under
 * "cnt1" in its persistent data, acting only on certain values so that repeated calls play out in
 * stages. Kussetsu bursts particles and sound and calls DamageMath.DAMAGE with zero damage from
 * the third count onward. ShugerNuckle throws one punch, and ShugerRush throws a punch on every
 * call, shifted sideways or upward at random. Each routine ends itself by clearing the skill on an
 * MHCEntity and removing ModEffects.START, at a count that is fixed or scaled by the entity's
 * capability data.
 */
package com.norvador.mhc.Ability.Kosei.AClass;

import com.norvador.mhc.Ability.Taijutsu.Taijutsu;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Math.DamageMath;
import com.norvador.mhc.entity.MHCEntity;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.phys.Vec3;

public class Tomei {
    public static void Kussetsu(LivingEntity player){
        Level world = player.m_9236_();
        // Reapplied on every call for only two ticks at amplifier 99, so the effect lasts only
        // while this routine keeps being called.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 99, false, false));
        // Nothing happens on counts 0 to 2; from 3 onward every call repeats the burst, so the
        // effect runs until the end check below.
        if(player.getPersistentData().m_128451_("cnt1") >= 3){
            double spawnX = player.m_20185_();
            double spawnY = player.m_20186_();
            double spawnZ = player.m_20189_();
            if (world instanceof ServerLevel serverLevel) {
                // このワールドのプレイヤーを取得
                List<ServerPlayer> players = serverLevel.m_6907_();

                // 各プレイヤーにパーティクルを送信
                for (ServerPlayer serverPlayer : players) {
                    // Sent to each player separately with the override flag set to true, so every
                    // client in the level receives the same two particle bursts at the entity's
                    // position.
                    serverLevel.m_8624_(
                            serverPlayer,
                            ParticleTypes.f_123747_,
                            true,
                            spawnX, spawnY, spawnZ,
                            10,    // カウント
                            2.0,  // X方向の広がり
                            2.0,  // Y方向の広がり
                            2.0,  // Z方向の広がり
                            0.5 // スピード
                    );

                    serverLevel.m_8624_(
                            serverPlayer,
                            ParticleTypes.f_123815_,
                            true,
                            spawnX, spawnY, spawnZ,
                            50,    // カウント
                            2.0,  // X方向の広がり
                            2.0,  // Y方向の広がり
                            2.0,  // Z方向の広がり
                            0.5 // スピード
                    );
                }
            }
            player.m_9236_().m_6263_(
                    null,              // 音を聞くプレイヤー (全員聞こえるため null)
                    spawnX, spawnY, spawnZ,  // 音の発生源座標
                    SoundEvents.f_11669_, // 音の種類 (SoundEvent型の変数)
                    SoundSource.PLAYERS,  // 音のカテゴリ
                    2.0F,               // ボリューム
                    1.0F              // ピッチ (音の高さ)
            );
            // Zero damage, so the DamageMath.DAMAGE call passes its remaining arguments (0, 16,
            // the "目くらまし" key and -1) with no direct harm.
            double damage = 0.0;
            DamageMath.DAMAGE(player,player.m_9236_(),spawnX,spawnY,spawnZ,damage,0,16,"目くらまし",-1);
        }
        // The exit uses an exact match, so the skill ends only on the call where cnt1 is exactly
        // 30.
        if(player.getPersistentData().m_128451_("cnt1") == 30){
            if (player instanceof MHCEntity mhcEntity) {
                mhcEntity.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }

    public static void ShugerNuckle(LivingEntity player, Level world){
        // The same two-tick effect as Kussetsu, but at amplifier 2.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
        CapabilityRegistry.get(player);
        // The punch fires only on the call where cnt1 is exactly 2, so later calls do not repeat
        // it.
        if(player.getPersistentData().m_128451_("cnt1") == 2){
            if (player instanceof Player humanPlayer) {
                // Flipping the stored "Right" flag makes consecutive punches alternate between
                // hands, and the flag is kept across uses of the skill.
                player.getPersistentData().m_128379_("Right",!player.getPersistentData().m_128471_("Right"));
                // The random i is added to the end of the animation name, so a right punch with i
                // = 3 plays "animation.mhc.punch_right3".
                int i = world.f_46441_.m_216339_(1,4);
                if(player.getPersistentData().m_128471_("Right")){
                    Ani.Animation(humanPlayer,"animation.mhc.punch_right"+i);
                }else {
                    Ani.Animation(humanPlayer,"animation.mhc.punch_left"+i);
                }
            }

            player.m_21011_(InteractionHand.MAIN_HAND,true);
            // Punch is called with 8 and 0.4; the third value is the knockback, since ShugerRush
            // passes its knockback in the same place.
            Taijutsu.Punch(player,8,0.4);
        }
        // Counts 3 and 4 pass with no action, and the skill ends from 5 on.
        if(player.getPersistentData().m_128451_("cnt1") >= 5){
            player.m_21195_(ModEffects.START);
            if (player instanceof MHCEntity mhcEntity) {
                mhcEntity.setSkill("");
            }
        }

    }
    public static void ShugerRush(LivingEntity player, Level world){
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
        IEntityData prop = CapabilityRegistry.get(player);
        // Unlike ShugerNuckle, the hand toggle and animation run on every call, so each call of
        // the rush alternates hands.
        if (player instanceof Player humanPlayer) {
            player.getPersistentData().m_128379_("Right",!player.getPersistentData().m_128471_("Right"));
            int i = world.f_46441_.m_216339_(1,4);
            if(player.getPersistentData().m_128471_("Right")){
                Ani.Animation(humanPlayer,"animation.mhc.punch_right"+i);
            }else {
                Ani.Animation(humanPlayer,"animation.mhc.punch_left"+i);
            }
        }
        player.m_21011_(InteractionHand.MAIN_HAND,true);

        // Light knockback for the early hits of the rush, raised to 1 further down once the
        // press-count threshold is reached.
        double knockback = 0.1f;

        // プレイヤーの向きを取得
        Vec3 look = player.m_20154_().m_82541_();
        // The cross product of the look direction with straight up gives a horizontal sideways
        // axis, and it becomes zero when looking straight up or down.
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_(); // プレイヤーの右方向
        Vec3 left = right.m_82490_(-1); // プレイヤーの左方向
        Vec3 up = new Vec3(0, 1, 0); // 上方向ベクトル (固定)

        // 1. 拡散範囲の幅 (例: 広がりの中心から左右に1ブロック)
        double width = 2.0;

        // ランダムなオフセットを生成 (-width/2 から width/2 まで)
        double randomOffsetRight = (Math.random() * width) - (width / 2.0);
        // Math.random() gives a value in [0, 1), so with width 2.0 each offset falls in [-1, 1).
        double randomOffsetUp = (Math.random() * width) - (width / 2.0);

        // The left entries reuse randomOffsetRight, so the left and right candidates mirror each
        // other, and all diagonal entries share one upward factor.
        Vec3[] offsets = {
                new Vec3(0, 0, 0),  // 中央
                right.m_82490_(randomOffsetRight), // 右寄り（少しランダム）
                left.m_82490_(randomOffsetRight), // 左寄り（少しランダム）
                up.m_82490_(randomOffsetUp), // 上寄り（少しランダム）
                right.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp)), // 右上（少しランダム）
                left.m_82490_(randomOffsetRight).m_82549_(up.m_82490_(randomOffsetUp))  // 左上（少しランダム）
        };

        // ランダムにオフセットを選択
        Vec3 offset = offsets[(int)(Math.random() * offsets.length)];

        // Every punch line is 10 blocks long along the look direction, starting from the shifted
        // eye position.
        double distance = 10;

        // 開始座標 (目の高さの位置にオフセットを追加)
        Vec3 start = new Vec3(
                player.m_20185_() + offset.f_82479_,
                player.m_20188_() + offset.f_82480_,
                player.m_20189_() + offset.f_82481_
        );

        // 終点座標 (終点もオフセットの影響を受ける)
        Vec3 end = new Vec3(
                player.m_20185_() + offset.f_82479_ + look.f_82479_ * distance,
                player.m_20188_() + offset.f_82480_ + look.f_82480_ * distance,
                player.m_20189_() + offset.f_82481_ + look.f_82481_ * distance
        );
        // The threshold grows by half a count per press. With getPressCount() = 4 the knockback
        // becomes 1 from cnt1 = 12 onward.
        if(player.getPersistentData().m_128451_("cnt1") >= 10+prop.getPressCount()*0.5){
            knockback = 1;
        }
        // Every call of the rush lands a hit of 4 along the segment from start to end, with the
        // knockback chosen above.
        Taijutsu.Punch(player,4,knockback,false,start,end);

        // The rush lasts longer at higher levels. At getLevel() = 2 it ends once cnt1 reaches 32.
        if(player.getPersistentData().m_128451_("cnt1") >= 20+prop.getLevel()*6){
            if (player instanceof MHCEntity jujutsu) {
                jujutsu.setSkill("");
            }
            player.m_21195_(ModEffects.START);
        }
    }
}
