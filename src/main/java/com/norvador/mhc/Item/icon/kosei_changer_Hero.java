/*
 * An item that, when m_7203_ runs with f_46443_ false for a ServerPlayer, opens a
 * KoseiChanger_HeroMenu through Forge's NetworkHooks. The menu is tied to a BlockPos built from
 * the player's position. That position reaches the server-side menu in a hand-built buffer and
 * reaches the client through openScreen. The capability sync and the parent's result follow on
 * every call, whether or not a menu opened.
 */
package com.norvador.mhc.Item.icon;

import com.norvador.mhc.gui.KoseiChanger_HeroMenu;
import com.norvador.mhc.variable.CapabilityRegistry;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class kosei_changer_Hero extends Item {
    public kosei_changer_Hero() {
        super(new Properties()
                .m_41487_(64)

        );
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {

        if(!entity.m_9236_().f_46443_){
            if (entity instanceof ServerPlayer serverPlayer) {
                // One position feeds both the server menu's buffer and openScreen, so the server
                // and client copies of the menu see the same BlockPos.
                BlockPos blockPos = BlockPos.m_274446_(entity.m_20182_());

                NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                    @Override
                    public Component m_5446_() {
                        // The screen title is an empty text component.
                        return Component.m_237113_("");
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                        // A fresh buffer is made on each call: blockPos is handed to m_130064_ on
                        // an Unpooled buffer, and the result goes to the menu constructor.
                        return new KoseiChanger_HeroMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(blockPos));
                    }
                }, blockPos);
            }
        }

        // Runs on every call, including when f_46443_ is true or the player is not a ServerPlayer.
        CapabilityRegistry.EventHandler.syncPlayerCap(entity);

        return super.m_7203_(world, entity, hand);

    }

    @Override
    public boolean m_5812_(ItemStack itemstack) {
        return true;

    }
    /**
     * Returns 1 for any stack.
     */
    public int m_8105_(ItemStack stack) {
        return 1;
    }
}
