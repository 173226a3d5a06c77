// Stand-in for Forge's PacketDistributor, not the real one: a target is the list of server players
// a message goes to.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((d, p) -> List.of(p.get()), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>((d, v) -> allPlayers(), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>((d, v) -> List.of(), NetworkDirection.PLAY_TO_SERVER);
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>((d, e) -> tracking(e.get(), false), NetworkDirection.PLAY_TO_CLIENT);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((d, e) -> tracking(e.get(), true), NetworkDirection.PLAY_TO_CLIENT);

    private final BiFunction<PacketDistributor<T>, Supplier<T>, List<ServerPlayer>> players;
    private final NetworkDirection direction;

    public PacketDistributor(BiFunction<PacketDistributor<T>, Supplier<T>, List<ServerPlayer>> players, NetworkDirection direction) {
        this.players = players;
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> players.apply(this, input), direction);
    }

    public PacketTarget noArg() {
        return new PacketTarget(() -> players.apply(this, () -> null), direction);
    }

    private static List<ServerPlayer> allPlayers() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? List.of() : new ArrayList<>(server.m_6846_().m_11314_());
    }

    /** Every player in the entity's level sees it; the entity itself only with andSelf. */
    private static List<ServerPlayer> tracking(Entity entity, boolean andSelf) {
        List<ServerPlayer> out = new ArrayList<>();
        // Every player in the same level is included, however far away; Forge uses the players the
        // server's entity tracker lists.
        for (Player p : entity.m_9236_().m_6907_())
            if (p instanceof ServerPlayer sp && (andSelf || sp != entity)) out.add(sp);
        if (andSelf && entity instanceof ServerPlayer sp && !out.contains(sp)) out.add(sp);
        return out;
    }

    /**
     * A target here only lists players and a direction; Forge's PacketTarget also sends the packet
     * itself.
     */
    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;
        private final NetworkDirection direction;

        public PacketTarget(Supplier<List<ServerPlayer>> players, NetworkDirection direction) {
            this.players = players;
            this.direction = direction;
        }

        public List<ServerPlayer> getPlayers() { return players.get(); }

        public NetworkDirection getDirection() { return direction; }
    }
}
