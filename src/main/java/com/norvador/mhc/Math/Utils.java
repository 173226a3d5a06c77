package com.norvador.mhc.Math;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Rays along an entity's look: what a laser or a thrust meets first, or everything it passes.
 */
public class Utils {

    public static HitResult raycastForEntity(Level world, Entity entity, double range, boolean blocks) {
        return raycastForEntity(world, entity, range, blocks, 0.0F);
    }

    /**
     * From the eyes along the look, at most range far. With blocks the ray ends at the first
     * block; an entity whose box (grown by inflate) the ray crosses earlier is hit instead.
     */
    public static HitResult raycastForEntity(Level world, Entity entity, double range, boolean blocks, float inflate) {
        Vec3 start = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        return cast(world, entity, start, range, blocks, inflate);
    }

    /**
     * The same ray, but leaving from the navel (60% of the height) instead of the eyes.
     */
    public static HitResult NavelCastForEntity(Level world, Entity entity, double range, boolean blocks, float inflate) {
        Vec3 start = new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.6, entity.m_20189_());
        return cast(world, entity, start, range, blocks, inflate);
    }

    /**
     * Every entity the ray crosses before the first block, nearest first.
     */
    public static List<EntityHitResult> raycastForEntities(Level world, Entity entity, double range, float inflate) {
        Vec3 start = new Vec3(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
        Vec3 end = blockEnd(world, entity, start, range);
        List<EntityHitResult> hits = new ArrayList<>();
        for (Entity target : candidates(world, entity, start, end, inflate)) {
            Optional<Vec3> at = clip(target.m_20191_().m_82400_(inflate), start, end);
            at.ifPresent(vec -> hits.add(new EntityHitResult(target, vec)));
        }
        hits.sort(Comparator.comparingDouble(h -> h.m_82450_().m_82557_(start)));
        return hits;
    }

    private static Vec3 blockEnd(Level world, Entity entity, Vec3 start, double range) {
        Vec3 end = start.m_82549_(entity.m_20154_().m_82490_(range));
        BlockHitResult block = world.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        return block.m_6662_() == HitResult.Type.MISS ? end : block.m_82450_();
    }

    private static List<Entity> candidates(Level world, Entity entity, Vec3 start, Vec3 end, float inflate) {
        AABB box = new AABB(start, end).m_82400_(1.0 + inflate);
        List<Entity> list = new ArrayList<>(world.m_45933_(entity, box));
        list.removeIf(e -> e == entity || !e.m_6084_());
        return list;
    }

    private static HitResult cast(Level world, Entity entity, Vec3 start, double range, boolean blocks, float inflate) {
        Vec3 end = start.m_82549_(entity.m_20154_().m_82490_(range));
        // A clip that meets no block is a miss located at the end of the ray.
        BlockHitResult block = world.m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        HitResult result = block;
        if (blocks && block.m_6662_() != HitResult.Type.MISS) {
            end = block.m_82450_();
        }
        double best = start.m_82557_(end);
        for (Entity target : candidates(world, entity, start, end, inflate)) {
            Optional<Vec3> at = clip(target.m_20191_().m_82400_(inflate), start, end);
            if (at.isPresent() && start.m_82557_(at.get()) < best) {
                best = start.m_82557_(at.get());
                result = new EntityHitResult(target, at.get());
            }
        }
        return result;
    }

    /**
     * Where the segment from start to end first enters the box, if it does (slab test).
     */
    public static Optional<Vec3> clip(AABB box, Vec3 start, Vec3 end) {
        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
        double[] s = {start.f_82479_, start.f_82480_, start.f_82481_};
        double[] d = {end.f_82479_ - start.f_82479_, end.f_82480_ - start.f_82480_, end.f_82481_ - start.f_82481_};
        double tMin = 0.0;
        double tMax = 1.0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9) {
                if (s[i] < min[i] || s[i] > max[i]) {
                    return Optional.empty();
                }
            } else {
                double t1 = (min[i] - s[i]) / d[i];
                double t2 = (max[i] - s[i]) / d[i];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) {
                    return Optional.empty();
                }
            }
        }
        return Optional.of(new Vec3(s[0] + d[0] * tMin, s[1] + d[1] * tMin, s[2] + d[2] * tMin));
    }
}
