/*
 * Spawns a textured particle with m_107250_(4, 4), an f_107663_ of 0.4 times a random draw, a
 * lifetime of about 11 to 40 ticks and f_107226_ of 0.5. Its provider shares one SpriteSet across
 * the particles it builds. Each tick copies f_107231_, which is never changed after construction,
 * into f_107204_ and re-picks the sprite frame from age.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class HokaiParticles extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static HokaiParticles.BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new HokaiParticles.BigBloodParticleProvider(spriteSet);
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {

            return new HokaiParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected HokaiParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
                              SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(this.spriteSet);

        this.f_107215_ = vx + 0;
        this.f_107216_ = vy + 0;
        this.f_107217_ = vz + 0;

        this.m_107250_(4, 4);
        this.f_107663_ = 0.4F * this.f_107223_.m_188501_();
        // The ceiling of Math.random() * 30 is 1 to 30 apart from an exact zero draw, so the
        // lifetime is 11 to 40 ticks.
        this.f_107225_ = (int) (Math.ceil(Math.random() * 30) + 10);

        this.f_107231_ = this.f_107223_.m_188503_(360);
        this.f_107204_ = f_107231_;

        this.f_107226_ = 0.5F;
        // Set explicitly to false, whereas FeatherParticles, FlowerParticles and GasParticles set
        // it true.
        this.f_107219_ = false;

        this.m_108339_(this.spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        this.f_107204_ = this.f_107231_;
        // Lifetime 24 gives a divisor of 2.5, so age 12 gives 4.8 + 1, truncated to frame 5.
        this.m_108337_(this.spriteSet.m_5819_(
                (int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
    }
}
