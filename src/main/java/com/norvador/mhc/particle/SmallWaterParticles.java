/*
 * Builds a client-side sprite particle and its factory. The nested provider keeps the SpriteSet
 * passed to provider() and, on each m_6966_ call, builds a SmallWaterParticles at the given
 * position with the given speeds. The constructor stores the same SpriteSet so that m_5989_ can
 * pick frames from it later. It also draws a random f_107663_ and sets f_107225_ to a random value
 * from 10 to 20.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class SmallWaterParticles extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new BigBloodParticleProvider(spriteSet);
    }

    /**
     * Factory whose m_6966_ ignores typeIn and passes the position, the speeds and its stored
     * SpriteSet straight to the constructor.
     */
    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {

            return new SmallWaterParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected SmallWaterParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        m_108335_(spriteSet);
        this.f_107215_ = vx + (double) (0);
        this.f_107216_ = vy + (double) (0);
        this.f_107217_ = vz + (double) (0);
        m_107250_(1f * 4, 1f * 4);
        // The two-draw product is scaled by 0.3, so if both draws are 0.5 the result is
        // (0.5*0.5*2+1)*0.3 = 0.45.
        this.f_107663_ = 1.0F * (this.f_107223_.m_188501_() * this.f_107223_.m_188501_() * 2.0F + 1.0F) * 0.3F;
        // Math.random()*10 stays below 10, so its ceiling is 0 to 10 and the sum is 10 to 20, with
        // 10 only when Math.random returns exactly 0.
        this.f_107225_ = (int) Math.ceil(Math.random() * 10) + 10;
        this.f_107231_ = 0;
        this.f_107226_ = -0.01f;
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
        // The superclass step runs first, then the frame is chosen. For example, with f_107225_ =
        // 12 the divisor is 1.25, so f_107224_ = 5 gives frame 5 and f_107224_ = 12 gives 10.6,
        // truncated to 10. The % 10 only wraps the index back to low frames once f_107224_ passes
        // f_107225_.
        super.m_5989_();
        // step through the 10 sprite frames over the particle's lifetime
        m_108337_(this.spriteSet.m_5819_((int) ((((this.f_107224_ / (this.f_107225_ / 9.6)) % 10) + 1)), 10));
    }
}
