// Stand-in for Minecraft's net.minecraft.world.level.ServerLevelAccessor (not the real interface).
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();
    default ServerLevel getLevel() { return m_6018_(); }
}
