/*
 * Client particle that keeps its spawn velocity, draws at full brightness at a fixed scale of 1.4,
 * and sets f_107225_ to 1. Its BigBloodParticleProvider builds one particle per spawn request from
 * the stored SpriteSet. Unlike the sibling particle classes, m_5989_ only calls super, so no frame
 * is picked per call and the sprite set in the constructor stays.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class IyakoParticles extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Entry point that wraps the sprite set in a new provider.
     */
    public static BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new BigBloodParticleProvider(spriteSet);
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new IyakoParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected IyakoParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);

        this.spriteSet = spriteSet;
        this.m_108335_(spriteSet);

        // Adding 0.0 leaves each velocity component as passed.
        this.f_107215_ = vx + 0.0D;
        this.f_107216_ = vy + 0.0D;
        this.f_107217_ = vz + 0.0D;
        this.m_107250_(1.4F, 1.4F);
        this.f_107663_ = 1.4F;
        // A fixed 1, where every sibling uses 10 or more.
        this.f_107225_ = 1;
        // Zero here, while HantenParticles and several siblings set -0.01F.
        this.f_107226_ = 0F;

        this.m_108339_(spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        // full brightness
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
    }
}
