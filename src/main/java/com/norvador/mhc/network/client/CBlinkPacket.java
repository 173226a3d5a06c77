/*
 * Handles a client request for a blink dash on the server using a two-request pattern. A first
 * valid request sets "Step" to 10 and records a "Direction"; a second request with the same
 * direction while "Step" is still above zero fires the dash. The dash plays an animation and a
 * sound, then sends an SPushPacket back to the sender carrying the velocity. Stun, start, wait or
 * jump-cooldown effects, or a false m_20096_, reject the request. In the m_6047_ state only
 * forward input is accepted and the push follows the m_20154_ vector; otherwise it follows the
 * input rotated by the m_146908_ angle.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SPushPacket;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.network.NetworkEvent;

/*
 * ブリンク（瞬間移動/回避）のリクエストをクライアントからサーバーへ送信するパケット
 * - forward/strafe: 入力方向
 * - entityId: 操作対象のエンティティ
 * - key: プレスされたキー（Direction管理用）
 */
public class CBlinkPacket {
    private int entityId;
    private float forward;
    private float strafe;
    private String key;

    public CBlinkPacket() {
    }

    public CBlinkPacket(int entityId, float forward, float strafe, String key) {
        this.forward = forward;
        this.strafe = strafe;
        this.entityId = entityId;
        this.key = key;
    }

    /**
     * Wire order is forward, strafe, entityId, key; decode must read in exactly this order.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeFloat(this.forward);
        buffer.writeFloat(this.strafe);
        buffer.writeInt(this.entityId);
        buffer.m_130070_(this.key);
    }

    public static CBlinkPacket decode(FriendlyByteBuf buffer) {
        CBlinkPacket msg = new CBlinkPacket();
        msg.forward = buffer.readFloat();
        msg.strafe = buffer.readFloat();
        msg.entityId = buffer.readInt();
        msg.key = buffer.m_130277_();
        return msg;
    }

    public static void handle(CBlinkPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Any one of these four effects ends the handler before any persistent data changes.
            if (player.m_21023_(ModEffects.STUN) || player.m_21023_(ModEffects.START)
                    || player.m_21023_(ModEffects.WAIT) || player.m_21023_(ModEffects.JUMPCOOLDOWN)) {
                return;
            }

            // The request is also dropped when m_20096_ is false, again before any data is
            // touched.
            if (!player.m_20096_()) return;

            // In this branch the client's key is ignored and the direction is fixed to "forward",
            // so only a positive forward input continues.
            if (player.m_6047_()) {
                boolean flag = false;
                String key = "none";

                // シフト状態で前進のみ許可
                if (!(message.forward > 0.0F)) {
                    return;
                }
                key = "forward";

                // With no pending step the stored direction becomes "forward", so a first request
                // passes the check below; a second request only counts if the pending direction is
                // also "forward".
                if (player.getPersistentData().m_128459_("Step") == 0.0D) {
                    player.getPersistentData().m_128359_("Direction", "forward");
                }

                if (!key.equals(player.getPersistentData().m_128461_("Direction"))) {
                    flag = true;
                }

                if (flag) return;

                // A pending step makes this the second request: the dash fires and Step is
                // cleared. Otherwise the else branch sets Step to 10.
                if (player.getPersistentData().m_128459_("Step") > 0.0D) {
                    Ani.Animation(player, "animation.mhc.jump");
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F,
                            player.m_9236_().f_46441_.m_188501_() * 2.0F);

                    // 上方向へのダッシュ実装
                    double speed = 3.0D;
                    // The three components are scaled by 3 and the y part is capped at 1.2; for
                    // example, a y of 0.5 gives 1.5, which is sent as 1.2.
                    double dx = player.m_20154_().f_82479_;
                    double dy = player.m_20154_().f_82480_; // 視線の上下も考慮
                    double dz = player.m_20154_().f_82481_;
                    
                    WyNetwork.sendTo(new SPushPacket(player.m_19879_(), dx * speed, Math.min(1.2D, dy * speed), dz * speed, ""), player);

                    // Step3 is set to 80 here but is not read in this handler.
                    player.getPersistentData().m_128347_("Step3", 80.0D);
                    player.getPersistentData().m_128347_("Step", 0.0D);

                    // The 100-tick JUMPCOOLDOWN makes the effect check at the top reject further
                    // blinks while it lasts.
                    player.m_7292_(new MobEffectInstance(ModEffects.JUMPCOOLDOWN, 100, 0, false, false));
                } else {
                    player.getPersistentData().m_128347_("Step", 10.0D);
                    player.getPersistentData().m_128359_("Direction", key);
                }
            } else {
                boolean flag = false;
                String key = message.key;

                // Here the client's key is the direction; with no pending step it is stored, so a
                // first request always matches itself.
                if (player.getPersistentData().m_128459_("Step") == 0.0D) {
                    player.getPersistentData().m_128359_("Direction", message.key);
                }

                if (!key.equals(player.getPersistentData().m_128461_("Direction"))) {
                    flag = true;
                }

                if (flag) return;

                // Step2 above zero means an earlier dash set it to 60 and it has not since dropped
                // to zero.
                if (player.getPersistentData().m_128459_("Step") > 0.0D) {
                    boolean secound = player.getPersistentData().m_128459_("Step2") > 0.0D;

                    // The input is rotated by the angle in degrees: with angle 0, forward 1 gives
                    // dx 0 and dz 1; with angle 90, it gives dx -1 and dz 0.
                    float yaw = (float) Math.toRadians(player.m_146908_());
                    double dx = message.forward * -Math.sin(yaw) + message.strafe * Math.cos(yaw);
                    double dz = message.forward * Math.cos(yaw) + message.strafe * Math.sin(yaw);
                    double dy = 0.0D;

                    // Normalizing gives diagonal input the same length as straight input; a zero
                    // input leaves dx and dz at 0.
                    double len = Math.sqrt(dx * dx + dz * dz);
                    if (len > 0.0D) { dx /= len; dz /= len; }

                    // The larger input axis picks the animation and ties go to forward/back; if
                    // the chosen axis is zero, no animation plays.
                    if (Math.abs(message.forward) >= Math.abs(message.strafe)) {
                        if (message.forward > 0.0F) {
                            Ani.Animation(player, "animation.mhc.blink_forward");
                        } else if (message.forward < 0.0F) {
                            Ani.Animation(player, "animation.mhc.blink_back");
                        }
                    } else {
                        if (message.strafe > 0.0F) {
                            Ani.Animation(player, "animation.mhc.blink_left");
                        } else if (message.strafe < 0.0F) {
                            Ani.Animation(player, "animation.mhc.blink_right");
                        }
                    }

                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F,
                            player.m_9236_().f_46441_.m_188501_() * 2.0F);

                    double speed = 4.0D;
                    if (key.equals(player.m_6047_() + "")) {
                        speed = 2.0D;
                        dy = 0.4D;
                    }

                    WyNetwork.sendTo(new SPushPacket(player.m_19879_(), dx * speed, dy * speed, dz * speed, ""), player);

                    // The first dash sets Step2 to 60. A dash while Step2 is still above zero
                    // applies the 100-tick JUMPCOOLDOWN instead, so two chained dashes are
                    // possible before the cooldown.
                    if (secound) {
                        player.m_7292_(new MobEffectInstance(ModEffects.JUMPCOOLDOWN, 100, 0, false, false));
                    } else {
                        player.getPersistentData().m_128347_("Step2", 60.0D);
                    }

                    // Clearing Step ends the pair, so the next request starts again as a first
                    // request.
                    player.getPersistentData().m_128347_("Step", 0.0D);
                    player.getPersistentData().m_128347_("Direction", 0.0D);
                } else {
                    player.getPersistentData().m_128347_("Step", 10.0D);
                    player.getPersistentData().m_128359_("Direction", key);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
