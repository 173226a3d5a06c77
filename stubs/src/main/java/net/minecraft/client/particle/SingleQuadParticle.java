// Stand-in for the host class net.minecraft.client.particle.SingleQuadParticle, not the real one: a camera-facing quad
// of a size; rendering draws nothing.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class SingleQuadParticle extends Particle {
    /** quadSize */
    protected float f_107663_;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.f_107663_ = 0.1F * (this.f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        super(level, x, y, z, dx, dy, dz);
        this.f_107663_ = 0.1F * (this.f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    /**
     * Empty in this stub, whereas the game builds a camera-facing quad from quadSize, the four U/V
     * getters, colour, alpha and light.
     */
    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {}

    /** getQuadSize(partialTick) */
    public float m_5902_(float partialTick) {
        return this.f_107663_;
    }

    @Override
    public Particle m_6569_(float scale) {
        this.f_107663_ *= scale;
        return super.m_6569_(scale);
    }

    /** getU0() */
    protected abstract float m_5970_();

    /** getU1() */
    protected abstract float m_5952_();

    /** getV0() */
    protected abstract float m_5951_();

    /** getV1() */
    protected abstract float m_5950_();
}
