/*
 * Carries a mouse-scroll amount from client to server and, on the server, moves the sender's
 * percent value one step up or down within 0 to 100, then syncs the player capability back. The
 * scroll travels as a single double: encode writes it and decode reads it into a fresh instance,
 * so both sides must keep that one-field layout.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class CChangePercentPacket {
    // 変数
    private double scroll;

    // コンストラクタ
    public CChangePercentPacket() {
    }

    // スクロール情報
    public CChangePercentPacket(double scroll) {
        this.scroll = scroll;
    }

    // エンコード
    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(scroll);
    }

    // デコード
    public static CChangePercentPacket decode(FriendlyByteBuf buffer) {
        CChangePercentPacket msg = new CChangePercentPacket();
        msg.scroll = buffer.readDouble();
        return msg;
    }

    // ハンドル
    public static boolean handle(CChangePercentPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The change is queued with enqueueWork so the capability is edited on the server's main
        // thread rather than the network thread.
        context.enqueueWork(() -> {
            // プレイヤー取得
            ServerPlayer player = context.getSender();
            final IEntityData props = CapabilityRegistry.get(player);

            // スクロール処理
            int direction = (int) Math.signum(message.scroll);
            if (direction > 0) {
                // パーセント上昇
                if (props.getPercent() < 100) {
                    props.setPercent(props.getPercent() + 1);
                }
            } else {
                // パーセント下降
                if (props.getPercent() > 0) {
                    props.setPercent(props.getPercent() - 1);
                }
            }
            CapabilityRegistry.EventHandler.syncPlayerCap(player);
        });
        return true;
    }
}
