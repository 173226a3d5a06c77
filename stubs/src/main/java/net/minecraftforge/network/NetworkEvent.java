// Stand-in for Forge's NetworkEvent, not the real one: only the Context handlers get.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() { return direction; }

        /** The player that sent a client-to-server message; null on the client. */
        public ServerPlayer getSender() { return sender; }

        /** Both sides run in this one thread, so the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }

        public boolean getPacketHandled() { return packetHandled; }
    }
}
