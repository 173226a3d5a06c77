/*
 * Client particle that keeps the velocity it is spawned with, draws at full brightness and cycles
 * a ten-frame sprite set over f_107225_. Its BigBloodParticleProvider stores the SpriteSet and
 * forwards each spawn request's position and speed to the constructor. The constructor copies the
 * same SpriteSet into a field so m_5989_ can choose the next frame after super.m_5989_ runs.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class JujutsuPowerParticles extends TextureSheetParticle {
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
            return new JujutsuPowerParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected JujutsuPowerParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);

        this.spriteSet = spriteSet;
        m_108335_(spriteSet);

        this.f_107215_ = vx + 0D;
        this.f_107216_ = vy + 0D;
        this.f_107217_ = vz + 0D;
        this.m_107250_(1F, 1F);
        // Scale is one plus twice the product of two m_188501_ draws; draws of 0.5 and 0.5 give 1
        // * (0.5 + 1) = 1.5.
        this.f_107663_ = 1F * (this.f_107223_.m_188501_() * this.f_107223_.m_188501_() * 2F + 1F);
        // Unlike the siblings that use Math.random, this count comes from the particle's own
        // f_107223_ source, offset by 10.
        this.f_107225_ = this.f_107223_.m_188503_(10) + 10;
        this.f_107231_ = 0F;
        this.f_107226_ = -0.01F;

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
        m_108337_(spriteSet.m_5819_((int) (f_107224_ / ((double) f_107225_  / 9.6) % 10 + 1), 10));
    }
}
