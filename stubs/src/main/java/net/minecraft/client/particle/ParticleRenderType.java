// Stand-in for the host interface net.minecraft.client.particle.ParticleRenderType, not the real one: the render
// passes; begin/end set render state, which draws nothing here.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.Tesselator;
import net.minecraft.client.renderer.texture.TextureManager;

public interface ParticleRenderType {
    /** TERRAIN_SHEET */
    ParticleRenderType f_107429_ = named("TERRAIN_SHEET");
    /** PARTICLE_SHEET_OPAQUE */
    ParticleRenderType f_107430_ = named("PARTICLE_SHEET_OPAQUE");
    /** PARTICLE_SHEET_TRANSLUCENT */
    ParticleRenderType f_107431_ = named("PARTICLE_SHEET_TRANSLUCENT");
    /** PARTICLE_SHEET_LIT */
    ParticleRenderType f_107432_ = named("PARTICLE_SHEET_LIT");
    /** CUSTOM */
    ParticleRenderType f_107433_ = named("CUSTOM");
    /** NO_RENDER */
    ParticleRenderType f_107434_ = named("NO_RENDER");

    /** begin(builder, textureManager) */
    void m_6505_(BufferBuilder builder, TextureManager textureManager);

    /** end(tesselator) */
    void m_6294_(Tesselator tesselator);

    private static ParticleRenderType named(String name) {
        return new ParticleRenderType() {
            @Override
            public void m_6505_(BufferBuilder builder, TextureManager textureManager) {}

            @Override
            public void m_6294_(Tesselator tesselator) {}

            @Override
            public String toString() {
                return name;
            }
        };
    }
}
