/*
 * A flame-style particle with constant light output and a ten-frame sprite cycle tied to its
 * lifetime; the nested provider turns each spawn request into one instance using the stored sprite
 * set.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class PerpleFlameParticles extends TextureSheetParticle {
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
            return new PerpleFlameParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected PerpleFlameParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(spriteSet);
        this.f_107215_ = vx + ((double)(0f));
        this.f_107216_ = vy + ((double)(0f));
        this.f_107217_ = vz + ((double)(0f));
        this.m_107250_(1f, 1f);
        // Squaring the random draw skews sizes toward the low end. For example, r = 0.5 gives 0.4
        // * (0.25 * 2 + 1) = 0.6, r near 1 approaches 1.2, and r = 0 gives 0.4.
        this.f_107663_ = 0.4f * (this.f_107223_.m_188501_() * this.f_107223_.m_188501_() * 2.0F + 1.0F);
        this.f_107225_ = (int) Math.ceil(Math.random() * 10) + 5;
        // f_107231_ starts at 0 and this class never changes it.
        this.f_107231_ = 0;
        this.f_107226_ = -0.01f;
        this.m_108339_(spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        // Returns the same light value on every frame, ignoring partialTick.
        return 0xF000F0;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_() {
        super.m_5989_();
        // Uses the f_107224_ left by super.m_5989_. With f_107225_ = 8 and f_107224_ = 4, the
        // result is 4 / (8 / 9.6) + 1 = 5.8, which is frame 5, halfway through the ten.
        this.m_108337_(spriteSet.m_5819_((int)(this.f_107224_ / ((double)this.f_107225_ / 9.6D) % 10 + 1), 10));
    }
}
