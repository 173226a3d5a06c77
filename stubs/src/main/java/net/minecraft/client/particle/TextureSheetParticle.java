// Stand-in for the host class net.minecraft.client.particle.TextureSheetParticle, not the real one: a quad particle
// showing one sprite of a sprite set.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends SingleQuadParticle {
    /** sprite */
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        super(level, x, y, z, dx, dy, dz);
    }

    /** setSprite(sprite) */
    protected void m_108337_(TextureAtlasSprite sprite) {
        this.f_108321_ = sprite;
    }

    /** pickSprite(spriteSet): a random sprite of the set. */
    public void m_108335_(SpriteSet spriteSet) {
        m_108337_(spriteSet.m_213979_(this.f_107223_));
    }

    /** setSpriteFromAge(spriteSet): the sprite for the current age. */
    public void m_108339_(SpriteSet spriteSet) {
        if (!this.f_107220_) {
            m_108337_(spriteSet.m_5819_(this.f_107224_, this.f_107225_));
        }
    }

    public TextureAtlasSprite getSprite() {
        return f_108321_;
    }

    @Override
    protected float m_5970_() {
        return f_108321_ == null ? 0.0F : f_108321_.m_118409_();
    }

    @Override
    protected float m_5952_() {
        return f_108321_ == null ? 1.0F : f_108321_.m_118410_();
    }

    @Override
    protected float m_5951_() {
        return f_108321_ == null ? 0.0F : f_108321_.m_118411_();
    }

    @Override
    protected float m_5950_() {
        return f_108321_ == null ? 1.0F : f_108321_.m_118412_();
    }
}
