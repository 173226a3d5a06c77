// Stand-in for the host class net.minecraft.client.multiplayer.ClientLevel, not the real one: the client's view of a
// server level. Blocks, block entities, time and entities are read from the server twin (what the game's sync packets
// carry); the local player stands in for its server twin in entity look-ups. Particles added to it go to the client's
// particle engine.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ClientLevel extends Level {
    private final Level serverTwin;

    /** A client level mirroring the given server level (null: an empty level of its own). */
    public ClientLevel(Level serverTwin) {
        super(serverTwin == null ? Level.f_46428_ : serverTwin.m_46472_(), true);
        this.serverTwin = serverTwin;
    }

    /** The server level this client level mirrors. */
    public Level getServerTwin() {
        return serverTwin;
    }

    private static LocalPlayer localPlayer() {
        return Minecraft.m_91087_().f_91074_;
    }

    /** The client-side object for a server entity: the local player for its twin, else the entity itself. */
    private static Entity toClient(Entity entity) {
        LocalPlayer player = localPlayer();
        return player != null && entity != null && entity == player.getServerTwin() ? player : entity;
    }

    /** getEntity(id) */
    @Override
    public Entity m_6815_(int id) {
        LocalPlayer player = localPlayer();
        if (player != null && player.m_19879_() == id) {
            return player;
        }
        return serverTwin != null ? toClient(serverTwin.m_6815_(id)) : super.m_6815_(id);
    }

    /** getEntities(except, box, filter) */
    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        if (serverTwin == null) {
            return super.m_6249_(except, box, filter);
        }
        LocalPlayer player = localPlayer();
        Entity serverExcept = player != null && except == player ? player.getServerTwin() : except;
        List<Entity> list = new ArrayList<>();
        for (Entity entity : serverTwin.m_6249_(serverExcept, box, e -> filter.test(toClient(e)))) {
            list.add(toClient(entity));
        }
        return list;
    }

    /** getEntities(typeTest, box, filter) */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> filter) {
        if (serverTwin == null) {
            return super.m_142425_(test, box, filter);
        }
        List<T> list = new ArrayList<>();
        for (Entity entity : serverTwin.m_6249_(null, box, e -> true)) {
            T cast = test.m_141992_(toClient(entity));
            if (cast != null && filter.test(cast)) {
                list.add(cast);
            }
        }
        return list;
    }

    /** players() */
    @Override
    public List<? extends Player> m_6907_() {
        if (serverTwin == null) {
            return super.m_6907_();
        }
        List<Player> list = new ArrayList<>();
        for (Player player : serverTwin.m_6907_()) {
            list.add((Player) toClient(player));
        }
        return list;
    }

    /** getBlockState(pos) */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        return serverTwin != null ? serverTwin.m_8055_(pos) : super.m_8055_(pos);
    }

    /** getBlockEntity(pos) */
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return serverTwin != null ? serverTwin.m_7702_(pos) : super.m_7702_(pos);
    }

    /** getGameTime() */
    @Override
    public long m_46467_() {
        return serverTwin != null ? serverTwin.m_46467_() : super.m_46467_();
    }

    /** addParticle(options, x, y, z, dx, dy, dz): made by the client's particle engine. */
    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft.m_91087_().f_91061_.m_107370_(options, x, y, z, dx, dy, dz);
    }
}
