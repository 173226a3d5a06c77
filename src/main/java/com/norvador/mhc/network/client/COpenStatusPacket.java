/*
 * A client request with no payload that makes the server open the player status menu for the
 * sender. encode and decode move no data, so an instance carries only its type. handle runs on the
 * server thread and resolves the block position the player stands in. That one position goes with
 * the open-screen call to the client and, written into a new buffer, to the server's
 * PlayerStatusMenu.
 */
package com.norvador.mhc.network.client;

import com.norvador.mhc.gui.PlayerStatusMenu;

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

public class COpenStatusPacket {
   public COpenStatusPacket() {}

   public void encode(FriendlyByteBuf buf) {
   }

   public static COpenStatusPacket decode(FriendlyByteBuf buffer) {
      return new COpenStatusPacket();
   }

   public static boolean handle(COpenStatusPacket message, Supplier<NetworkEvent.Context> supplier) {
      NetworkEvent.Context context = supplier.get();
      context.enqueueWork(() -> {
         ServerPlayer player = context.getSender();
         // Both menus read the same block position, so the client and server copies of the menu
         // agree on where it was opened.
         BlockPos _bpos = BlockPos.m_274446_(player.m_20182_());
         NetworkHooks.openScreen(player, new MenuProvider() {
            @Override
            public Component m_5446_() {
               return Component.m_237113_("");
            }
            
            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
               return new PlayerStatusMenu(id, inventory,
                  new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
            }
         }, _bpos);
      });
      return true;
   }
}
