/*
 * Defines a textured particle with a randomized size, a lifetime of about 10 to 15 ticks and a
 * sprite frame recomputed from its age on each tick. The static provider method wraps a SpriteSet
 * in the nested provider, whose m_6966_ builds one particle per call and hands each the same
 * SpriteSet, which the particle keeps to pick later frames.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class BigMagmaParticles extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static BigMagmaParticles.BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new BigMagmaParticles.BigBloodParticleProvider(spriteSet);
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        /**
         * Ignores typeIn; the position and velocity arguments go straight into the new particle.
         */
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {

            return new BigMagmaParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected BigMagmaParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
                                SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(this.spriteSet);

        this.f_107215_ = vx + 0;
        this.f_107216_ = vy + 0;
        this.f_107217_ = vz + 0;

        // One random draw feeds both the f_107663_ value and the two m_107250_ arguments, so they
        // stay equal.
        float scale = 1 + this.f_107223_.m_188501_() * 1;
        this.f_107663_ = scale;
        this.m_107250_(scale, scale);
        // Math.random() is in [0, 1), so the ceiling is 1 to 5 (0 only on an exact zero draw),
        // giving a lifetime of 11 to 15 ticks, or 10 at that edge.
        this.f_107225_ = (int) (Math.ceil(Math.random() * 5) + 10);

        this.f_107231_ = this.f_107223_.m_188503_(360);
        this.f_107204_ = f_107231_;

        this.f_107226_ = 1.0F;

        this.m_108339_(this.spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public int m_6355_(float partialTick) {
        return 0xF000F0;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Maps age onto indices 1 to 10 out of 10: with f_107225_ = 12 the divisor is 1.25, so age
        // 6 gives 4.8 + 1, truncated to 5, and age 12 gives 10.6, truncated to 10.
        this.m_108337_(this.spriteSet.m_5819_(
                (int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
    }
}
