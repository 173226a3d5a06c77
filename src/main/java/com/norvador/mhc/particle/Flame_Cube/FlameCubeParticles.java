/*
 * A tinted textured particle built from FlameCubeParticleOptions, whose provider passes the
 * options' color channels and size into the constructor. Each m_5989_ tick runs the superclass
 * step, darkens the stored starting color by the ratio of f_107224_ to f_107225_, and picks the
 * matching frame from spriteSet. It also declares its own additive-blend render type, while
 * m_7556_ returns ParticleRenderType.f_107431_.
 */
package com.norvador.mhc.particle.Flame_Cube;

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

public class FlameCubeParticles extends TextureSheetParticle {
    /**
     * These hold the starting color, so each tick scales from the original values rather than from
     * the already darkened ones.
     */
    private final float initialRed;
    private final float initialGreen;
    private final float initialBlue;
    private final SpriteSet spriteSet;

    public static HellFlameParticleProvider provider(SpriteSet spriteSet) {
        return new HellFlameParticleProvider(spriteSet);
    }

    public static class HellFlameParticleProvider implements ParticleProvider<FlameCubeParticleOptions> {
        private final SpriteSet spriteSet;

        public HellFlameParticleProvider(SpriteSet sprite) {
            this.spriteSet = sprite;
        }

        public Particle m_6966_(FlameCubeParticleOptions data, ClientLevel worldIn,
                                      double x, double y, double z,
                                      double xSpeed, double ySpeed, double zSpeed) {
            return new FlameCubeParticles(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data.color.getRed(), data.color.getGreen(), data.color.getBlue(), data.size);
        }
    }

    protected FlameCubeParticles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float red, float green, float blue, float size) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        m_108335_(spriteSet);
        this.f_107215_ = vx + 0.0D;
        this.f_107216_ = vy + 0.0D;
        this.f_107217_ = vz + 0.0D;
        this.m_107250_(1.0F, 1.0F);
        this.f_107663_ = size; // Size
        // The ceiling of Math.random()*5 is 1 to 5, so the lifespan is 6 to 10, or 5 if
        // Math.random() returns exactly 0.
        this.f_107225_ = (int) Math.ceil(Math.random() * 5) + 5; // Lifespan
        // Scales m_188501_() by 360, and the next line copies the result into f_107231_ so both
        // Roll fields start at the same angle.
        this.f_107204_ = world.f_46441_.m_188501_() * 360.0f; // Roll
        this.f_107231_ = this.f_107204_; // Roll
        this.f_107226_ = -1.0f; // Gravity
        this.f_107219_ = true;

        this.m_108339_(spriteSet);
        this.m_107253_(red, green, blue);
        this.initialRed = red;
        this.initialGreen = green;
        this.initialBlue = blue;
    }

    @Override
    public int m_6355_(float partialTick) {
        return 240 | 240 << 16;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType() {
        @SuppressWarnings("deprecation")
        public void m_6505_(BufferBuilder buffer, TextureManager textureManager) {
            Minecraft.m_91087_().f_91063_.m_109154_().m_109896_();
            RenderSystem.enableBlend();
            RenderSystem.depthMask(false);
            // SRC_ALPHA with ONE adds the alpha-weighted particle color onto what is already
            // drawn, so overlaps brighten. With depth writes off, the particles don't hide one
            // another.
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA.value, GlStateManager.DestFactor.ONE.value);
            
            RenderSystem.enableCull();
            RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
            RenderSystem.enableDepthTest();
            // Starts a quad batch in DefaultVertexFormat.f_85813_, which m_6294_ closes by calling
            // m_85914_ on the tessellator.
            buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);
        }

        public void m_6294_(Tesselator tessellator) {
            tessellator.m_85914_();
        }

        public String toString() {
            return "PARTICLE_SHEET_TRANSLUCENT";
        }
    };

    @Override
    public void m_5989_() {
        super.m_5989_();
        
        if (this.f_107663_ > 0) {            
            // The cast to float keeps the ratio fractional. With f_107225_ 8 and f_107224_ 6,
            // progress is 0.75 and darkFactor 0.25, so a red of 1.0 becomes 0.25. From progress
            // 0.9 onward, darkFactor stays at its 0.1 floor, so the color never reaches black.
            float progress = (float)this.f_107224_ / this.f_107225_;
            float darkFactor = Math.max(0.1f, 1.0f - progress);

            float newRed = this.initialRed * darkFactor;
            float newGreen = this.initialGreen * darkFactor;
            float newBlue = this.initialBlue * darkFactor;

            m_107253_(newRed, newGreen, newBlue);
        }

        // Example: with f_107225_ 6 and f_107224_ 3, 6/9.6 = 0.625 and 3/0.625 = 4.8, plus 1 =
        // 5.8, giving frame 5 of 10.
        m_108337_(spriteSet.m_5819_((int) (this.f_107224_ / (this.f_107225_ / 9.6) % 10 + 1), 10));
    }

}
