/*
 * Produces a large textured particle with a random size factor, a lifetime of 15 plus
 * f_107223_.m_188503_(15) ticks and a small negative f_107226_, returning a fixed constant from
 * m_6355_. Its provider shares one SpriteSet across the particles it builds. Each tick only runs
 * the parent update and re-picks the sprite frame from age.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class GasParticles extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static GasParticles.BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new GasParticles.BigBloodParticleProvider(spriteSet);
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {

            return new GasParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected GasParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
                           SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(this.spriteSet);

        this.f_107215_ = vx + 0;
        this.f_107216_ = vy + 0;
        this.f_107217_ = vz + 0;

        this.m_107250_(4, 4);
        // Same draw-plus-one form as in BigMagmaParticles, scaled by three instead of one.
        this.f_107663_ = 3 * (this.f_107223_.m_188501_() + 1);
        this.f_107225_ = this.f_107223_.m_188503_(15) + 15;

        // Both rotation fields start at the same random value, and no code in this class changes
        // f_107231_ afterwards.
        this.f_107231_ = this.f_107223_.m_188503_(360);
        this.f_107204_ = f_107231_;

        this.f_107226_ = -0.01F;
        this.f_107219_ = true;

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
        // Lifetime 20 gives a divisor of about 2.083, so age 10 gives 4.8 + 1, frame 5, and age 20
        // gives 10.6, frame 10.
        this.m_108337_(this.spriteSet.m_5819_(
                (int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
    }
}
