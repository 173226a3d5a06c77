// Stand-in for the host class net.minecraft.client.renderer.texture.TextureManager, not the real one: textures by location.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

    /** register(location, texture) */
    public void m_118495_(ResourceLocation location, AbstractTexture texture) {
        byPath.put(location, texture);
    }

    /** getTexture(location): registers a simple texture when none is there. */
    public AbstractTexture m_118506_(ResourceLocation location) {
        return byPath.computeIfAbsent(location, SimpleTexture::new);
    }

    /** bindForSetup(location) */
    public void m_174784_(ResourceLocation location) {}
}
