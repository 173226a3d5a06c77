/*
 * Builds a client-side textured particle drawn as two quads whose tilt is set once from its spawn
 * speed, with the sprite stepped through ten frames over its run. The nested provider takes only
 * size from WindParticleOptions and passes it, with the spawn position and speed, to the
 * constructor, which works out yRot and xRot. Each tick copies f_107212_–f_107214_ into
 * f_107209_–f_107211_, picks a sprite from the stored SpriteSet, then either calls m_107274_ or
 * moves by the stored speeds. Rendering reads both position triples with partialTicks, so the copy
 * must come before the move.
 */
package com.norvador.mhc.particle.Wind;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class WindParticle extends TextureSheetParticle {
    /**
     * Both angles are in radians. They are fixed in the constructor and used by every render call,
     * so later changes to the speed fields do not turn the quads.
     */
    private final float yRot;
    private final float xRot;
    /**
     * Kept so each tick can pick a new frame from the same set the constructor first used.
     */
    private final SpriteSet spriteSet;

    /**
     * Static factory that wraps a SpriteSet in a provider for creating these particles.
     */
    public static WindParticleProvider provider(SpriteSet spriteSet) {
        return new WindParticleProvider(spriteSet);
    }

    public static class WindParticleProvider implements ParticleProvider<WindParticleOptions> {
        private final SpriteSet spriteSet;

        public WindParticleProvider(SpriteSet sprite) {
            this.spriteSet = sprite;
        }

        @Override
        public Particle m_6966_(WindParticleOptions data, ClientLevel worldIn, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            // Only data.size is read from the options; position and speed come from the spawn
            // call.
            return new WindParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet, data.size);
        }
    }

    protected WindParticle(ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed, SpriteSet spriteSet, float size) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        this.spriteSet = spriteSet;
        this.m_108335_(spriteSet);
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
        this.m_107250_(size, size);
        this.f_107663_ = size;
        this.m_107257_(6);
        this.f_107219_ = false;
        // Yaw from the horizontal speed: with xSpeed 1 and zSpeed 0 it is atan2(1, 0) = π/2, with
        // xSpeed 0 and zSpeed 1 it is 0, and zero speed gives atan2(0, 0) = 0.
        this.yRot = (float) Math.atan2(xSpeed, zSpeed);
        // Pitch is the angle above the horizontal: for speed (1, 1, 0) the horizontal length is 1,
        // so atan2(1, 1) = π/4; straight up gives π/2.
        this.xRot = (float) Math.atan2(ySpeed, Math.sqrt(xSpeed * xSpeed + zSpeed * zSpeed));
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5744_(VertexConsumer buffer, Camera renderInfo, float partialTicks) {
        // The two passes differ by a half turn about local Y, so they lie in the same plane with
        // opposite winding and one face points each way.
        this.renderFromRotation(buffer, renderInfo, partialTicks, this.yRot, this.xRot, true);
        this.renderFromRotation(buffer, renderInfo, partialTicks, this.yRot, this.xRot, false);
    }

    private void renderFromRotation(VertexConsumer buffer, Camera renderInfo, float partialTicks, float yRot,
            float xRot, boolean mirror) {
        Vec3 camPos = renderInfo.m_90583_();
        // Each position is made relative to the camera, because the vertices are written as
        // offsets from it.
        float dx = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - camPos.m_7096_());
        float dy = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - camPos.m_7098_());
        float dz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - camPos.m_7094_());

        // Starts from the identity. Since mul post-multiplies, a corner is first given the
        // ±quarter turn, then the negated pitch about X, then the yaw about Y.
        Quaternionf quaternion = new Quaternionf(0.0F, 0.0F, 0.0F, 1.0F);
        quaternion.mul(Axis.f_252436_.m_252961_(yRot));
        quaternion.mul(Axis.f_252529_.m_252961_(-xRot));
        if (mirror) {
            quaternion.mul(Axis.f_252436_.m_252961_((float) Math.PI / 2F));
        } else {
            quaternion.mul(Axis.f_252436_.m_252961_(-(float) Math.PI / 2F));
        }

        // A unit square centred on the origin in the XY plane, from -1 to 1. After scaling, the
        // quad is twice the value of m_5902_ across.
        Vector3f[] corners = new Vector3f[] {
                new Vector3f(-1.0F, -1.0F, 0.0F),
                new Vector3f(-1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, -1.0F, 0.0F)
        };

        float size = this.m_5902_(partialTicks);
        // The order is rotate, then scale, then translate; translating first would swing the quad
        // around the camera instead of around the particle.
        for (int i = 0; i < 4; ++i) {
            Vector3f v = corners[i];
            v.rotate(quaternion);
            v.mul(size);
            v.add(dx, dy, dz);
        }

        // The mirrored pass swaps the u edges, because its x axis is flipped and the texture would
        // otherwise read backwards on that face.
        float u0 = mirror ? this.m_5952_() : this.m_5970_();
        float u1 = mirror ? this.m_5970_() : this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();
        int light = this.m_6355_(partialTicks);

        // Corners go (-1,-1), (-1,1), (1,1), (1,-1), paired with (u1,v1), (u1,v0), (u0,v0),
        // (u0,v1), so each v edge stays on the same y side.
        buffer.m_5483_(corners[0].x(), corners[0].y(), corners[0].z())
                .m_7421_(u1, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light).m_5752_();
        buffer.m_5483_(corners[1].x(), corners[1].y(), corners[1].z())
                .m_7421_(u1, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light).m_5752_();
        buffer.m_5483_(corners[2].x(), corners[2].y(), corners[2].z())
                .m_7421_(u0, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light).m_5752_();
        buffer.m_5483_(corners[3].x(), corners[3].y(), corners[3].z())
                .m_7421_(u0, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light).m_5752_();
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        // Frame index is (int)(f_107224_ / (f_107225_ / 9.6) % 10 + 1) out of 10. With f_107225_ =
        // 48 the divisor is 5: a count of 0 gives 1, 24 gives 5.8 → 5, and 47 gives 10.4 → 10.
        this.m_108337_(this.spriteSet.m_5819_((int) (this.f_107224_ / ((double) this.f_107225_ / 9.6) % 10 + 1), 10));

        // The count is compared before it is incremented. Once it has reached f_107225_, m_107274_
        // is called and the particle does not move; otherwise m_6257_ gets the three speeds stored
        // in the constructor.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
        } else {
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        }
    }
}
