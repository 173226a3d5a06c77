/*
 * Draws a client-side particle as two camera-relative quads at a fixed orientation given in
 * degrees by its options, tinted with the options' colour and lit by a constant. The provider
 * unpacks colour, both angles, size and the right flag into the constructor. That constructor sets
 * f_107225_ to 3 plus the result of world.f_46441_.m_188503_(3). Each tick runs the superclass
 * tick and then picks the sprite frame from the updated count. The angles are used as given, not
 * derived from velocity.
 */
package com.norvador.mhc.particle.Zangeki_Particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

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

public class ZangekiParticle extends TextureSheetParticle {
    private final float yRot;
    private final float xRot;
    private final boolean right;
    private final SpriteSet spriteSet;

    public static ZangekiParticleProvider provider(SpriteSet spriteSet) {
        return new ZangekiParticleProvider(spriteSet);
    }

    public static class ZangekiParticleProvider implements ParticleProvider<ZangekiParticleOptions> {
        private final SpriteSet spriteSet;

        public ZangekiParticleProvider(SpriteSet sprite) {
            this.spriteSet = sprite;
        }

        @Override
        public Particle m_6966_(ZangekiParticleOptions data, ClientLevel worldIn, double x, double y, double z,
                double xSpeed, double ySpeed, double zSpeed) {
            return new ZangekiParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet, data.color.x, data.color.y, data.color.z, data.yrot,
                    data.xrot, data.size, data.right);
        }
    }

    protected ZangekiParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
            SpriteSet spriteSet, float red, float green, float blue, float yRot, float xRot, float size, boolean right) {
        // The superclass is called without speeds, so the three speed fields are assigned just
        // below.
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_108335_(spriteSet);
        this.f_107215_ = vx + 0.0;
        this.f_107216_ = vy + 0.0;
        this.f_107217_ = vz + 0.0;
        this.m_107250_(1.0F, 1.0F);
        this.f_107663_ = size; // スケールを設定

        // ライフタイムを短く設定
        this.f_107225_ = 3 + world.f_46441_.m_188503_(3); // 短い寿命
        this.f_107226_ = 0.0F;
        this.f_107219_ = true;
        this.m_108339_(spriteSet);

        this.yRot = yRot;
        this.xRot = xRot;
        this.right = right;

        // 指定された色を設定
        this.f_107227_ = red;
        this.f_107228_ = green;
        this.f_107229_ = blue;
    }

    @Override
    public int m_6355_(float partialTick) {
        // Returns the same value for every partial tick and position; render gets its light
        // through this override.
        return 0xF000F0;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }
    @Override
    public void m_5989_() {
        // The superclass tick runs first, so the frame uses the count it leaves behind. With
        // f_107225_ = 4 the divisor is about 0.4167, and counts 1, 2, 3 and 4 give frames 3, 5, 8
        // and 10.
        super.m_5989_();
        this.m_108337_(this.spriteSet.m_5819_((int) (this.f_107224_ / ((double) this.f_107225_ / 9.6) % 10 + 1), 10));
    }


    @Override
    public void m_5744_(VertexConsumer vertexBuilder, Camera renderInfo, float partialTick) {
        // Two passes with opposite mirror flags; both get the same right flag.
        this.renderFromRotation(vertexBuilder, renderInfo, partialTick, this.yRot, this.xRot, true, right);
        this.renderFromRotation(vertexBuilder, renderInfo, partialTick, this.yRot, this.xRot, false, right);
    }

    private void renderFromRotation(VertexConsumer vertexBuilder, Camera renderInfo, float partialTick, float yRot,
            float xRot, boolean mirror, boolean right) {
        Vec3 pos = renderInfo.m_90583_();
        // Vertices are written relative to the camera, so each position has the camera position
        // taken away.
        float dx = (float) (Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - pos.m_7096_());
        float dy = (float) (Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - pos.m_7098_());
        float dz = (float) (Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - pos.m_7094_());

        // The angles are in degrees. The quaternion applies yaw as -yRot + 90 about Y, pitch as
        // xRot + 90 about Z, then a half turn about X; the mirror quarter turn is added last, so a
        // corner receives it first. With yRot and xRot both 0 this is 90° about Y, then 90° about
        // Z, then 180° about X.
        Quaternionf quaternion = new Quaternionf();
        quaternion.rotateY((float) Math.toRadians(-yRot + 90.0f)); // 90度の補正
        quaternion.rotateZ((float) Math.toRadians(xRot + 90.0f)); // 90度の補正
        quaternion.rotateX((float) Math.toRadians(-180.0D)); // 180度の補正

        if (mirror) {
            quaternion.rotateY((float) Math.PI / 2F);
        } else {
            quaternion.rotateY(-(float) Math.PI / 2F);
        }

        // The same unit square as the wind particle, scaled by m_5902_ and moved to the
        // camera-relative position after rotation.
        Vector3f[] corners = new Vector3f[] {
                new Vector3f(-1.0F, -1.0F, 0.0F),
                new Vector3f(-1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, 1.0F, 0.0F),
                new Vector3f(1.0F, -1.0F, 0.0F)
        };

        float size = this.m_5902_(partialTick);
        for (int i = 0; i < 4; ++i) {
            Vector3f corner = corners[i];
            corner.rotate(quaternion);
            corner.mul(size);
            corner.add(dx, dy, dz);
        }

        // The right flag picks which u edge goes on which side, and the mirror pass then swaps
        // them again. For right true, the mirrored pass ends with u0 = m_5970_ and u1 = m_5952_,
        // the same as the unmirrored pass for right false.
        float u0 = right ? this.m_5952_() : this.m_5970_();
        float u1 = right ? this.m_5970_() : this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();

        if (mirror) {
            float temp = u0;
            u0 = u1;
            u1 = temp;
        }

        // This is always the constant from the m_6355_ override above.
        int light = this.m_6355_(partialTick);
        
        vertexBuilder.m_5483_(corners[0].x(), corners[0].y(), corners[0].z())
                .m_7421_(u1, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light).m_5752_();
        vertexBuilder.m_5483_(corners[1].x(), corners[1].y(), corners[1].z())
                .m_7421_(u1, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light).m_5752_();
        vertexBuilder.m_5483_(corners[2].x(), corners[2].y(), corners[2].z())
                .m_7421_(u0, v0).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light).m_5752_();
        vertexBuilder.m_5483_(corners[3].x(), corners[3].y(), corners[3].z())
                .m_7421_(u0, v1).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light).m_5752_();
    }
}
