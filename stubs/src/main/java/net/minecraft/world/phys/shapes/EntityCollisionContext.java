// Stand-in for Minecraft's net.minecraft.world.phys.shapes.EntityCollisionContext (not the real class).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public class EntityCollisionContext implements CollisionContext {
    protected static final CollisionContext f_82868_ = new EntityCollisionContext(null);
    private final Entity entity;

    public EntityCollisionContext(Entity entity) { this.entity = entity; }
    public Entity m_193113_() { return entity; }
    public Entity getEntity() { return entity; }
    /**
     * The flag is read from the entity on each call here, while Minecraft's context records it
     * once, when the context is built.
     */
    @Override public boolean m_6226_() { return entity != null && entity.m_6144_(); }
}
