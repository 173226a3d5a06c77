// Stand-in for Minecraft's net.minecraft.world.entity.PathfinderMob (not the real class).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }
    /**
     * Fixed 0 here; the game calls m_5610_ instead.
     */
    public float m_21692_(BlockPos pos) { return 0.0F; }
    public float m_5610_(BlockPos pos, LevelReader level) { return 0.0F; }
    public boolean m_21691_() { return !this.m_21573_().m_26571_(); }
}
