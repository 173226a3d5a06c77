/*
 * Turns a movement key sent by a flying player into a server-computed push. The handler checks
 * that flight is allowed and picks a top speed from the current skill and worn armour. It grows a
 * persistent MHC_Speed value while sprinting, converts the player's pitch and yaw into a velocity
 * vector, and sends that vector back to the same player as an SPushPacket. The key travels as a
 * string through encode and decode, and only "w" produces movement. Skill-specific branches then
 * override the vertical part, and the capability is synced whenever FLY is present.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.effect.WMth;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SPushPacket;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class CFlyPacket {
    // 変数
    private String key;

    // コンストラクタ
    public CFlyPacket() {
    }

    // キーワード
    public CFlyPacket(String key) {
        this.key = key;
    }

    // エンコード
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(key);
    }

    // デコード
    public static CFlyPacket decode(FriendlyByteBuf buffer) {
        CFlyPacket msg = new CFlyPacket();
        msg.key = buffer.m_130277_();
        return msg;
    }

    // ハンドル
    public static boolean handle(CFlyPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // プレイヤー取得
            ServerPlayer player = context.getSender();
            if (player == null)
                return;

            final IEntityData prop = CapabilityRegistry.get(player);

            // While START is present, only a skill containing hawks other than hawks_5 gets past;
            // any other skill returns here.
            if (player.m_21023_(ModEffects.START)) {
                if (!(prop.getNowSkill().contains("hawks") && !prop.getNowSkill().equals("hawks_5"))) {
                    return;
                }
            }
            if (player.m_21023_(ModEffects.START) && prop.getNowSkill().contains("hisho")) {
                return;
            }

            if (player.m_21023_(ModEffects.FLY)) {
                // The OK flag in persistent data is cleared on every packet that reaches this
                // point with FLY, before the side, flight and key checks.
                player.getPersistentData().m_128379_("OK", false);

                Level world = player.m_9236_();
                // The push is computed only when the level is not on the client side.
                if (!world.f_46443_) {

                    // Constants
                    final float MIN_SPEED = 0.2F;
                    // MAX_SPEED is not final because the skill and armour checks below override
                    // it, and where several match, the last one wins; for example, hawks worn with
                    // the armoured legs ends at 0.7 because the legs check follows the hawks one.
                    float MAX_SPEED = 0.3F;
                    final float Y_BOOST = 0.04F;
                    final float PITCH_OFFSET = 10;

                    boolean armored_feet = player.m_6844_(EquipmentSlot.FEET)
                            .m_41720_() == ModItemsClothes.COSTUME_ARMORED_ALLMIGHT_FEET.get();
                    boolean armored_legs = player.m_6844_(EquipmentSlot.LEGS)
                            .m_41720_() == ModItemsClothes.COSTUME_ARMORED_ALLMIGHT_LEG.get();

                    String nowskill = SkillMath.getSkill(player);
                    boolean fly = SkillMath.isFly(player);
                    // プレイヤー動き制御
                    if (fly) {
                        if (message.key.equals("w")) {
                            player.f_19789_ = 0;

                            if (armored_feet) {
                                // The armoured feet alone lower the top speed to 0.2, below the
                                // default 0.3.
                                MAX_SPEED = 0.2F;
                            }
                            // スキルによる制御

                            if (nowskill.equals("hawks") || nowskill.equals("captain")
                                    || nowskill.equals("ryukyu")) {
                                MAX_SPEED = 0.8F;
                                // Every skill override also clears armored_feet, so the armour's
                                // own vertical handling further down applies only to players
                                // without one of these skills.
                                armored_feet = false;
                            }
                            if (nowskill.equals("hisho") || nowskill.equals("tsubasa")
                                    || nowskill.equals("takahiro") || armored_legs) {
                                MAX_SPEED = 0.7F;
                                armored_feet = false;
                            }
                            if (nowskill.equals("endeavor") || nowskill.equals("dabi")) {
                                MAX_SPEED = 0.6F;
                                armored_feet = false;
                            }
                            if (nowskill.equals("hado")) {
                                MAX_SPEED = 0.4F;
                                armored_feet = false;
                            }
                            prop.setGage(true);

                            // プレイヤーがダッシュしている場合の処理
                            if (player.m_20142_()) {
                                // MHC_Speed rises by 0.01 for each sprinting packet and drops back
                                // to 0 on any non-sprinting packet, so speed builds only over an
                                // unbroken sprint.
                                player.getPersistentData().m_128347_("MHC_Speed",
                                        player.getPersistentData().m_128459_("MHC_Speed") + 0.01);

                                if (nowskill.equals("endeavor")) {
                                    Ani.Animation(player, "animation.mhc.fly_endeavor");
                                } else if (nowskill.equals("captain")) {
                                    Ani.Animation(player, "animation.mhc.fly_captain");
                                } else if (nowskill.equals("dabi")) {
                                    Ani.Animation(player, "animation.mhc.fly_dabi");
                                } else if (nowskill.equals("hado")) {
                                    Ani.Animation(player, "animation.mhc.fly_nejire");
                                } else {
                                    Ani.Animation(player, "animation.mhc.fly_dash");
                                }
                            } else {
                                player.getPersistentData().m_128347_("MHC_Speed", 0);
                                // endeavor, dabi and hado play no walk animation when not
                                // sprinting.
                                if (!nowskill.equals("endeavor") && !nowskill.equals("dabi")
                                        && !nowskill.equals("hado")) {
                                    Ani.Animation(player, "animation.mhc.fly_walk");
                                }
                            }

                            // スピードのレベルに応じてスピードを調整
                            float speed = (float) Mth.m_14085_(MIN_SPEED, MAX_SPEED,
                                    player.getPersistentData().m_128459_("MHC_Speed"));

                            // 飛行の方向ベクトルを計算
                            float absPitch = Math.abs(player.m_146909_());
                            // WMth.transform gets the absolute pitch with the bounds 45 and 90 and
                            // the values 1 and 0; the result scales both the PITCH_OFFSET tilt and
                            // the Y_BOOST lift below.
                            float elevationBoost = WMth.transform(absPitch, 45f, 90f, 1f, 0f);
                            // The pitch is shifted by PITCH_OFFSET times elevationBoost (at most
                            // 10 when the boost is 1) before it is turned into radians and
                            // negated.
                            float anglex = -WMth.toRadians(player.m_146909_() - PITCH_OFFSET * elevationBoost);
                            float angley = -WMth.toRadians(player.m_146908_()) - (float) Math.PI;

                            float vxz = -Mth.m_14089_(anglex);
                            float vy = Mth.m_14031_(anglex);

                            float vz = Mth.m_14089_(angley);
                            float vx = Mth.m_14031_(angley);
                            double yspeed = speed;
                            // Sprinting multiplies horizontal speed by 1.5; the vertical part is
                            // not scaled by it.
                            double mx = vx * vxz * (speed * (player.m_20142_() ? 1.5 : 1));
                            // Y_BOOST of 0.04 is added in full when the pitch is 10 or less, and
                            // multiplied by elevationBoost when it is above 10.
                            double my = vy * yspeed + Y_BOOST * (player.m_146909_() > PITCH_OFFSET ? elevationBoost : 1);
                            double mz = vz * vxz * (speed * (player.m_20142_() ? 1.5 : 1));

                            // スキルによる個別の飛行制御
                            if (nowskill.equals("hado")) {
                                // hado replaces the vertical part with a fixed 0.3 scale on the
                                // sine of the negated pitch, dropping Y_BOOST.
                                yspeed = 0.3F;
                                float angler = -WMth.toRadians(player.m_146909_());
                                float vry = Mth.m_14031_(angler);
                                my = vry * yspeed;
                            }
                            if (nowskill.equals("endeavor") || nowskill.equals("dabi")) {
                                // For endeavor and dabi, a pitch below -5 gives a 0.1 vertical
                                // scale, below -45 while sprinting a 0.7 boost with flame
                                // particles, and any pitch of -5 or more gives 0.5.
                                if (player.m_146909_() < -5) {
                                    yspeed = 0.1;
                                    if (player.m_146909_() < -45 && player.m_20142_()) {
                                        yspeed = 0.7;
                                        String flame = "mhc:flame 1 0.459 0.1967 0.5";

                                        if (nowskill.equals("dabi")) {
                                            flame = (world.f_46441_.m_188499_() ? "mhc:flame 0 0.3 1 1"
                                                    : "mhc:flame 0.5 1 1 1");
                                            // Each boosted packet raises the dabi skill count by
                                            // 2, while the endeavor boost lowers it by 2.
                                            SkillMath.setSkillCount(player, nowskill,
                                                    SkillMath.getSkillCount(player, nowskill) + 2);
                                        } else {
                                            SkillMath.setSkillCount(player, nowskill,
                                                    SkillMath.getSkillCount(player, nowskill) - 2);
                                        }

                                        // The particle endpoints are the player's position minus
                                        // once and twice the m_20154_ vector on each axis.
                                        SkillMath.ParticleVector2(world, 1, 10, 10, 1,
                                                player.m_20185_() + player.m_20154_().f_82479_ * -1,
                                                player.m_20185_() + player.m_20154_().f_82479_ * -2,
                                                player.m_20186_() + player.m_20154_().f_82480_ * -1,
                                                player.m_20186_() + player.m_20154_().f_82480_ * -2,
                                                player.m_20189_() + player.m_20154_().f_82481_ * -1,
                                                player.m_20189_() + player.m_20154_().f_82481_ * -2, flame);

                                    }
                                } else {
                                    yspeed = 0.5;
                                }

                                float angler = -WMth.toRadians(player.m_146909_());
                                float vry = Mth.m_14031_(angler);
                                my = vry * yspeed;
                            }

                            // アーマードヒーロースーツの個別制御
                            if (armored_feet) {
                                // Armoured feet use 0.8 only when the pitch is below -70 and the
                                // player is sprinting, and 0.2 when the pitch is -70 or more;
                                // below -70 without sprinting, yspeed keeps the speed-derived
                                // value.
                                if (player.m_146909_() < -70) {
                                    if (player.m_20142_()) {
                                        yspeed = 0.8;
                                    }
                                } else {
                                    yspeed = 0.2;
                                }
                                float angler = -WMth.toRadians(player.m_146909_());
                                float vry = Mth.m_14031_(angler);
                                my = vry * yspeed;
                            }

                            // Any pitch within 20 of zero cancels vertical motion, after all the
                            // overrides above.
                            if (absPitch < 20) {
                                my = 0;
                            }
                            // The computed motion goes only to the sending player, as an
                            // SPushPacket carrying its m_19879_ value and an empty string.
                            WyNetwork.sendTo(new SPushPacket(player.m_19879_(), mx, my, mz, ""), player);
                        }
                    }
                }

                CapabilityRegistry.EventHandler.syncPlayerCap(player);
            }
        });
        return true;
    }
}
