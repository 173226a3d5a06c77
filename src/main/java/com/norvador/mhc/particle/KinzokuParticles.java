/*
 * A ten-frame sprite particle with a larger 4-by-4 m_107250_ size and a random f_107231_ that is
 * fixed once chosen. It does not override m_6355_, so it uses the inherited light value instead of
 * the constant the flame particles return. The nested provider creates one particle per spawn from
 * its sprite set.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class KinzokuParticles extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static BigBloodParticleProvider provider(SpriteSet spriteSet)
    {
        return new BigBloodParticleProvider(spriteSet);
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType>
    {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet)
        {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed)
        {
            return new KinzokuParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected KinzokuParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(spriteSet);
        this.f_107215_ = vx + ((double)(0f));
        this.f_107216_ = vy + ((double)(0f));
        this.f_107217_ = vz + ((double)(0f));
        this.m_107250_(4f, 4f);
        // 0.2 plus half of m_188501_(), so a draw of 0.6 gives 0.5.
        this.f_107663_ = 0.2f + this.f_107223_.m_188501_() * 0.5f;
        // Longer-lived than the flames: 10 plus ceil(Math.random() * 10), which is 11 to 20 unless
        // Math.random() returns exactly 0.
        this.f_107225_ = (int) Math.ceil(Math.random() * 10) + 10;
        // Chosen once here; m_5989_ copies it into f_107204_ each tick, so the two always hold the
        // same value.
        this.f_107231_ = this.f_107223_.m_188503_(360);
        // 0f, unlike the -0.01f that the flame particles set.
        this.f_107226_ = 0f;
        this.m_108339_(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_() {
        super.m_5989_();
        this.f_107204_ = this.f_107231_;
        // With f_107225_ = 20, each 20 / 9.6 ≈ 2.08 of f_107224_ advances one frame, so f_107224_
        // = 10 gives 4.8 + 1 = 5.8, which is frame 5.
        this.m_108337_(spriteSet.m_5819_((int)(this.f_107224_ / ((double)this.f_107225_ / 9.6D) % 10 + 1), 10));
    }
}
