// Stand-in for authlib's MinecraftProfileTexture, not the real one.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    public enum Type { SKIN, CAPE, ELYTRA }

    private final String url;

    public MinecraftProfileTexture(String url) { this.url = url; }

    public String getUrl() { return url; }

    /** The last path part of the url. */
    public String getHash() { return url.substring(url.lastIndexOf('/') + 1); }
}
