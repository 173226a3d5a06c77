// Stand-in for Minecraft's net.minecraft.world.entity.ai.sensing.Sensing (not the real class): no blocks hide entities.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;
    public Sensing(Mob mob) { this.mob = mob; }
    public void m_26789_() {}
    public boolean m_148306_(Entity e) { return mob.m_142582_(e); }
    public boolean hasLineOfSight(Entity e) { return m_148306_(e); }
}
