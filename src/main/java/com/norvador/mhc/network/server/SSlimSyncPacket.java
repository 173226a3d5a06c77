/*
 * Reply from a client to a server query about a player's skin model. The server acts only when the
 * reply matches a pending entry in REQUESTS. It then gives the sender a BLOOD_CASE stack tagged
 * with the target player's name, UUID and slim flag, and a "Num" of twice the damage. The order of
 * the three fields is the same in the buffer constructor and in toBytes.
 */
package com.norvador.mhc.network.server;

import com.norvador.mhc.Item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SSlimSyncPacket {
    private final int targetId;
    private final boolean isSlim;
    private final int Damage;
    // サーバーが問い合わせた "問い合わせ先UUID 対象ID ダメージ" (返答ごとに1件消える)
    public static final List<String> REQUESTS = new ArrayList<>();

    public SSlimSyncPacket(int targetId, boolean isSlim, int Damage) {
        this.targetId = targetId;
        this.isSlim = isSlim;
        this.Damage = Damage;
    }

    public SSlimSyncPacket(FriendlyByteBuf buf) {
        this.targetId = buf.readInt();
        this.isSlim = buf.readBoolean();
        this.Damage = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(targetId);
        buf.writeBoolean(isSlim);
        buf.writeInt(Damage);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // The key is the sender's UUID, a space, the target id, a space and the damage, so it
            // must match the format of the stored entry exactly. remove drops only the first
            // matching entry, so two replies need two entries. The entry is used up even when the
            // target turns out not to be a ServerPlayer.
            if (sender != null && REQUESTS.remove(sender.m_20148_() + " " + targetId + " " + Damage)) {
                Entity target = sender.m_9236_().m_6815_(targetId);
                if (target instanceof ServerPlayer player) {
                    ItemStack stack = ModItems.BLOOD_CASE.get().m_7968_();
                    stack.m_41784_().m_128359_("SkinID", player.m_5446_().getString());
                    stack.m_41784_().m_128362_("Skin", player.m_20148_());
                    stack.m_41784_().m_128379_("isSlim", isSlim);
                    // Example: Damage 3 stores Num 6.
                    stack.m_41784_().m_128405_("Num", Damage * 2);
                    sender.m_36356_(stack);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
