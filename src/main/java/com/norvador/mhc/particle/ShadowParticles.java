/*
 * Client particle that keeps its spawn velocity, draws at full brightness and cycles ten sprite
 * frames. It differs from its siblings in three ways: the constructor skips m_108335_ and calls
 * only m_108339_, f_107226_ is a positive 0.5, and f_107219_ is set to true.
 * BigBloodParticleProvider holds the SpriteSet and builds one particle per spawn request, passing
 * everything through.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class ShadowParticles extends TextureSheetParticle {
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
            return new ShadowParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected ShadowParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);

        this.spriteSet = spriteSet;

        // Multiplying by 1 leaves each velocity component as passed.
        this.f_107215_ = vx * 1D;
        this.f_107216_ = vy * 1D;
        this.f_107217_ = vz * 1D;
        this.m_107250_(1F, 1F);
        // Scale is 1 plus a single m_188501_ draw; a draw of 0.25 gives 1.25.
        this.f_107663_ = 1F + this.f_107223_.m_188501_();
        // The ceil of Math.random() * 10 is 0 to 10, so the count is 10 to 20.
        this.f_107225_ = (int) Math.ceil(Math.random() * 10) + 10;
        this.f_107226_ = 0.5F;
        f_107219_ = true;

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
        // step through the 10 sprite frames over the particle's lifetime
        this.m_108337_(spriteSet.m_5819_((int) (this.f_107224_ / ((double) this.f_107225_  / 9.6) % 10 + 1), 10));
    }
}
