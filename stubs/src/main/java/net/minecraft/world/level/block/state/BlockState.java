// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (not the real class): one state per block
// (the stand-in has no block state properties).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;

    public BlockState(Block owner) { this.owner = owner; }

    public Block m_60734_() { return owner; }
    public Block getBlock() { return m_60734_(); }
    public boolean m_60713_(Block b) { return owner == b; }
    public boolean is(Block b) { return m_60713_(b); }
    public boolean m_204336_(net.minecraft.tags.TagKey<Block> tag) {
        net.minecraft.resources.ResourceLocation k = net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7981_(owner);
        return k != null && net.minecraft.core.registries.BuiltInRegistries.f_256975_.isInTag(tag, k);
    }
    public boolean m_60795_() { return owner.f_60439_.isAir; }
    public boolean isAir() { return m_60795_(); }
    public boolean m_60815_() { return owner.f_60445_; }
    public boolean canOcclude() { return m_60815_(); }
    public boolean m_280296_() { return !m_60795_() && !owner.f_60439_.liquid && owner.f_60443_; }
    public boolean isSolid() { return m_280296_(); }
    public boolean m_278721_() { return owner.f_60439_.liquid; }
    public boolean liquid() { return m_278721_(); }
    public boolean m_247087_() { return m_60795_() || owner.f_60439_.replaceable; }
    public boolean canBeReplaced() { return m_247087_(); }
    public FluidState m_60819_() {
        if (this == Blocks.f_49990_.m_49966_()) return Fluids.f_76193_.m_76145_();
        if (this == Blocks.f_49991_.m_49966_()) return Fluids.f_76195_.m_76145_();
        return Fluids.f_76191_.m_76145_();
    }
    public FluidState getFluidState() { return m_60819_(); }
    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return owner.m_5940_(this, level, pos, CollisionContext.m_82749_()); }
    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return m_60808_(level, pos); }
    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5940_(this, level, pos, ctx); }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return owner.m_5939_(this, level, pos, CollisionContext.m_82749_()); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return m_60812_(level, pos); }
    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5939_(this, level, pos, ctx); }
    public float m_60800_(BlockGetter level, BlockPos pos) { return owner.f_60439_.destroyTime; }
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return m_60800_(level, pos); }
    /**
     * The side is ignored and occlusion is required here, so glass is never sturdy; Minecraft
     * tests the block's shape on that face, under which glass is sturdy.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction dir) { return !m_60795_() && owner.f_60443_ && owner.f_60445_; }
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction dir) { return m_60783_(level, pos, dir); }
    public boolean m_60804_(BlockGetter level, BlockPos pos) { return m_60815_(); }
    public boolean m_60838_(BlockGetter level, BlockPos pos) { return m_60815_(); }
    public net.minecraft.world.InteractionResult m_60664_(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }
    public SoundType m_60827_() { return owner.m_49962_(this); }
    public SoundType getSoundType() { return m_60827_(); }
    public int m_60791_() { return owner.f_60439_.lightEmission.applyAsInt(this); }
    public int getLightEmission() { return m_60791_(); }
    public MapColor m_284242_(BlockGetter level, BlockPos pos) { return owner.f_60439_.mapColor; }
    public boolean m_155947_() { return owner instanceof net.minecraft.world.level.block.EntityBlock; }
    public boolean hasBlockEntity() { return m_155947_(); }
    public boolean m_60799_() { return false; }
    @Override public String toString() { return "Block{" + owner + "}"; }
}
