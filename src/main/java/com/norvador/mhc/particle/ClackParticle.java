/*
 * Draws a particle as two textured squares sharing one centre, each turned by the same three
 * random angles and then a quarter-turn either way about one more axis, so they sit back to back.
 * The provider builds particles that share one SpriteSet, and each tick grows f_107663_ toward 5
 * and picks the sprite frame from age over a fixed 15-tick lifetime. m_5744_ calls
 * renderFromRotation once per face; the angles are drawn once per instance and never changed, so
 * the orientation holds for the particle's whole life.
 */
package com.norvador.mhc.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ClackParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static ClackParticle.BigBloodParticleProvider provider(SpriteSet spriteSet) {
        return new ClackParticle.BigBloodParticleProvider(spriteSet);
    }

    public static class BigBloodParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BigBloodParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {

            return new ClackParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected ClackParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz,
                            SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(this.spriteSet);

        // scale feeds only m_107250_; f_107663_ starts at 0 here and is raised in m_5989_.
        float scale = 4;
        this.f_107215_ = vx + 0;
        this.f_107216_ = vy + 0;
        this.f_107217_ = vz + 0;

        this.m_107250_(scale, scale);
        this.f_107663_ = 0;
        // A fixed lifetime of 15 makes the frame divisor 15 / 9.6 = 1.5625 for every instance.
        this.f_107225_ = 15;

        this.f_107226_ = 0;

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

        // Adds 2 per tick and clamps at 5: 0, then 2, 4, and 5 from the third tick on.
        this.f_107663_ = Math.min(this.f_107663_ + 2, 5);
        // Age 3 gives 3 / 1.5625 = 1.92, plus 1, truncated to frame 2; age 15 reaches 10.6, frame
        // 10.
        this.m_108337_(this.spriteSet.m_5819_(
                (int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
    }

    /**
     * These initializers run once per instance, after the super call and before the rest of the
     * constructor, so the angles are random per particle but fixed for its lifetime.
     */
    private float xrot = (float) (Math.random() * 360);
    private float yrot = (float) (Math.random() * 360);
    private float zrot = (float) (Math.random() * 360);

    /**
     * Emits two quads from the same angles; the only difference between the calls is the mirror
     * flag, which picks the final quarter-turn and swaps the u bounds.
     */
    public void m_5744_(VertexConsumer vertexBuilder, Camera renderInfo, float partialTick) {
        float xRot = this.xrot;
        float yRot = this.yrot;
        float zRot = this.zrot;

        // 最初の四角形
        renderFromRotation(vertexBuilder, renderInfo, partialTick, yRot, xRot, zRot, true);

        // 反対側の四角形
        renderFromRotation(vertexBuilder, renderInfo, partialTick, yRot, xRot, zRot, false);
    }

    // 四角形を描画するための共通メソッド
    private void renderFromRotation(VertexConsumer vertexBuilder, Camera renderInfo, float partialTick, float yRot, float xRot, float zRot, boolean mirror) {
        // Builds the quad relative to renderInfo.m_90583_(): each offset below blends two stored
        // coordinates by partialTick with Mth.m_14139_ and subtracts the matching component of
        // that position.
        Vec3 pos = renderInfo.m_90583_();

        float f = (float) (Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - pos.m_7096_());
        float f1 = (float) (Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - pos.m_7098_());
        float f2 = (float) (Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - pos.m_7094_());

        // Starts from the identity quaternion; JOML mul post-multiplies, so when the result
        // rotates a vertex the last factor acts first: the mirror quarter-turn, then zRot, xRot
        // and finally yRot.
        Quaternionf quaternion = new Quaternionf(0, 0, 0, 1);
        quaternion.mul(Axis.f_252436_.m_252961_(yRot));
        quaternion.mul(Axis.f_252529_.m_252961_(xRot));
        quaternion.mul(Axis.f_252403_.m_252961_(zRot));
        // The two faces differ by a half-turn about the same axis, +π/2 against -π/2, which is
        // what puts them back to back.
        if (mirror) {
            quaternion.mul(Axis.f_252436_.m_252961_((float) Math.PI / 2)); // 90度 (ラジアン)
        } else {
            quaternion.mul(Axis.f_252436_.m_252961_((float) -Math.PI / 2)); // -90度 (ラジアン)
        }

        Vector3f vector3f1 = new Vector3f(-1F, -1F, 0F);
        vector3f1.rotate(quaternion);

        // Corners are rebuilt on every call because rotate, mul and add change the vectors in
        // place; reusing one array would pile up transforms across frames and faces.
        Vector3f[] avector3f = new Vector3f[]{
                new Vector3f(-1F, -1F, 0F),
                new Vector3f(-1F, 1F, 0F),
                new Vector3f(1F, 1F, 0F),
                new Vector3f(1F, -1F, 0F)
        };
        // f4 scales the square whose corners lie at ±1, so each drawn side is 2 * f4 long.
        float f4 = this.m_5902_(partialTick);

        for (int i = 0; i < 4; ++i) {
            Vector3f vector3f2 = avector3f[i];
            vector3f2.rotate(quaternion);
            vector3f2.mul(f4);
            vector3f2.add(f, f1, f2);
        }

        // With mirror true, corners 0 and 1 get m_5970_() and corners 2 and 3 get m_5952_(); with
        // mirror false it is the reverse, flipping the sprite horizontally on one face relative to
        // the other.
        float u0 = mirror ? this.m_5952_() : this.m_5970_();
        float u1 = mirror ? this.m_5970_() : this.m_5952_();
        float v0 = this.m_5951_();
        float v1 = this.m_5950_();

        // Uses this class's own m_6355_ override, so the same constant goes to all four vertices.
        int light = this.m_6355_(partialTick);

        // Corners go out in order 0 to 3, with v1 on the two corners built at y = -1 and v0 on the
        // two at y = 1; all four share the same f_107227_ to f_107230_ values and light.
        vertexBuilder.m_5483_((double) avector3f[0].x(), (double) avector3f[0].y(), (double) avector3f[0].z())
                .m_7421_(u1, v1)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
                .m_5752_();

        vertexBuilder.m_5483_((double) avector3f[1].x(), (double) avector3f[1].y(), (double) avector3f[1].z())
                .m_7421_(u1, v0)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
                .m_5752_();

        vertexBuilder.m_5483_((double) avector3f[2].x(), (double) avector3f[2].y(), (double) avector3f[2].z())
                .m_7421_(u0, v0)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
                .m_5752_();

        vertexBuilder.m_5483_((double) avector3f[3].x(), (double) avector3f[3].y(), (double) avector3f[3].z())
                .m_7421_(u0, v1)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
                .m_5752_();
    }

}
