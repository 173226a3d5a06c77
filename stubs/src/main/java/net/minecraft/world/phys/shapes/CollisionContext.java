// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext (not the real interface).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    static CollisionContext m_82749_() { return EntityCollisionContext.f_82868_; }
    static CollisionContext empty() { return m_82749_(); }
    static CollisionContext m_82750_(Entity entity) { return new EntityCollisionContext(entity); }
    static CollisionContext of(Entity entity) { return m_82750_(entity); }
    boolean m_6226_();
}
