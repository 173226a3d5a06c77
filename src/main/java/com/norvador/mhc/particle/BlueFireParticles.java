/*
 * A self-lit animated particle whose sprite is picked from a ten-frame sequence according to how
 * far it is through its life. The nested provider builds one particle for each spawn request,
 * passing along the shared sprite set and the given velocity.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class BlueFireParticles extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static BigBloodParticleProvider provider(SpriteSet spriteSet)
    {
        return new BigBloodParticleProvider(spriteSet);
    }

    /**
     * Holds the sprite set once and gives it to every particle it creates; the three speed
     * arguments become the particle's f_107215_, f_107216_ and f_107217_.
     */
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
            return new BlueFireParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected BlueFireParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(spriteSet);
        this.f_107215_ = vx + ((double)(0f));
        this.f_107216_ = vy + ((double)(0f));
        this.f_107217_ = vz + ((double)(0f));
        this.m_107250_(1f, 1f);
        // Scaled by m_188501_() alone, so a draw of 0.3 gives 0.3.
        this.f_107663_ = 1f * this.f_107223_.m_188501_();
        // The life length is 5 plus m_188503_(14), drawn from the particle's own f_107223_ rather
        // than from Math.random as the other flame particles do.
        this.f_107225_ = 5 + this.f_107223_.m_188503_(14);
        this.f_107231_ = 0;
        this.f_107226_ = -0.01f;
        this.f_107219_ = true;
        this.m_108339_(spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        // A constant, independent of partialTick and of the particle's position.
        return 0xF000F0;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_() {
        super.m_5989_();
        // Frame index = f_107224_ * 9.6 / f_107225_ + 1, truncated. For example, f_107225_ = 12
        // and f_107224_ = 6 give 6 / 1.25 + 1 = 5.8, which is frame 5. While f_107224_ is below
        // f_107225_ the quotient stays under 9.6, so % 10 leaves it unchanged and frames run from
        // 1 to 10.
        this.m_108337_(spriteSet.m_5819_((int)(this.f_107224_ / ((double)this.f_107225_ / 9.6D) % 10 + 1), 10));
    }
}
