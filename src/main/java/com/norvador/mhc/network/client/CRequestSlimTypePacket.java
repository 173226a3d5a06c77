/*
 * Carries a target entity id and an int named Damage to the client, which answers by reporting its
 * own skin model. The buffer constructor reads the two ints in the order toBytes writes them.
 * handle runs on the client's main thread and sends both values back unchanged, with the slim
 * flag, in an SSlimSyncPacket.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.network.WyNetwork;
import com.norvador.mhc.network.server.SSlimSyncPacket;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * プレイヤースキンがSlimか判定しサーバー側へ送信する為のパケット
 */
public class CRequestSlimTypePacket {
	private final int targetId;
	private final int Damage;
	
	public CRequestSlimTypePacket(int targetId,int Damage) {
		this.targetId = targetId;
		this.Damage = Damage;
	}

	public CRequestSlimTypePacket(FriendlyByteBuf buf) {
		this.targetId = buf.readInt();
        this.Damage = buf.readInt();
	}
	
	public void toBytes(FriendlyByteBuf buf) {
		buf.writeInt(targetId);
		buf.writeInt(Damage);
	}
	
	public void handle(Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			Minecraft mc = Minecraft.m_91087_();
			// プレイヤーのスキンモデルタイプを直接取得（"slim"または"default"）
			String modelName = mc.f_91074_.m_108564_();
			// Any model name other than "slim", null included, counts as not slim.
			boolean isSlim = "slim".equals(modelName);
			
			// サーバーに結果を送信
			WyNetwork.sendToServer(new SSlimSyncPacket(targetId, isSlim, Damage));
		});
		ctx.get().setPacketHandled(true);
	}
}
