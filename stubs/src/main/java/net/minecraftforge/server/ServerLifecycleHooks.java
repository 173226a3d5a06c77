// Stand-in for Forge's ServerLifecycleHooks, not the real one: the host sets the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppingEvent;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /**
     * This stub only stores the server, unlike Forge, which also posts ServerAboutToStartEvent
     * here.
     */
    public static boolean handleServerAboutToStart(MinecraftServer server) {
        currentServer = server;
        return true;
    }

    public static void handleServerStopping(MinecraftServer server) {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
    }

    public static void handleServerStopped(MinecraftServer server) {
        currentServer = null;
    }
}
