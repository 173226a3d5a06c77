// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor (not the real interface).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.border.WorldBorder;

public interface LevelAccessor extends BlockGetter, EntityGetter {
    boolean m_5776_();
    default boolean isClientSide() { return m_5776_(); }
    MinecraftServer m_7654_();
    default MinecraftServer getServer() { return m_7654_(); }
    RandomSource m_213780_();
    default RandomSource getRandom() { return m_213780_(); }
    RegistryAccess m_9598_();
    default RegistryAccess registryAccess() { return m_9598_(); }
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    default boolean setBlock(BlockPos pos, BlockState state, int flags) { return m_7731_(pos, state, flags); }
    boolean m_7471_(BlockPos pos, boolean moving);
    boolean m_7967_(Entity entity);
    boolean m_46961_(BlockPos pos, boolean drop);
    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    default boolean isEmptyBlock(BlockPos pos) { return m_46859_(pos); }
    DifficultyInstance m_6436_(BlockPos pos);
    default DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return m_6436_(pos); }
    Difficulty m_46791_();
    default Difficulty getDifficulty() { return m_46791_(); }
    void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);
    BlockPos m_5452_(Heightmap.Types type, BlockPos pos);
    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) { return m_5452_(type, pos); }
    int m_6924_(Heightmap.Types type, int x, int z);
    WorldBorder m_6857_();
    default WorldBorder getWorldBorder() { return m_6857_(); }
    Holder<Biome> m_204166_(BlockPos pos);
    default Holder<Biome> getBiome(BlockPos pos) { return m_204166_(pos); }
    int m_45517_(net.minecraft.world.level.LightLayer layer, BlockPos pos);
    /**
     * The one-argument form passes 0 darkening here, whereas Minecraft's passes the level's sky
     * darkening.
     */
    default int m_46803_(BlockPos pos) { return m_46849_(pos, 0); }
    default int m_46849_(BlockPos pos, int darkening) { return Math.max(m_45517_(net.minecraft.world.level.LightLayer.SKY, pos) - darkening, m_45517_(net.minecraft.world.level.LightLayer.BLOCK, pos)); }
    /**
     * Always true here, even under blocks, whereas Minecraft needs full sky light at the position.
     */
    default boolean m_45527_(BlockPos pos) { return true; }
    default boolean canSeeSky(BlockPos pos) { return m_45527_(pos); }
    long m_46467_();
    default long getGameTime() { return m_46467_(); }
}
