/*
 * Builds a textured particle with a fixed m_107250_ size of 2, a random f_107663_ value, a
 * lifetime of about 9 to 16 ticks and a small negative f_107226_. The nested provider, made by the
 * static provider method, builds one particle per m_6966_ call and shares its SpriteSet with each.
 * Every tick the sprite frame is re-derived from the particle's age.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class BigThunderParticles extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static BigThunderParticles.BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new BigThunderParticles.BigBloodParticleProvider(spriteSet);
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {

            return new BigThunderParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected BigThunderParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
                                  SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(this.spriteSet);

        // scale feeds only m_107250_; f_107663_ takes a separate random value below, so the two
        // are not linked as they are in BigMagmaParticles.
        float scale = 2;
        this.f_107215_ = vx + 0;
        this.f_107216_ = vy + 0;
        this.f_107217_ = vz + 0;

        this.m_107250_(scale, scale);
        this.f_107663_ = 1 + this.f_107223_.m_188501_() * 4;
        // The ceiling of Math.random() * 8 is 1 to 8 apart from an exact zero draw, so the
        // lifetime is 9 to 16 ticks.
        this.f_107225_ = (int) (Math.ceil(Math.random() * 8) + 8);

        this.f_107231_ = this.f_107223_.m_188503_(360);

        this.f_107226_ = -0.01F;

        this.m_108339_(this.spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // f_107231_ is set once in the constructor and not changed afterwards, so this keeps
        // f_107204_ equal to it from the first tick on.
        this.f_107204_ = this.f_107231_;
        // Lifetime 16 gives a divisor of about 1.667, so age 8 gives 4.8 + 1, truncated to frame 5
        // of 10.
        this.m_108337_(this.spriteSet.m_5819_(
                (int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
    }
}
