/*
 * Client particle that starts with its spawn velocity, a random scale and a random f_107231_
 * value, then animates through ten sprite frames over f_107225_. Unlike the other particle classes
 * here, it does not override m_6355_, so the value from TextureSheetParticle applies. Its
 * BigBloodParticleProvider builds one particle per spawn request from a stored SpriteSet. Each
 * m_5989_ call copies f_107231_ into f_107204_ before choosing the frame.
 */
package com.norvador.mhc.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class JureiParticles extends TextureSheetParticle {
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
            return new JureiParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected JureiParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);

        this.spriteSet = spriteSet;
        this.m_108335_(spriteSet);

        this.f_107215_ = vx + 0.0D;
        this.f_107216_ = vy + 0.0D;
        this.f_107217_ = vz + 0.0D;
        this.m_107250_(1F, 1F);
        // Scale is 0.2 plus 0.2 times one m_188501_ draw; a draw of 0.5 gives 0.3.
        this.f_107663_ = 0.2F + (this.f_107223_.m_188501_() * 0.2F);
        // The ceil of Math.random() * 20 is 0 to 20, so the count lands in 10 to 30.
        this.f_107225_ = (int) Math.ceil(Math.random() * 20) + 10;
        // Set once here; m_5989_ reads it back on every call.
        this.f_107231_ = this.f_107223_.m_188503_(360);
        this.f_107226_ = -0.1F;

        this.m_108339_(spriteSet);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Copying after super.m_5989_ leaves the two fields equal at the end of each call,
        // whatever super did to f_107204_.
        this.f_107204_ = this.f_107231_;
        // step through the 10 sprite frames over the particle's lifetime
        this.m_108337_(spriteSet.m_5819_((int) (this.f_107224_ / ((double) this.f_107225_  / 9.6) % 10 + 1), 10));
    }
}
