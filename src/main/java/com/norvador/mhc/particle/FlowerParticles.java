/*
 * Makes a small textured particle lasting 40 to 59 ticks with random starting f_107204_ and
 * f_107231_ values; its provider shares one SpriteSet across the particles it builds. While
 * f_107218_ is false, each tick advances f_107231_ by 0.1 after copying it into f_107204_ and
 * damps f_107215_ to f_107217_. The sprite frame follows age on every tick regardless.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class FlowerParticles extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static FlowerParticles.BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new FlowerParticles.BigBloodParticleProvider(spriteSet);
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {

            return new FlowerParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected FlowerParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
                              SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(this.spriteSet);

        this.f_107215_ = vx + 0;
        this.f_107216_ = vy + 0;
        this.f_107217_ = vz + 0;

        this.m_107250_(0.2F, 0.2F);
        // Ranges from 0.1 up to just under 0.4.
        this.f_107663_ = 0.1F + ((float) Math.random() * 0.3F);
        // Truncation gives 40 to 59 ticks.
        this.f_107225_ = (int) (40 + Math.random() * 20);

        this.f_107226_ = 0.3F;
        // Two separate draws, so f_107204_ and f_107231_ start unequal until the first tick with
        // f_107218_ false overwrites f_107204_.
        this.f_107204_ = this.f_107223_.m_188503_(360);
        this.f_107231_ = this.f_107223_.m_188503_(360);
        this.f_107219_ = true;

        this.m_108339_(this.spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107218_) {
            // f_107204_ keeps this tick's starting value, so after the step the two fields differ
            // by 0.1.
            this.f_107204_ = this.f_107231_;
            this.f_107231_ += 0.1;

            this.f_107215_ *= 0.95F;
            this.f_107216_ *= 0.9F;
            this.f_107217_ *= 0.95F;
        }

        // Lifetime 48 gives a divisor of 5, so age 24 gives 4.8 + 1, truncated to frame 5.
        this.m_108337_(this.spriteSet.m_5819_(
                (int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
    }
}
