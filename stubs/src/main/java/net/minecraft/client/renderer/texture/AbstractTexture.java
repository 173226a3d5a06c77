// Stand-in for the host class net.minecraft.client.renderer.texture.AbstractTexture, not the real one.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture {
}
