// Stand-in for Minecraft's net.minecraft.world.level.ClipContext (not the real class): a ray from one point to another.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from; this.to = to; this.block = block; this.fluid = fluid;
        this.collisionContext = entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
    }

    public Vec3 m_45693_() { return to; }
    public Vec3 getTo() { return m_45693_(); }
    public Vec3 m_45702_() { return from; }
    public Vec3 getFrom() { return m_45702_(); }
    /**
     * Here VISUAL and FALLDAMAGE_RESETTING get the outline shape and COLLIDER skips the collision
     * context, unlike Minecraft.
     */
    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) { return block == Block.COLLIDER ? state.m_60812_(level, pos) : state.m_60808_(level, pos); }
    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) { return m_45694_(state, level, pos); }
    /**
     * SOURCE_ONLY and WATER accept any fluid here, unlike Minecraft.
     */
    public boolean fluidMatters(FluidState f) { return fluid != Fluid.NONE && !f.m_76178_(); }

    public enum Block { COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING }
    public enum Fluid { NONE, SOURCE_ONLY, ANY, WATER }
}
