/*
 * Client-side smoke particle: a sprite tinted with the options' colour, scaled by their size, with
 * f_107225_ taken directly from their lifetime. HellFlameParticleProvider unpacks each
 * SmokeParticleOptions into the constructor, and m_5989_ reselects one of ten sprite frames on
 * every tick.
 */
package com.norvador.mhc.particle.Smoke;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

public class SmokeParticles extends TextureSheetParticle {

    private final SpriteSet spriteSet;
    public static HellFlameParticleProvider provider(SpriteSet spriteSet) {
        return new HellFlameParticleProvider(spriteSet);
    }

    public static class HellFlameParticleProvider implements ParticleProvider<SmokeParticleOptions> {

        private final SpriteSet spriteSet;

        public HellFlameParticleProvider(SpriteSet sprite) {
            this.spriteSet = sprite;
        }
        /**
         * The options' colour x, y and z become red, green and blue.
         */
        @Override
        public Particle m_6966_(SmokeParticleOptions data, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new SmokeParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet, data.color.x, data.color.y, data.color.z, data.size, data.lifetime);
        }

    }

    // SmokeParticles class constructor
    protected SmokeParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float red, float green, float blue, float size,int lifetime) {
        super(world, x, y ,z);
        this.spriteSet = spriteSet;
        this.m_108335_(spriteSet);
        this.f_107215_ = vx + 0;
        this.f_107216_ = vy  + 0;
        this.f_107217_ = vz  + 0;
        this.m_107250_(1.0f, 1.0f);
        // Scale
        this.f_107663_ = size;
        // Duration
        this.f_107225_ = lifetime;
        // Rotation
        this.f_107204_ = world.f_46441_.m_188501_() * 360.0f;
        this.f_107231_ = this.f_107204_;
        this.f_107226_ = 0f;
        this.f_107219_ = true;
        this.m_108339_(spriteSet);
        // Colour is applied through m_107253_ here, whereas PunchParticle writes the colour fields
        // directly.
        this.m_107253_(red, green, blue);
    }
    /**
     * Returns one fixed value on every call, the same as PunchParticle.m_6355_.
     */
    @Override
    public int m_6355_(float partialTick) {
        return 15728880;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Uses the same frame formula as PunchParticle: with lifetime 20 and f_107224_ = 10, 10 / (20
     * / 9.6) = 4.8, plus 1 gives frame 5. A lifetime of 0 makes the divisor 0.0, so the quotient
     * is NaN or infinite. The % 10 turns either case into NaN, and the int cast yields frame 0.
     */
    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_108337_(spriteSet.m_5819_((int) ((double)this.f_107224_ / ((double)this.f_107225_ / 9.6) % 10 + 1), 10));
    }
}
