// Stand-in for authlib's MinecraftProfileTexture, not the real one.
package com.mojang.authlib.minecraft;

import java.util.HashMap;
import java.util.Map;

public class MinecraftProfileTexture {
    public enum Type { SKIN, CAPE, ELYTRA }

    private final String url;
    private final Map<String, String> metadata = new HashMap<>();

    public MinecraftProfileTexture(String url) { this.url = url; }

    public String getUrl() { return url; }

    /** A value of the texture's metadata, such as "model", or null. */
    public String getMetadata(String key) { return metadata.get(key); }

    /** The last path part of the url. */
    public String getHash() { return url.substring(url.lastIndexOf('/') + 1); }
}
