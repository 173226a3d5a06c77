/*
 * Spawns a large textured particle. The nested provider creates one per spawn with the caller's
 * speeds, the constructor draws its size and lifespan, and each m_5989_ tick steps through the
 * stored spriteSet's frames in line with f_107224_ over f_107225_.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class BigFlameParticles extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new BigBloodParticleProvider(spriteSet);
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn,
                                      double x, double y, double z,
                                      double xSpeed, double ySpeed, double zSpeed) {
            return new BigFlameParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected BigFlameParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        m_108335_(spriteSet);
        this.f_107215_ = vx + 0.0D;
        this.f_107216_ = vy + 0.0D;
        this.f_107217_ = vz + 0.0D;
        this.m_107250_(1.0F, 1.0F);
        // Multiplies two draws from f_107223_.m_188501_(), doubles the product, adds 1 and scales
        // by 10. With both draws at 0.5 the size is 10 * (0.25 * 2 + 1) = 15.
        this.f_107663_ = 10.0F * (f_107223_.m_188501_() * f_107223_.m_188501_() * 2.0F + 1.0F); // Size
        // The ceiling of Math.random()*10 is 1 to 10, so the lifespan is 6 to 15, or 5 if
        // Math.random() returns exactly 0.
        this.f_107225_ = (int) Math.ceil(Math.random() * 10) + 5; // Lifespan
        this.f_107231_ = 0.0F; // Roll
        this.f_107226_ = -0.01F; // Gravity
        this.m_108339_(spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        // The same packed value, 240 in each 16-bit half, is returned on every call regardless of
        // partialTick.
        return 240 | 240 << 16;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Example: with f_107225_ 15 and f_107224_ 12, 15/9.6 = 1.5625 and 12/1.5625 = 7.68, plus
        // 1 = 8.68, giving frame 8 of 10.
        m_108337_(spriteSet.m_5819_((int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
    }
}
