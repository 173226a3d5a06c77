/*
 * Sets up a textured particle with a small random f_107663_, a fixed 40-tick lifetime and
 * f_107226_ of 1; its provider shares one SpriteSet across the particles it builds. Each tick
 * advances f_107231_ by 1 after saving it to f_107204_, re-picks the sprite frame from age, and
 * calls m_107257_(0) whenever f_107218_ is set.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class GlassParticles extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static GlassParticles.BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new GlassParticles.BigBloodParticleProvider(spriteSet);
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {

            return new GlassParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected GlassParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
                             SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(this.spriteSet);

        float scale = 1;
        this.f_107215_ = vx + 0;
        this.f_107216_ = vy + 0;
        this.f_107217_ = vz + 0;

        this.m_107250_(scale, scale);
        // 0.01 plus up to 0.1, so just under 0.11 at most.
        this.f_107663_ = (float) (0.01 + Math.random() * 0.1);
        // A fixed 40 makes the frame divisor 40 / 9.6, about 4.167, for every instance.
        this.f_107225_ = 40;

        this.f_107226_ = 1;

        this.m_108339_(this.spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        return 15728880;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // The old value goes to f_107204_ first, so after each tick the two differ by 1.
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += 1;

        // Age 20 gives 20 / 4.167 = 4.8, plus 1, truncated to frame 5 of 10.
        this.m_108337_(this.spriteSet.m_5819_(
                (int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));

        // Checked after the frame update on every tick where f_107218_ is true, not only the first
        // time.
        if (this.f_107218_) {
            this.m_107257_(0);
        }
    }
}
