/*
 * A client-side laser particle whose nested provider builds it from LaserParticleOptions' color
 * and size. It has zero gravity and spins, and each tick it picks a sprite frame from its age and
 * recolors from the stored initial color, dimming over its life. It always draws with the additive
 * render type defined in this class.
 */
package com.norvador.mhc.particle.Light;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;

public class LaserParticles extends TextureSheetParticle {
    private final float initialRed;
    private final float initialGreen;
    private final float initialBlue;
    private final SpriteSet spriteSet;
    private float spinSpeed;

    public static HellFlameParticleProvider provider(SpriteSet spriteSet) {
        return new HellFlameParticleProvider(spriteSet);
    }

    public static class HellFlameParticleProvider implements ParticleProvider<LaserParticleOptions> {
        private final SpriteSet spriteSet;

        public HellFlameParticleProvider(SpriteSet sprite) {
            this.spriteSet = sprite;
        }

        @Override
        public Particle m_6966_(LaserParticleOptions data, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new LaserParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet,
                    data.color.x, data.color.y, data.color.z, data.size);
        }
    }

    protected LaserParticles(ClientLevel world, double x, double y, double z,
                                double vx, double vy, double vz, SpriteSet spriteSet,
                                float red, float green, float blue, float size) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_108335_(spriteSet);

        this.f_107215_ = vx + 0.f;
        this.f_107216_ = vy + 0.f;
        this.f_107217_ = vz + 0.f;

        this.m_107250_(1.f, 1.f);
        this.f_107663_ = size;

        // Math.random() is below 1, so f_107225_ lands between 10 and 20; a draw of 0.91 gives
        // ceil(9.1) = 10 and 20.
        this.f_107225_ = (int)Math.ceil(Math.random()*10)+10;

        this.f_107204_ = world.f_46441_.m_188501_() * 360;
        this.f_107231_ = this.f_107204_;

        this.spinSpeed = (this.f_107223_.m_188501_()-0.5f)*1.0f;

        this.f_107226_ = 0.0f;//无重力

        this.f_107219_ = true;

        this.m_108339_(spriteSet);
        this.m_107253_(red, green, blue);
        this.initialRed = red;
        this.initialGreen = green;
        // Tick rescales these stored values each time, so the fade follows progress instead of
        // compounding.
        this.initialBlue = blue;
    }

    @Override
    public int m_6355_(float partialTick) {
        return 0xf000f0;
    }
    @Override
    public ParticleRenderType m_7556_() {
         // There is no brightness switch here; every laser particle blends additively however dark
         // it gets.
         return PARTICLE_SHEET_ADDITIVE ;
    }

    /**
     * SRC_ALPHA, ONE blending adds color onto the scene; depth writes stay off so overlapping
     * quads do not cut into each other, while depth testing still lets nearer geometry cover them.
     */
    private static final ParticleRenderType PARTICLE_SHEET_ADDITIVE = new ParticleRenderType() {
        public void m_6505_(BufferBuilder buffer, TextureManager textureManager) {
            Minecraft.m_91087_().f_91063_.m_109154_().m_109896_();
            RenderSystem.enableBlend();
            RenderSystem.depthMask(false);
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA.value, GlStateManager.DestFactor.ONE.value);
            RenderSystem.enableCull();
            RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
            RenderSystem.enableDepthTest();
            buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        public void m_6294_(Tesselator tessellator) {
            tessellator.m_85914_();
        }

        public String toString() {
            return "PARTICLE_SHEET_ADDITIVE";
        }
    };

    @Override
     public void m_5989_() {
        super.m_5989_();

        // Saving the old value first keeps f_107204_ exactly spinSpeed behind f_107231_ after each
        // tick.
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += this.spinSpeed;
        if (this.f_107663_ > 0.f) {
             float progress = (float)this.f_107224_ / this.f_107225_;

            // 粒子生命周期结束时逐渐消失
            float darkFactor = Math.max(0.1f, 1.0f - progress);

            // 应用颜色变化
            float newRed = this.initialRed * darkFactor;
            float newGreen = this.initialGreen * darkFactor;
            float newBlue = this.initialBlue * darkFactor;

            // 增加亮度以保持明亮
            float brightnessFactor = 1.0f + progress * 0.5f;
            newRed *= brightnessFactor;
            newGreen *= brightnessFactor;
            newBlue *= brightnessFactor;

            this.m_107253_(newRed, newGreen, newBlue);
        }

        // The divisor makes this 9.6 times progress plus 1, truncated, so frames 1 to 10 follow
        // age; mod 10 only matters once progress passes about 1.04.
        this.m_108337_(this.spriteSet.m_5819_((int)(this.f_107224_ / (this.f_107225_ / 9.6) % 10+1), 10));
     }
}
