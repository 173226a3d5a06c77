// Stand-in for Minecraft's net.minecraft.world.level.EntityGetter (not the real interface): entity look-ups by box.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);
    <T extends Entity> List<T> m_142425_(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> filter);
    List<? extends Player> m_6907_();

    default List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) { return m_6249_(except, box, filter); }
    default List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, e -> !(e instanceof Player p && p.m_5833_())); }
    default List<Entity> getEntities(Entity except, AABB box) { return m_45933_(except, box); }
    default <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) { return m_142425_(EntityTypeTest.m_156916_(cls), box, filter); }
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter) { return m_6443_(cls, box, filter); }
    default <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) { return m_6443_(cls, box, e -> !(e instanceof Player p && p.m_5833_())); }
    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) { return m_45976_(cls, box); }
    default List<? extends Player> players() { return m_6907_(); }

    default Player m_45924_(double x, double y, double z, double dist, boolean creativeToo) {
        double best = -1.0D;
        Player found = null;
        for (Player p : m_6907_()) {
            // Here false skips creative and spectator players and true skips none; Minecraft skips
            // only spectators for false and both for true.
            if (!creativeToo && (p.m_7500_() || p.m_5833_())) continue;
            double d = p.m_20275_(x, y, z);
            if ((dist < 0.0D || d < dist * dist) && (best == -1.0D || d < best)) { best = d; found = p; }
        }
        return found;
    }
    default Player m_45930_(Entity e, double dist) { return m_45924_(e.m_20185_(), e.m_20186_(), e.m_20189_(), dist, false); }
    default Player getNearestPlayer(Entity e, double dist) { return m_45930_(e, dist); }
    default Player m_46003_(UUID id) {
        for (Player p : m_6907_()) if (id != null && id.equals(p.m_20148_())) return p;
        return null;
    }
    default Player getPlayerByUUID(UUID id) { return m_46003_(id); }
    default boolean m_45914_(double x, double y, double z, double dist) {
        // A negative distance acts as its magnitude here, whereas Minecraft treats it as no limit.
        for (Player p : m_6907_()) if (!p.m_5833_() && p.m_6084_() && p.m_20275_(x, y, z) < dist * dist) return true;
        return false;
    }
}
