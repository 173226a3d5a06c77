// Stand-in for the host interface net.minecraft.client.particle.SpriteSet, not the real one.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    /** get(age, lifetime): the sprite for that point of the lifetime. */
    TextureAtlasSprite m_5819_(int age, int lifetime);

    /** get(random): a random sprite. */
    TextureAtlasSprite m_213979_(RandomSource random);
}
