/*
 * Client-side particle drawn as a textured square tilted by the yrot and xrot from
 * PunchParticleOptions, coloured and sized from those options, and stepped through a ten-frame
 * sprite animation. PunchParticleProvider unpacks each options object into the constructor. The
 * constructor seeds a random rotation value and sets a duration of 7 plus a random draw with
 * argument 7. Each tick, m_5989_ picks the sprite frame from how far the counter f_107224_ has run
 * through f_107225_. Each render call emits the square twice, back to back.
 */
package com.norvador.mhc.particle.Punch_Particle;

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

public class PunchParticle extends TextureSheetParticle {
    private final float yRot;
    private final float xRot;
    private final SpriteSet spriteSet;

    public static PunchParticleProvider provider(SpriteSet spriteSet) {
        return new PunchParticleProvider(spriteSet);
    }

    /**
     * Keeps the sprite set it is built with and hands it to every particle it creates, so all
     * punch particles take their frames from the same set.
     */
    public static class PunchParticleProvider implements ParticleProvider<PunchParticleOptions> {
        private final SpriteSet spriteSet;

        public PunchParticleProvider(SpriteSet sprite) {
            this.spriteSet = sprite;
        }
        @Override
        public Particle m_6966_(PunchParticleOptions data, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // The options' colour vector supplies red, green and blue in x, y, z order, while
            // yrot, xrot and size pass straight through.
            return new PunchParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet, data.color.x, data.color.y, data.color.z, data.yrot, data.xrot, data.size);
        }
    }

    // PunchParticle class constructor
    protected PunchParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float red, float green, float blue, float yRot, float xRot ,float size) {
        super(world, x, y ,z);
        this.spriteSet = spriteSet;
        this.m_108335_(spriteSet);
        this.f_107215_ = vx + 0;
        this.f_107216_ = vy + 0;
        this.f_107217_ = vz + 0;
        this.m_107250_(1.0f, 1.0f);
        // Scale
        this.f_107663_ = size;
        // Duration
        this.f_107225_ = 7 + world.f_46441_.m_188503_(7);
        // Rotation
        this.f_107204_ = world.f_46441_.m_188501_() * 360.0f;
        // Copying the random rotation into f_107231_ makes both rotation fields start with the
        // same value.
        this.f_107231_ = this.f_107204_;
        this.f_107226_ = 0f;
        this.f_107219_ = true;
        // Whatever sprite is set here, m_5989_ sets a new one through m_108337_ on every tick.
        this.m_108339_(spriteSet);
        this.yRot = yRot;
        this.xRot = xRot;

        // Colour is written straight into f_107227_ to f_107229_, and renderFromRotation reads
        // these back for every vertex together with f_107230_.
        this.f_107227_ = red;
        this.f_107228_ = green;
        this.f_107229_ = blue;
    }
    /**
     * Returns one fixed packed value whatever partialTick is, and renderFromRotation uses it for
     * all four vertices of both faces.
     */
    @Override
    public int m_6355_(float partialTick) {
        return 15728880;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * After the parent's tick, chooses frame f_107224_ / (f_107225_ / 9.6) % 10 + 1, truncated to
     * an int, out of 10. With f_107225_ = 10: f_107224_ = 0 gives 1, 5 gives 5.8 so 5, and 10
     * gives 10.6 so 10. Frames therefore climb from 1 to 10 over the duration.
     */
    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_108337_(spriteSet.m_5819_((int) ((double)this.f_107224_ / ((double)this.f_107225_ / 9.6) % 10 + 1), 10));
    }

    /**
     * Draws the same square twice with opposite mirror flags, so one pass gives the front face and
     * the other the back.
     */
    public void m_5744_(VertexConsumer vertexBuilder, Camera renderInfo, float partialTick) {

        renderFromRotation(vertexBuilder, renderInfo, partialTick, this.yRot,this. xRot,true);
        renderFromRotation(vertexBuilder, renderInfo, partialTick,this. yRot, this.xRot,false);
    }

    /**
     * Builds one camera-relative quad. The offsets f, f1 and f2 come from Mth.m_14139_ over each
     * pair of position fields at partialTick, minus the camera position. The corners are turned by
     * the quaternion, scaled by m_5902_ and shifted by those offsets, then written as four
     * vertices.
     */
    private void renderFromRotation(VertexConsumer vertexBuilder,Camera renderInfo,float partialTick,float yRot,float xRot,boolean mirror){
        Vec3 pos = renderInfo.m_90583_();
        float f = (float)(Mth.m_14139_(partialTick, this.f_107209_, this.f_107212_) - pos.m_7096_());
        float f1 = (float)(Mth.m_14139_(partialTick, this.f_107210_, this.f_107213_) - pos.m_7098_());
        float f2 = (float)(Mth.m_14139_(partialTick, this.f_107211_, this.f_107214_) - pos.m_7094_());
        Quaternionf quaternion = new Quaternionf(0, 0, 0, 1);
        // Angles are degrees converted to radians; with yRot = 90 this first turn is 0, and the Z
        // turn then tilts the square by xRot. JOML's rotateY and rotateZ multiply on the right, so
        // each later call acts on the vector first.
        quaternion.rotateY((float) Math.toRadians(-yRot + 90));
        quaternion.rotateZ((float) Math.toRadians(xRot));
        //make double sided
        if(mirror){
            // The +90 and -90 turns differ by 180 degrees about Y, so the two passes face opposite
            // ways.
            quaternion.rotateY((float) Math.toRadians(90));
        }else{
            quaternion.rotateY((float) Math.toRadians(-90));
        }
        Vector3f vector3f1 = new Vector3f(-1f,-1f,0f);
        vector3f1.rotate(quaternion);
        // A fresh array on every call is needed because rotate, mul and add change the vectors in
        // place. The square spans -1 to 1, so its side is 2 times f4.
        Vector3f[] corners = new Vector3f[]{
                new Vector3f(-1f,-1f,0f),
                new Vector3f(-1f, 1f,0f),
                new Vector3f( 1f, 1f,0f),
                new Vector3f( 1f,-1f,0f)
        };
        float f4 = this.m_5902_(partialTick);

        for(int i = 0; i < 4; ++i) {

            Vector3f corner = corners[i];
            corner.rotate(quaternion);
            corner.mul(f4);
            corner.add(f, f1, f2);
        }

        float u0;
        float u1;

        // Swapping u0 and u1 on the mirrored pass puts the same texture coordinate at the same
        // point in space on both faces. For example, the world corner at local (1, -1) gets
        // m_5970_ in either pass.
        u0 = mirror ? this.m_5952_() : this.m_5970_();
        u1 = mirror ? this.m_5970_() : this.m_5952_();

        // f9 goes on the corners at y = +1 and f10 on those at y = -1 before rotation.
        float f9 = this.m_5951_();
        float f10 = this.m_5950_();
        int i = this.m_6355_(partialTick);
        // Vertices walk the edge in the order (-1,-1), (-1,1), (1,1), (1,-1). Each vertex takes
        // position, texture coordinate, the four colour fields and the light value, and m_5752_
        // closes it.
        vertexBuilder.m_5483_((double)corners[0].x(), (double)corners[0].y(), (double)corners[0].z()).m_7421_(u1, f10).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(i).m_5752_();
        vertexBuilder.m_5483_((double)corners[1].x(), (double)corners[1].y(), (double)corners[1].z()).m_7421_(u1, f9).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(i).m_5752_();
        vertexBuilder.m_5483_((double)corners[2].x(), (double)corners[2].y(), (double)corners[2].z()).m_7421_(u0, f9).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(i).m_5752_();
        vertexBuilder.m_5483_((double)corners[3].x(), (double)corners[3].y(), (double)corners[3].z()).m_7421_(u0, f10).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(i).m_5752_();

    }

}
