// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData (not the real class): an entity's
// data values by accessor id; a set calls the entity's onSyncedDataUpdated.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> items = new HashMap<>();
    private final Map<Integer, EntityDataAccessor<?>> accessors = new HashMap<>();
    private boolean isDirty;

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /** Ids are numbered per class, after those of its superclasses, as the real game does. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ENTITY_ID_POOL.containsKey(clazz)) {
            id = ENTITY_ID_POOL.get(clazz) + 1;
        } else {
            int j = 0;
            Class<?> c = clazz;
            while (c != Entity.class && c != null) {
                c = c.getSuperclass();
                if (ENTITY_ID_POOL.containsKey(c)) { j = ENTITY_ID_POOL.get(c) + 1; break; }
            }
            id = j;
        }
        // Ids are not capped here; Minecraft throws once an id would pass 254.
        ENTITY_ID_POOL.put(clazz, id);
        return serializer.m_135021_(id);
    }
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) { return m_135353_(clazz, serializer); }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.m_135015_())) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
        items.put(key.m_135015_(), value);
        accessors.put(key.m_135015_(), key);
    }
    public <T> void define(EntityDataAccessor<T> key, T value) { m_135372_(key, value); }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!items.containsKey(key.m_135015_())) throw new IllegalArgumentException("Could not find key " + key + " for " + entity.getClass());
        return (T) items.get(key.m_135015_());
    }
    public <T> T get(EntityDataAccessor<T> key) { return m_135370_(key); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { m_276349_(key, value, false); }
    public <T> void set(EntityDataAccessor<T> key, T value) { m_135381_(key, value); }
    public <T> void m_276349_(EntityDataAccessor<T> key, T value, boolean force) {
        Object old = m_135370_(key);
        if (force || !java.util.Objects.equals(old, value)) {
            items.put(key.m_135015_(), value);
            isDirty = true;
            entity.m_7350_(key);
        }
    }
    public boolean m_135352_() { return isDirty; }
    public boolean m_135388_() { return items.isEmpty(); }
    public boolean hasItem(EntityDataAccessor<?> key) { return items.containsKey(key.m_135015_()); }
}
