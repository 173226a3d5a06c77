/*
 * Client-side textured particle that uses a fixed light value and, on each tick, picks a sprite
 * frame from its age. Its nested BigBloodParticleProvider keeps the sprite set and creates one
 * SmokeParticles per request from the given position and velocity. It is the same as
 * Smoke2Particles apart from a size factor of 6.0F, so it starts three times as large for the same
 * random draws.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class SmokeParticles extends TextureSheetParticle  {
    private final SpriteSet spriteSet;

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
            return new SmokeParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected SmokeParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_108335_(this.spriteSet);
        this.f_107215_ = vx + 0;
        this.f_107216_ = vy + 0;
        this.f_107217_ = vz + 0;
        this.m_107250_(4.00F, 4.00F);
        // Size factor: 6.0F times (two m_188501_() draws multiplied together, doubled, plus 1).
        this.f_107663_ = 6.0F * (this.f_107223_.m_188501_() * this.f_107223_.m_188501_() * 2.0F + 1.0F);
        // Gives a value from 10 to 20; the ceiling of Math.random() * 10 reaches 0 only on an
        // exact zero draw.
        this.f_107225_ =  (int) Math.ceil((Math.random() * 10)) + 10;
        this.f_107231_ = 0.00f;
        this.f_107226_ = -0.01f;
        this.m_108339_(spriteSet);
      }

    @Override
    public int m_6355_(float partialTick) {
        return 15728880; // setLighting
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_; // setTransparency
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Same frame formula as Smoke2Particles. With f_107225_ = 20 the divisor is about 2.08, so
        // age 10 gives (int)4.8 + 1 = frame 5, and ages past 20 wrap back toward frame 1.
        this.m_108337_(this.spriteSet.m_5819_((int)( (this.f_107224_ / (this.f_107225_ / 9.6))% 10) + 1, 10)); // step through the sprite frames by age
    }
}
