// Stand-in for the host class net.minecraft.client.renderer.texture.TextureAtlasSprite, not the real one: a sprite
// covering its uv square (the whole atlas for the blank placeholder).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;

    public TextureAtlasSprite() {
        this(new ResourceLocation("missingno"), 0.0F, 1.0F, 0.0F, 1.0F);
    }

    public TextureAtlasSprite(ResourceLocation name, float u0, float u1, float v0, float v1) {
        this.name = name;
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
    }

    /** getU0() */
    public float m_118409_() { return u0; }
    /** getU1() */
    public float m_118410_() { return u1; }
    /** getV0() */
    public float m_118411_() { return v0; }
    /** getV1() */
    public float m_118412_() { return v1; }

    /** getU(offset) in sixteenths */
    public float m_118367_(double offset) {
        return u0 + (u1 - u0) * (float) offset / 16.0F;
    }

    /** getV(offset) in sixteenths */
    public float m_118393_(double offset) {
        return v0 + (v1 - v0) * (float) offset / 16.0F;
    }

    /** atlasLocation() */
    public ResourceLocation m_247685_() {
        return TextureAtlas.f_118260_;
    }

    public ResourceLocation getName() {
        return name;
    }
}
