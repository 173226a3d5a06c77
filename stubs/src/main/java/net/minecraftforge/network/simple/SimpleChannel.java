// Stand-in for Forge's SimpleChannel, not the real one. Server and client live in one process: a send
// encodes the message into a FriendlyByteBuf (discriminator byte first), decodes it again and hands it
// to the registered handler with a NetworkEvent.Context; client-to-server messages carry the server
// player twin of the client's player as sender, server-to-client messages reach the client when the
// target includes that player.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Codec<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer,
            Optional<NetworkDirection> networkDirection) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Discriminator out of range: " + index);
        Codec<MSG> codec = new Codec<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        byType.put(messageType, codec);
        byIndex.put(index, codec);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(this, type, id, Optional.empty());
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, Optional.of(direction));
    }

    public <MSG> void sendToServer(MSG message) {
        // Forge sends over the client's connection; here no packet leaves the process and the
        // server twin is handed to the handler as sender.
        deliver(message, NetworkDirection.PLAY_TO_SERVER, serverTwin());
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        UUID client = clientPlayerId();
        List<ServerPlayer> players = target.getPlayers();
        // The message is handled once, and only when the targets include this process's client
        // player; Forge sends a copy to every target player.
        if (client != null && players.stream().anyMatch(p -> !(p instanceof FakePlayer) && client.equals(p.m_20148_())))
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    public <MSG> void sendTo(MSG message, Connection manager, NetworkDirection direction) {
        // The connection argument is ignored, and the message goes to this process's handler;
        // Forge sends it over that connection.
        deliver(message, direction, direction == NetworkDirection.PLAY_TO_SERVER ? serverTwin() : null);
    }

    public <MSG> void reply(MSG msgToReply, NetworkEvent.Context context) {
        if (context.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            // A reply to a client's message reaches this process's client only when the sender is
            // its player's twin; Forge replies over the sender's own connection.
            if (context.getSender() != null && context.getSender().m_20148_().equals(clientPlayerId()))
                deliver(msgToReply, NetworkDirection.PLAY_TO_CLIENT, null);
        } else {
            sendToServer(msgToReply);
        }
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkDirection direction, ServerPlayer sender) {
        Codec<MSG> codec = (Codec<MSG>) byType.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(codec.index());
        codec.encoder().accept(message, buf);

        Codec<Object> received = (Codec<Object>) byIndex.get((int) buf.readUnsignedByte());
        if (received.direction().isPresent() && received.direction().get() != direction) {
            System.err.println("Received " + received.type().getSimpleName() + " in the wrong direction " + direction + " on " + name + "; dropped");
            return;
        }
        Object decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        received.handler().accept(decoded, () -> context);
    }

    private static UUID clientPlayerId() {
        Minecraft mc = Minecraft.m_91087_();
        return mc == null || mc.f_91074_ == null ? null : mc.f_91074_.m_20148_();
    }

    /** The server player that the client's player stands for (the first real player when there is no client). */
    private static ServerPlayer serverTwin() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return null;
        UUID client = clientPlayerId();
        ServerPlayer first = null;
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            if (p instanceof FakePlayer) continue;
            if (client != null && client.equals(p.m_20148_())) return p;
            if (first == null) first = p;
        }
        return first;
    }

    public static class MessageBuilder<MSG> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private final int id;
        private final Optional<NetworkDirection> direction;
        private BiConsumer<MSG, FriendlyByteBuf> encoder = (m, b) -> {};
        private Function<FriendlyByteBuf, MSG> decoder;
        private BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<MSG> type, int id, Optional<NetworkDirection> direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }

        public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) { this.decoder = decoder; return this; }

        public MessageBuilder<MSG> consumerNetworkThread(BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        /** Runs the handler as enqueued work and marks the packet handled. */
        public MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
            this.consumer = (msg, ctx) -> {
                ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
                ctx.get().setPacketHandled(true);
            };
            return this;
        }

        public void add() {
            if (decoder == null || consumer == null) throw new IllegalStateException("Message " + type.getName() + " needs a decoder and a consumer");
            channel.registerMessage(id, type, encoder, decoder, consumer, direction);
        }
    }
}
