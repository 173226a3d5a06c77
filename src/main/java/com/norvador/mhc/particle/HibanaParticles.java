/*
 * Client-side sprite particle that keeps the velocity it is spawned with and takes a random size
 * and rotation. On every tick it swaps its sprite to one of ten frames of the sprite set. The
 * nested provider is the factory that creates it with the registered sprite set.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class HibanaParticles extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    protected HibanaParticles(final ClientLevel world, final double x, final double y, final double z, final double vx, final double vy, final double vz, final SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_108335_(spriteSet);
        this.f_107215_ = vx + (0);
        this.f_107216_ = vy + (0);
        this.f_107217_ = vz + (0);
        // Size is 1 plus one random draw, and the same value goes to m_107250_ for both
        // dimensions.
        this.f_107663_ = 1f + f_107223_.m_188501_() * 1f;
        this.m_107250_(this.f_107663_, this.f_107663_);
        // f_107225_ is fixed at 5, which sets the divisor used in the per-tick frame choice.
        this.f_107225_ = 5;
        // A random int drawn with bound 360 is copied into f_107204_ too, so both fields start
        // equal.
        this.f_107231_ =f_107223_.m_188503_(360);
        this.f_107204_ = this.f_107231_;
        this.f_107226_ = 0.0f;
        this.m_108339_(spriteSet);
    }

    public static BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new BigBloodParticleProvider(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public int m_6355_(float partialTick) {
        // Returns the same packed constant for every partial tick.
        return 0xF000F0;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The frame index is f_107224_ divided by f_107225_/9.6, wrapped mod 10, plus 1, then
        // truncated. With f_107225_ at 5 the divisor is about 0.52, so f_107224_ of 2 gives 3.84 +
        // 1 = 4.84 and selects frame 4 of 10.
        this.m_108337_(this.spriteSet.m_5819_((int) (f_107224_ / (f_107225_ / 9.6) % 10 + 1), 10));
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        /**
         * Each call builds a new particle at the given position and speed, sharing this provider's
         * sprite set.
         */
        public Particle m_6966_(final SimpleParticleType typeIn, final ClientLevel worldIn, final double x, final double y, final double z, final double xSpeed, final double ySpeed, final double zSpeed) {
            return new HibanaParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }
}
