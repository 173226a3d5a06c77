// Stand-in for Forge's NetworkHooks, not the real one. openScreen makes the server menu, writes the
// extra data, and (server and client being one process) makes the client menu from that data and
// opens its screen.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.common.util.FakePlayer;

public class NetworkHooks {
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier) {
        openScreen(player, containerSupplier, buf -> {});
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player instanceof FakePlayer) return;
        // One static counter for all players here; Forge keeps one per player, wrapping the same
        // way.
        containerCounter = containerCounter % 100 + 1;
        int windowId = containerCounter;
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        // Only this field is set; Forge also closes an open menu, initialises this one, sends the
        // open packet and posts a container-open event.
        player.f_36096_ = menu;
        openClientScreen(player, menu.m_6772_(), windowId, containerSupplier.m_5446_(), extraData);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void openClientScreen(ServerPlayer player, MenuType<?> type, int windowId, Component name, FriendlyByteBuf extraData) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(player.m_20148_())) return;
        if (!(type instanceof IForgeMenuType<?> forgeType)) return;
        AbstractContainerMenu clientMenu = (AbstractContainerMenu) forgeType.create(windowId, mc.f_91074_.m_150109_(), extraData);
        MenuScreens.getScreenFactory((MenuType) type, mc, windowId, name).ifPresent(factory -> {
            mc.f_91074_.f_36096_ = clientMenu;
            mc.m_91152_(((MenuScreens.ScreenConstructor) factory).m_96214_(clientMenu, mc.f_91074_.m_150109_(), name));
        });
    }
}
