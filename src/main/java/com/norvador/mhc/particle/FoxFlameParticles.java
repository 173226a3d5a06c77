/*
 * Builds glowing ten-frame flame particles through its nested provider. Their size starts at 0.4
 * and grows by a random amount, instead of being scaled down by it as in FlameParticles.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class FoxFlameParticles extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static BigBloodParticleProvider provider(SpriteSet spriteSet)
    {
        return new BigBloodParticleProvider(spriteSet);
    }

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
            return new FoxFlameParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected FoxFlameParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(spriteSet);
        this.f_107215_ = vx + ((double)(0f));
        this.f_107216_ = vy + ((double)(0f));
        this.f_107217_ = vz + ((double)(0f));
        this.m_107250_(1f, 1f);
        // The random draw is added, not multiplied, so a draw of 0.5 gives 0.9.
        this.f_107663_ = 0.4f + this.f_107223_.m_188501_();
        // The lifetime is 5 plus ceil(Math.random() * 10), which is 6 to 15 except when the draw
        // is exactly 0.
        this.f_107225_ = (int) Math.ceil(Math.random() * 10) + 5;
        this.f_107231_ = 0;
        this.f_107226_ = -0.01f;
        // Set true as in BlueFireParticles; FlameParticles and PerpleFlameParticles leave it at
        // the inherited value.
        this.f_107219_ = true;
        this.m_108339_(spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        // Constant light output, whatever partialTick is.
        return 0xF000F0;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_() {
        super.m_5989_();
        // The frame rises with f_107224_ / f_107225_. With f_107225_ = 15 and f_107224_ = 14, the
        // result is 14 / (15 / 9.6) + 1 = 9.96, which is frame 9. Frames stay within 1 to 10 while
        // f_107224_ is below f_107225_.
        this.m_108337_(spriteSet.m_5819_((int)(this.f_107224_ / ((double)this.f_107225_ / 9.6D) % 10 + 1), 10));
    }
}
