// Stand-in for the host class net.minecraft.client.renderer.texture.HttpTexture, not the real one: holds the file, url
// and fallback; loads nothing.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

import java.io.File;

public class HttpTexture extends SimpleTexture {
    private final File file;
    private final String urlString;
    private final boolean processLegacySkin;
    private final Runnable onDownloaded;

    public HttpTexture(File file, String urlString, ResourceLocation fallback, boolean processLegacySkin, Runnable onDownloaded) {
        super(fallback);
        this.file = file;
        this.urlString = urlString;
        this.processLegacySkin = processLegacySkin;
        this.onDownloaded = onDownloaded;
    }
}
