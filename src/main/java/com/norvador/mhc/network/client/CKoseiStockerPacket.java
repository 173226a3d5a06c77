/*
 * Adds one stock of a chosen quirk for the sender when a kosei stocker item is in the main or off
 * hand. The server checks the direction, the held item and that the name sits past index 0 of
 * SkillMath.KoseiList. It then raises the All For One count by one, syncs the capability and uses
 * one stocker unless m_7500_ is true. The name travels as one string through encode and decode.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.Ability.Kosei.AllForOne;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.variable.CapabilityRegistry;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class CKoseiStockerPacket {
    private String status;

    public CKoseiStockerPacket() {
    }

    public CKoseiStockerPacket(String status) {
        this.status = status;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(status);
    }

    public static CKoseiStockerPacket decode(FriendlyByteBuf buffer) {
        CKoseiStockerPacket msg = new CKoseiStockerPacket();
        msg.status = buffer.m_130277_();
        return msg;
    }

    public static void handle(CKoseiStockerPacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Only server-bound packets are processed; others are marked handled and ignored.
        if (context.getDirection() != NetworkDirection.PLAY_TO_SERVER) {
            context.setPacketHandled(true);
            return;
        }
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null)
                return;

            CapabilityRegistry.get(player);

            String skill = message.status;
            // 個性ストッカーを手 (メイン、なければオフハンド) に持ち、一覧の個性 (0番の"random"を除く) を選んだときだけ
            ItemStack held = player.m_21205_().m_150930_(ModItems.KOSEI_STOCKER.get()) ? player.m_21205_() : player.m_21206_();
            if (!held.m_150930_(ModItems.KOSEI_STOCKER.get()) || SkillMath.KoseiList().indexOf(skill) < 1)
                return;

            // A quirk with count 0 becomes 1 and a count of 3 becomes 4; each accepted packet adds
            // exactly one.
            AllForOne.setAllForOne(player, skill, AllForOne.getAllForOne(player, skill) + 1);

            player.m_6915_();

            CapabilityRegistry.EventHandler.syncPlayerCap(player);
            // アイテムの消費
            if (!player.m_7500_()) {
                held.m_41774_(1);
            }
        });
        context.setPacketHandled(true);
    }
}
