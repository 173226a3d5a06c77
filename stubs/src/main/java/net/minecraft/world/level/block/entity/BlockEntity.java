// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity (not the real class).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class BlockEntity extends CapabilityProvider<BlockEntity> {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState blockState;
    private CompoundTag persistentData;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(BlockEntity.class);
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
        this.gatherCapabilities();
    }

    public Level m_58904_() { return f_58857_; }
    public Level getLevel() { return m_58904_(); }
    public void m_142339_(Level level) { this.f_58857_ = level; }
    public void setLevel(Level level) { m_142339_(level); }
    public boolean m_58898_() { return f_58857_ != null; }
    public BlockPos m_58899_() { return f_58858_; }
    public BlockPos getBlockPos() { return m_58899_(); }
    public BlockState m_58900_() { return blockState; }
    public BlockState getBlockState() { return m_58900_(); }
    public void m_155250_(BlockState state) { this.blockState = state; }
    public BlockEntityType<?> m_58903_() { return type; }
    public BlockEntityType<?> getType() { return m_58903_(); }
    /**
     * Does nothing here; in Minecraft it marks the block entity's chunk as needing a save when a
     * level is set.
     */
    public void m_6596_() {}
    public void setChanged() { m_6596_(); }
    public boolean m_58901_() { return f_58859_; }
    public void m_7651_() { this.f_58859_ = true; this.invalidateCaps(); }
    public void setRemoved() { m_7651_(); }
    public void m_6339_() { this.f_58859_ = false; }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    public void m_142466_(CompoundTag tag) {
        if (tag.m_128441_("ForgeData")) this.persistentData = tag.m_128469_("ForgeData");
        if (tag.m_128441_("ForgeCaps")) this.deserializeCaps(tag.m_128469_("ForgeCaps"));
    }
    public void load(CompoundTag tag) { m_142466_(tag); }
    protected void m_183515_(CompoundTag tag) {
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        CompoundTag caps = this.serializeCaps();
        if (!caps.m_128456_()) tag.m_128365_("ForgeCaps", caps);
    }
    protected void saveAdditional(CompoundTag tag) { m_183515_(tag); }
    public CompoundTag m_187482_() { CompoundTag t = new CompoundTag(); this.m_183515_(t); return t; }
    public CompoundTag saveWithoutMetadata() { return m_187482_(); }
    public CompoundTag m_5995_() { return new CompoundTag(); }
    public CompoundTag getUpdateTag() { return m_5995_(); }
}
