// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation (not the real class): no path
// finding; it heads straight for the target (an entity or a point) through the mob's move control.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    private Entity targetEntity;
    private double tx, ty, tz;
    private boolean active;
    protected double f_26497_;
    private boolean canFloat;

    public PathNavigation(Mob mob, Level level) { this.f_26494_ = mob; this.f_26495_ = level; }

    /**
     * Always reports success, unlike Minecraft, which returns false when no path to the target is
     * found.
     */
    public boolean m_5624_(Entity e, double speed) {
        this.targetEntity = e; this.f_26497_ = speed; this.active = true;
        return true;
    }
    public boolean moveTo(Entity e, double speed) { return m_5624_(e, speed); }
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null; this.tx = x; this.ty = y; this.tz = z; this.f_26497_ = speed; this.active = true;
        return true;
    }
    public boolean moveTo(double x, double y, double z, double speed) { return m_26519_(x, y, z, speed); }
    public void m_26573_() { this.active = false; this.targetEntity = null; }
    public void stop() { m_26573_(); }
    public boolean m_26571_() { return !active; }
    public boolean isDone() { return m_26571_(); }
    public boolean m_26572_() { return active; }
    public boolean isInProgress() { return m_26572_(); }
    public void m_26517_(double speed) { this.f_26497_ = speed; }
    public void m_7008_(boolean v) { this.canFloat = v; }
    public void setCanFloat(boolean v) { m_7008_(v); }
    public boolean m_26576_() { return canFloat; }
    public BlockPos m_26567_() { return active ? BlockPos.m_274561_(tx, ty, tz) : null; }

    public void m_7638_() {
        if (!active) return;
        if (targetEntity != null) {
            if (targetEntity.m_213877_()) { m_26573_(); return; }
            tx = targetEntity.m_20185_(); ty = targetEntity.m_20186_(); tz = targetEntity.m_20189_();
        }
        double dx = tx - f_26494_.m_20185_(), dy = ty - f_26494_.m_20186_(), dz = tz - f_26494_.m_20189_();
        double reach = Math.max(0.5D, f_26494_.m_20205_());
        // Only a point target ends on arrival; an entity target runs until stopped or that entity
        // is removed.
        if (targetEntity == null && dx * dx + dy * dy + dz * dz < reach * reach) { m_26573_(); return; }
        f_26494_.m_21566_().m_6849_(tx, ty, tz, f_26497_);
    }
    public void tick() { m_7638_(); }
}
