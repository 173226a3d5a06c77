/*
 * Client particle with a fixed f_107225_ of 10 and a large fixed scale of 3.4 on a 4 by 4 size,
 * keeping its spawn velocity and drawing at full brightness. BigBloodParticleProvider stores the
 * SpriteSet and creates one TokakuParticles per spawn request. The particle holds the same
 * SpriteSet so m_5989_ can set the frame on each call, after super.m_5989_.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class TokakuParticles extends TextureSheetParticle {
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
            return new TokakuParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected TokakuParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);

        this.spriteSet = spriteSet;
        this.m_108335_(spriteSet);

        // Adding 0 copies each velocity component unchanged.
        this.f_107215_ = vx + 0D;
        this.f_107216_ = vy + 0D;
        this.f_107217_ = vz + 0D;
        this.m_107250_(4F, 4F);
        // No random draw is used here or for f_107225_, so every instance starts identical apart
        // from position and speed.
        this.f_107663_ = 3.4F;
        this.f_107225_ = 10;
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
        // step through the 10 sprite frames over the particle's lifetime
        this.m_108337_(spriteSet.m_5819_((int) (this.f_107224_ / ((double) this.f_107225_  / 9.6) % 10 + 1), 10));
    }
}
