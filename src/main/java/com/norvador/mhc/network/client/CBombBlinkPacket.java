/*
 * Server side of the explosive blink, using the same two-request pattern: a first request stores
 * its key under "Direction" and sets "Step" to 10. A matching second request while "Step" is above
 * zero triggers the burst. The burst calls Bakuha.BakuhaDamaage with 20, plays a sound, and sends
 * three particle bursts at the player's position to every player in the level. It then sends an
 * SPushPacket with the push velocity back to the sender. Stun, start, wait or disable effects
 * reject the request; there is no jump cooldown and no m_20096_ check here.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Ability.Kosei.AClass.Bakuha;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SPushPacket;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/*
 * 爆発ブリンクのリクエストをクライアントからサーバーへ送信するパケット
 * - forward/strafe: 入力方向
 * - entityId: 操作対象のエンティティ
 * - key: プレスされたキー（Direction管理用）
 */
public class CBombBlinkPacket {
    private int entityId;
    private float forward;
    private float strafe;
    private String key;

    public CBombBlinkPacket() {
    }

    public CBombBlinkPacket(int entityId, float forward, float strafe, String key) {
        this.forward = forward;
        this.strafe = strafe;
        this.entityId = entityId;
        this.key = key;
    }

    /**
     * Same wire order as the plain blink: forward, strafe, entityId, key.
     */
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeFloat(this.forward);
        buffer.writeFloat(this.strafe);
        buffer.writeInt(this.entityId);
        buffer.m_130070_(this.key);
    }

    public static CBombBlinkPacket decode(FriendlyByteBuf buffer) {
        CBombBlinkPacket msg = new CBombBlinkPacket();
        msg.forward = buffer.readFloat();
        msg.strafe = buffer.readFloat();
        msg.entityId = buffer.readInt();
        msg.key = buffer.m_130277_();
        return msg;
    }

    public static void handle(CBombBlinkPacket message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Any of these four effects ends the handler before Step or Direction change.
            if (player.m_21023_(ModEffects.STUN) || player.m_21023_(ModEffects.START)
                    || player.m_21023_(ModEffects.WAIT) || player.m_21023_(ModEffects.DISABLE)) {
                return;
            }

            String key = message.key;
            // With no pending step the incoming key becomes the direction, so a first request
            // always passes the match below. A second request with a different key is dropped and
            // leaves the pending step unchanged.
            if (player.getPersistentData().m_128459_("Step") == 0.0D) {
                player.getPersistentData().m_128359_("Direction", message.key);
            }
            boolean flag = !key.equals(player.getPersistentData().m_128461_("Direction"));
            if (flag) return;

            if (player.getPersistentData().m_128459_("Step") > 0.0D) {
                // 移動量計算
                float yaw = (float) Math.toRadians(player.m_146908_());
                // The input is turned by the m_146908_ angle into world x and z, then scaled to
                // length 1 unless both are zero.
                double dx = message.forward * -Math.sin(yaw) + message.strafe * Math.cos(yaw);
                double dz = message.forward * Math.cos(yaw) + message.strafe * Math.sin(yaw);
                double dy = 0.0D;
                double len = Math.sqrt(dx * dx + dz * dz);
                if (len > 0.0D) {
                    dx /= len;
                    dz /= len;
                }

                if (Math.abs(message.forward) >= Math.abs(message.strafe)) {
                    if (message.forward > 0.0F) {
                    } else if (message.forward < 0.0F) {
                    }
                } else {
                    if (message.strafe > 0.0F) {
                    } else if (message.strafe < 0.0F) {
                    }
                }

                // 爆発エフェクト
                Level world = player.m_9236_();
                // The position is read before BakuhaDamaage runs, so every particle uses the
                // position from that moment.
                double spawnX = player.m_20185_();
                double spawnY = player.m_20186_();
                double spawnZ = player.m_20189_();
                Bakuha.BakuhaDamaage(player, 20);
                
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F,
                        player.m_9236_().f_46441_.m_188501_() * 2.0F);

                // Each player in the level receives all three particle types at the same point.
                if (world instanceof ServerLevel serverLevel) {
                    List<ServerPlayer> players = serverLevel.m_6907_();
                    for (ServerPlayer serverPlayer : players) {
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123759_, true, spawnX, spawnY, spawnZ,
                                2, 0D, 0D, 0D, 0.5D);
                        serverLevel.m_8624_(serverPlayer, ModParticles.BOMB.get(), true, spawnX, spawnY, spawnZ, 10,
                                0.3D, 0.3D, 0.3D, 0D);
                        serverLevel.m_8624_(serverPlayer, ParticleTypes.f_123744_, true, spawnX, spawnY, spawnZ, 3, 0.2D,
                                0.2D, 0.2D, 0.5D);
                    }
                }

                // 打ち上げ
                double speed = 1.5D;
                // Only for key "87" does the vertical part come from the y of the m_20154_ vector;
                // for other keys the push stays flat.
                if (key.equals("87")) dy = player.m_20154_().f_82480_;
                
                // A speed of 1.5 scales the normalized direction; for example, pure forward input
                // gives a horizontal push of length 1.5.
                dx *= speed;
                dy *= speed;
                dz *= speed;

                // Key "87" together with m_6144_ replaces the whole push with a straight 0.5
                // upward, discarding the direction computed above.
                if (key.equals("87") && player.m_6144_()) {
                    dx = 0;
                    dy = 0.5D;
                    dz = 0;
                }

                WyNetwork.sendTo(new SPushPacket(player.m_19879_(), dx, dy, dz, ""), player);

                // Clearing Step ends the pair; the next request starts over as a first request.
                player.getPersistentData().m_128347_("Step", 0.0D);
                player.getPersistentData().m_128347_("Direction", 0.0D);
            } else {
                // On a first request Step is set to 10 and the key stored; nothing else happens
                // yet.
                player.getPersistentData().m_128347_("Step", 10.0D);
                player.getPersistentData().m_128359_("Direction", key);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
