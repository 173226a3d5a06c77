/*
 * Opens the All For One menu for the sending player on the server. The packet carries no data, so
 * encode writes nothing and decode returns a new empty instance. The handler builds a MenuProvider
 * whose menu is an AllForOne_Menu, given a buffer that holds a block position taken from the
 * player. It passes that same position to NetworkHooks.openScreen.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.gui.AllForOne_Menu;

import io.netty.buffer.Unpooled;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public class COpenAllForOnePacket {

    // コンストラクタ
    public COpenAllForOnePacket() {
    }

    // エンコード
    public void encode(FriendlyByteBuf buf) {
    }

    // デコード
    public static COpenAllForOnePacket decode(FriendlyByteBuf buffer) {
        return new COpenAllForOnePacket();
    }

    public static boolean handle(COpenAllForOnePacket message, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // プレイヤー取得
            ServerPlayer player = context.getSender();

            // _bpos is computed once and shared by the menu buffer and the openScreen call, so
            // both use the same value.
            BlockPos _bpos = BlockPos.m_274446_(player.m_20182_());
            NetworkHooks.openScreen(player, new MenuProvider() {
                @Override
                public Component m_5446_() {
                    // The menu title is built from an empty string.
                    return Component.m_237113_("");
                }

                @Override
                public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                    return new AllForOne_Menu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
                }
            }, _bpos);
        });
        return true;
    }
}
