/*
 * Builds a client-side sprite particle and its factory. The nested provider keeps the SpriteSet
 * passed to provider() and turns each m_6966_ call into a TwiceParticles at the given position and
 * speeds. The constructor keeps that SpriteSet so that m_5989_ can swap frames from it. It also
 * randomizes f_107663_, f_107225_ and a starting value shared by f_107231_ and f_107204_, and sets
 * f_107226_ to a positive 0.5.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class TwiceParticles extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new BigBloodParticleProvider(spriteSet);
    }

    /**
     * Factory whose m_6966_ ignores typeIn and forwards the position, the speeds and its stored
     * SpriteSet to the constructor.
     */
    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {

            return new TwiceParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected TwiceParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        m_108335_(spriteSet);
        this.f_107215_ = vx + (double) (0);
        this.f_107216_ = vy + (double) (0);
        this.f_107217_ = vz + (double) (0);
        m_107250_(1f * 4, 1f * 4);
        // One draw plus 1, so a draw of 0.5 gives 1.5.
        this.f_107663_ = 1.0F * (this.f_107223_.m_188501_() + 1.0F);
        // The ceiling of a value below 10 lies from 0 to 10, so the sum lies from 10 to 20.
        this.f_107225_ = (int) Math.ceil(Math.random() * 10) + 10;
        this.f_107231_ = this.f_107223_.m_188503_(360);
        // Copied after f_107231_ is set, so both fields start with the same random value.
        this.f_107204_ = this.f_107231_;
        this.f_107226_ = 0.5f;
        m_108339_(spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        return 15728880;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        // After the superclass step, the frame follows f_107224_ / (f_107225_ / 9.6). With
        // f_107225_ = 20 the divisor is about 2.083, so f_107224_ = 10 gives 4.8 + 1 = 5.8, which
        // truncates to frame 5.
        super.m_5989_();
        // step through the 10 sprite frames over the particle's lifetime
        m_108337_(this.spriteSet.m_5819_((int) ((((this.f_107224_ / (this.f_107225_ / 9.6)) % 10) + 1)), 10));
    }
}
