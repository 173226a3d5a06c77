// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil (not the real class).
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static HitResult m_278158_(Entity e, Predicate<Entity> filter) {
        Vec3 m = e.m_20184_();
        Level level = e.m_9236_();
        Vec3 from = e.m_20182_();
        Vec3 to = from.m_82549_(m);
        HitResult hit = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, e));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        HitResult eh = m_37304_(level, e, from, to, e.m_20191_().m_82369_(m).m_82400_(1.0D), filter);
        return eh != null ? eh : hit;
    }
    public static HitResult getHitResultOnMoveVector(Entity e, Predicate<Entity> filter) { return m_278158_(e, filter); }
    public static EntityHitResult m_37304_(Level level, Entity e, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        return m_150175_(level, e, from, to, box, filter, 0.3F);
    }
    public static EntityHitResult getEntityHitResult(Level level, Entity e, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) { return m_37304_(level, e, from, to, box, filter); }
    public static EntityHitResult m_150175_(Level level, Entity e, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, float inflate) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        for (Entity t : level.m_6249_(e, box, filter)) {
            AABB b = t.m_20191_().m_82400_(inflate);
            Optional<Vec3> at = b.m_82371_(from, to);
            if (at.isPresent()) {
                double d = from.m_82557_(at.get());
                if (d < best) { found = t; best = d; }
            }
        }
        return found == null ? null : new EntityHitResult(found);
    }
    /**
     * The rate is ignored here and the rotation snaps to the motion; the game eases from the
     * previous rotation by that rate.
     */
    public static void m_37284_(Entity e, float rate) {
        Vec3 v = e.m_20184_();
        if (v.m_82556_() == 0.0D) return;
        double h = v.m_165924_();
        e.m_146922_((float) (Mth.m_14136_(v.f_82481_, v.f_82479_) * (180F / (float) Math.PI)) + 90.0F);
        e.m_146926_((float) (Mth.m_14136_(h, v.f_82480_) * (180F / (float) Math.PI)) - 90.0F);
    }
}
