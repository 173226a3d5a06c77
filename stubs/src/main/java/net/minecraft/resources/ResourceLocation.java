// Stand-in for Minecraft's net.minecraft.resources.ResourceLocation (not the real class): a namespace:path id.
package net.minecraft.resources;

import java.util.Objects;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    /**
     * Unlike Minecraft, which throws ResourceLocationException for characters outside its allowed
     * set, this stub accepts any text, so m_135820_ gives null only when the id is null.
     */
    public ResourceLocation(String id) {
        int i = id.indexOf(':');
        if (i >= 0) {
            this.namespace = i == 0 ? "minecraft" : id.substring(0, i);
            this.path = id.substring(i + 1);
        } else {
            this.namespace = "minecraft";
            this.path = id;
        }
    }

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static ResourceLocation m_135820_(String id) {
        try { return new ResourceLocation(id); } catch (RuntimeException e) { return null; }
    }
    public static ResourceLocation tryParse(String id) { return m_135820_(id); }
    public static ResourceLocation m_214293_(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    public String m_135827_() { return namespace; }
    public String getNamespace() { return namespace; }
    public String m_135815_() { return path; }
    public String getPath() { return path; }
    public String m_214298_() { return namespace + "." + path; }
    public String m_214299_() { return namespace + "." + path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }
    @Override public int hashCode() { return Objects.hash(namespace, path); }
    @Override public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
