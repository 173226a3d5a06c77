/*
 * Creates a small, long-lived textured particle lasting 100 to 139 ticks, whose provider shares
 * one SpriteSet across all particles it builds. Each tick, while f_107218_ is false, it advances
 * f_107231_ (saving the old value in f_107204_), damps f_107215_ to f_107217_ and holds the sprite
 * frame at the value for age 60. Once f_107218_ is true those steps stop and the frame follows the
 * real age.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class FeatherParticles extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static FeatherParticles.BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new FeatherParticles.BigBloodParticleProvider(spriteSet);
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {

            return new FeatherParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected FeatherParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
                               SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(this.spriteSet);

        this.f_107215_ = vx + 0;
        this.f_107216_ = vy + 0;
        this.f_107217_ = vz + 0;

        this.m_107250_(0.2F, 0.2F);
        // Ranges from 0.3 up to just under 0.6.
        this.f_107663_ = 0.3F + ((float) Math.random() * 0.3F);
        // Truncation gives 100 to 139, so the frame divisor runs from about 10.4 to 14.5.
        this.f_107225_ = (int) (100 + Math.random() * 40);

        this.f_107226_ = 0.3F;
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
        int frameAge = this.f_107224_;
        if (!this.f_107218_) {
            this.f_107204_ = this.f_107231_;
            this.f_107231_ += 0.1;

            // f_107215_ and f_107217_ keep 95% per tick and f_107216_ keeps 90%, so after 10 ticks
            // they are at about 60% and 35% of their starting values.
            this.f_107215_ *= 0.95F;
            this.f_107216_ *= 0.9F;
            this.f_107217_ *= 0.95F;

            // Capping the frame age at 60 freezes the frame. With f_107225_ = 120 the divisor is 12.5,
            // and 60 / 12.5 + 1 = 5.8, truncated to 5.
            frameAge = Math.min(frameAge, 60);
        }

        // With f_107225_ = 100 a held age of 60 gives 60 / 10.42 + 1 = 6.76, frame 6; with 139 it
        // gives about 5.14, frame 5; the uncapped age is used once f_107218_ is true.
        this.m_108337_(this.spriteSet.m_5819_(
                (int) (frameAge / (this.f_107225_ / 9.6) % 10 + 1), 10));
    }
}
