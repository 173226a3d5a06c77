// Stand-in for the host class net.minecraft.client.renderer.RenderStateShard, not the real one: named state pieces
// whose setup/clear runnables are kept.
package net.minecraft.client.renderer;

import java.util.function.Supplier;

public abstract class RenderStateShard {
    /** name */
    protected final String f_110133_;
    private final Runnable setupState;
    private final Runnable clearState;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    /** setupRenderState() */
    public void m_110185_() {
        setupState.run();
    }

    /** clearRenderState() */
    public void m_110188_() {
        clearState.run();
    }

    @Override
    public String toString() {
        return f_110133_;
    }

    public static class BooleanStateShard extends RenderStateShard {
        private final boolean enabled;

        public BooleanStateShard(String name, Runnable setupState, Runnable clearState, boolean enabled) {
            super(name, setupState, clearState);
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class ShaderStateShard extends RenderStateShard {
        private final Supplier<ShaderInstance> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            // The supplier is kept but never used, and setup does nothing. Minecraft's shader
            // shard makes the supplied shader current on setup.
            super("shader", () -> {}, () -> {});
            this.shader = shader;
        }

        public ShaderStateShard() {
            this(() -> null);
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        private final boolean writeColor;
        private final boolean writeDepth;

        public WriteMaskStateShard(boolean writeColor, boolean writeDepth) {
            // Setup and clear do nothing here, while Minecraft's shard switches the colour and
            // depth write masks.
            super("write_mask_state", () -> {}, () -> {});
            this.writeColor = writeColor;
            this.writeDepth = writeDepth;
        }
    }

    public static class CullStateShard extends BooleanStateShard {
        public CullStateShard(boolean cull) {
            super("cull", () -> {}, () -> {}, cull);
        }
    }

    public static class LightmapStateShard extends BooleanStateShard {
        public LightmapStateShard(boolean lightmap) {
            super("lightmap", () -> {}, () -> {}, lightmap);
        }
    }

    public static class OverlayStateShard extends BooleanStateShard {
        public OverlayStateShard(boolean overlay) {
            super("overlay", () -> {}, () -> {}, overlay);
        }
    }
}
