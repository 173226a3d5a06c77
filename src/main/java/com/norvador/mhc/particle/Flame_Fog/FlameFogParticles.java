/*
 * A client-side flame-fog particle whose nested provider copies color and size from
 * FlameFogParticleOptions. Each tick it spins, picks a sprite frame from its age, and recolors
 * itself from the stored initial color, rising in brightness over the first 80% of life and then
 * fading toward black. That tick's brightness also sets whether the next draw uses the additive
 * render type defined here or ParticleRenderType.f_107431_.
 */
package com.norvador.mhc.particle.Flame_Fog;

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
import net.minecraft.util.Mth;

public class FlameFogParticles extends TextureSheetParticle {
    private final float initialRed;
    private final float initialGreen;
    private final float initialBlue;
    private final SpriteSet spriteSet;
    private float spinSpeed;

    public static HellFlameParticleProvider provider(SpriteSet spriteSet) {
        return new HellFlameParticleProvider(spriteSet);
    }

    public static class HellFlameParticleProvider implements ParticleProvider<FlameFogParticleOptions> {
        private final SpriteSet spriteSet;

        public HellFlameParticleProvider(SpriteSet sprite) {
            this.spriteSet = sprite;
        }

        @Override
        public Particle m_6966_(FlameFogParticleOptions data, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new FlameFogParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet,
                    data.color.x, data.color.y, data.color.z, data.size);
        }
    }

    protected FlameFogParticles(ClientLevel world, double x, double y, double z,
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

        // Math.random() lies in [0,1), so the ceiling is 0 to 10 and f_107225_ ends up between 10
        // and 20; a draw of 0.37 gives ceil(3.7) = 4 and 14.
        this.f_107225_ = (int)Math.ceil(Math.random()*10)+10;

        this.f_107204_ = world.f_46441_.m_188501_() * 360;
        this.f_107231_ = this.f_107204_;

        this.spinSpeed = (this.f_107223_.m_188501_()-0.5f)*1.0f;

        this.f_107226_ = -1.f;//负重力，粒子向上飘

        this.f_107219_ = true;

        this.m_108339_(spriteSet);
        this.m_107253_(red, green, blue);
        // Tick scales these stored values afresh each time instead of the current color, so the
        // factors never compound from one tick to the next.
        this.initialRed = red;
        this.initialGreen = green;
        this.initialBlue = blue;
    }

    @Override
    public int m_6355_(float partialTick) {
        return 0xf000f0;
    }
    /**
     * Starts true so the first frames draw additively; tick rewrites it from the current color
     * whenever f_107663_ is above zero.
     */
    private boolean useAdditiveRenderType = true;
    @Override
    public ParticleRenderType m_7556_() {
        return useAdditiveRenderType ? PARTICLE_SHEET_ADDITIVE : ParticleRenderType.f_107431_;
    }

    /**
     * SRC_ALPHA, ONE blending adds the particle's color onto what is already drawn, so overlapping
     * fog brightens; depth writes are off so the quads do not hide one another, while depth
     * testing stays on so nearer geometry still covers them.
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

        // The old value is copied before spinSpeed is added, so after every tick f_107204_ trails
        // f_107231_ by exactly spinSpeed.
        this.f_107204_ = this.f_107231_;
        this.f_107231_ += this.spinSpeed;
        if (this.f_107663_ > 0.f) {
            this.f_107230_ = 1.f;
            // Both operands are ints, so the cast keeps the fraction; with f_107225_ 15 and
            // f_107224_ 6, progress is 0.4.
            float progress = (float)this.f_107224_ / this.f_107225_;

            // 粒子生命周期结束时接近全黑
            float darkFactor;
            float brightnessFactor;

            if (progress < 0.8f) {
                // 前80%：逐渐变暗
                darkFactor = Mth.m_14179_(progress / 0.8f, 1.0f, 0.3f);
                // This rises linearly to 1.24 just before progress 0.8; at 0.4 it is 1.12.
                brightnessFactor = 1.0f + progress * 0.3f; // 先增加亮度
            } else {
                // 后20%：继续变暗至接近全黑
                float t = (progress - 0.8f) / 0.2f;
                darkFactor = Mth.m_14179_(t, 0.3f, 0.05f);
                // t goes from 0 to 1 over the last fifth, so this drops from 1.0 to 0.5; at
                // progress 0.9, t is 0.5 and the factor is 0.75.
                brightnessFactor = 1.0f - t * 0.5f; // 逐渐变暗
            }

            // 应用颜色变化
            float newRed = this.initialRed * darkFactor * brightnessFactor;
            float newGreen = this.initialGreen * darkFactor * brightnessFactor;
            float newBlue = this.initialBlue * darkFactor * brightnessFactor;

            this.m_107253_(newRed, newGreen, newBlue);

            // 根据粒子亮度决定是否用加法渲染,确保深色时使用正常的透明渲染，而明亮时使用加法模式
            float brightness = Math.max(newRed, Math.max(newGreen, newBlue));
            // The largest scaled channel decides, and the test reruns every tick, so the flag can
            // flip either way; with an initial color of (0.6, 0.3, 0.1) it turns false once the
            // combined factor falls below about 0.42.
            if (brightness < 0.25f) {
                this.useAdditiveRenderType = false;
            } else {
                this.useAdditiveRenderType = true;
            }
        }

        // f_107224_ / (f_107225_ / 9.6) equals 9.6 times progress, so the truncated index runs
        // from frame 1 at birth to frame 10 at the end; for example f_107225_ 12 and f_107224_ 6
        // give 4.8 + 1, frame 5.
        this.m_108337_(this.spriteSet.m_5819_((int)(this.f_107224_ / (this.f_107225_ / 9.6) % 10+1), 10));
     }
}
