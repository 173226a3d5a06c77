// Stand-in for the host class net.minecraft.client.renderer.ShaderInstance, not the real one: a named shader.
package net.minecraft.client.renderer;

public class ShaderInstance {
    private final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }

    /** getName() */
    public String m_173365_() {
        return name;
    }
}
