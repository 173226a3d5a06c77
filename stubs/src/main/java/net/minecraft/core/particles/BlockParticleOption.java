// Stand-in for Minecraft's net.minecraft.core.particles.BlockParticleOption (not the real class).
package net.minecraft.core.particles;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) { this.type = type; this.state = state; }
    public BlockState m_123803_() { return state; }
    @Override public ParticleType<BlockParticleOption> m_6012_() { return type; }
    @Override public void m_7711_(FriendlyByteBuf buf) { buf.m_130130_(Block.m_49956_(state)); }
    /**
     * Joins both toString values, unlike Minecraft's registry id and block state syntax.
     */
    @Override public String m_5942_() { return type + " " + state; }
}
