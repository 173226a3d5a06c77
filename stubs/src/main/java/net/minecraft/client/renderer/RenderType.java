// Stand-in for the host class net.minecraft.client.renderer.RenderType, not the real one: named render types (with
// the texture they use); buffers for them accept and discard.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.resources.ResourceLocation;

import java.util.Objects;

public class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final ResourceLocation texture;

    /**
     * The buffer size, crumbling and sort flags and the given setup and clear runnables are all
     * dropped here. Minecraft's RenderType keeps them and runs those runnables on setup and clear.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        this(name, format, mode, null);
    }

    private RenderType(String name, VertexFormat format, VertexFormat.Mode mode, ResourceLocation texture) {
        super(name, () -> {}, () -> {});
        this.format = format;
        this.mode = mode;
        this.texture = texture;
    }

    private static RenderType of(String name, ResourceLocation texture) {
        // Every named type made here gets one vertex format and QUADS mode. In Minecraft, lines()
        // for one uses LINES mode and its own format.
        return new RenderType(name, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, texture);
    }

    /** create(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state) */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // The composite state is ignored, so types made through create carry no texture, unlike
        // Minecraft, where the state's texture and other shards apply.
        return new RenderType(name, format, mode, null);
    }

    /** create(name, format, mode, bufferSize, state) */
    public static RenderType m_173209_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, CompositeState state) {
        return new RenderType(name, format, mode, null);
    }

    /** solid() */
    public static RenderType m_110451_() { return of("solid", null); }
    /** cutout() */
    public static RenderType m_110463_() { return of("cutout", null); }
    /** translucent() */
    public static RenderType m_110466_() { return of("translucent", null); }
    /** lightning() */
    public static RenderType m_110502_() { return of("lightning", null); }
    /** lines() */
    public static RenderType m_110504_() { return of("lines", null); }
    /** armorCutoutNoCull(texture) */
    public static RenderType m_110431_(ResourceLocation texture) { return of("armor_cutout_no_cull", texture); }
    /** entitySolid(texture) */
    public static RenderType m_110446_(ResourceLocation texture) { return of("entity_solid", texture); }
    /** entityCutout(texture) */
    public static RenderType m_110452_(ResourceLocation texture) { return of("entity_cutout", texture); }
    /** entityCutoutNoCull(texture) */
    public static RenderType m_110458_(ResourceLocation texture) { return of("entity_cutout_no_cull", texture); }
    /** entityCutoutNoCull(texture, outline) */
    public static RenderType m_110443_(ResourceLocation texture, boolean outline) { return of("entity_cutout_no_cull", texture); }
    /** entityTranslucent(texture) */
    public static RenderType m_110473_(ResourceLocation texture) { return of("entity_translucent", texture); }
    /** entityTranslucent(texture, outline) */
    public static RenderType m_110454_(ResourceLocation texture, boolean outline) { return of("entity_translucent", texture); }
    /** entityTranslucentCull(texture) */
    public static RenderType m_110467_(ResourceLocation texture) { return of("entity_translucent_cull", texture); }
    /** entityTranslucentEmissive(texture) */
    public static RenderType m_234338_(ResourceLocation texture) { return of("entity_translucent_emissive", texture); }
    /** entitySmoothCutout(texture) */
    public static RenderType m_110470_(ResourceLocation texture) { return of("entity_smooth_cutout", texture); }
    /** beaconBeam(texture, translucent) */
    public static RenderType m_110460_(ResourceLocation texture, boolean translucent) { return of("beacon_beam", texture); }
    /** entityDecal(texture) */
    public static RenderType m_110479_(ResourceLocation texture) { return of("entity_decal", texture); }
    /** entityNoOutline(texture) */
    public static RenderType m_110482_(ResourceLocation texture) { return of("entity_no_outline", texture); }
    /** entityShadow(texture) */
    public static RenderType m_110485_(ResourceLocation texture) { return of("entity_shadow", texture); }
    /** eyes(texture) */
    public static RenderType m_110488_(ResourceLocation texture) { return of("eyes", texture); }
    /** outline(texture) */
    public static RenderType m_110491_(ResourceLocation texture) { return of("outline", texture); }
    /** itemEntityTranslucentCull(texture) */
    public static RenderType m_110494_(ResourceLocation texture) { return of("item_entity_translucent_cull", texture); }
    /** energySwirl(texture, u, v) */
    public static RenderType m_110436_(ResourceLocation texture, float u, float v) { return of("energy_swirl", texture); }
    /** armorEntityGlint() */
    public static RenderType m_110481_() { return of("armor_entity_glint", null); }
    /** entityGlint() */
    public static RenderType m_110499_() { return of("entity_glint", null); }

    /** format() */
    public VertexFormat m_110508_() {
        return format;
    }

    /** mode() */
    public VertexFormat.Mode m_173186_() {
        return mode;
    }

    /** The texture this render type draws with (null if none). */
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType other && f_110133_.equals(other.f_110133_) && Objects.equals(texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(f_110133_, texture);
    }

    public static final class CompositeState {
        private CompositeState() {}

        /** builder() */
        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        /**
         * Each setter here ignores its argument and returns the builder, and createCompositeState
         * returns an empty state. Minecraft's builder records every shard it is given.
         */
        public static final class CompositeStateBuilder {
            /** setTextureState */
            public CompositeStateBuilder m_173290_(Object state) { return this; }
            /** setShaderState */
            public CompositeStateBuilder m_173292_(RenderStateShard.ShaderStateShard state) { return this; }
            /** setTransparencyState */
            public CompositeStateBuilder m_110685_(RenderStateShard.TransparencyStateShard state) { return this; }
            /** setDepthTestState */
            public CompositeStateBuilder m_110663_(Object state) { return this; }
            /** setCullState */
            public CompositeStateBuilder m_110661_(RenderStateShard.CullStateShard state) { return this; }
            /** setLightmapState */
            public CompositeStateBuilder m_110671_(RenderStateShard.LightmapStateShard state) { return this; }
            /** setOverlayState */
            public CompositeStateBuilder m_110677_(RenderStateShard.OverlayStateShard state) { return this; }
            /** setLayeringState */
            public CompositeStateBuilder m_110669_(Object state) { return this; }
            /** setOutputState */
            public CompositeStateBuilder m_110675_(Object state) { return this; }
            /** setWriteMaskState */
            public CompositeStateBuilder m_110687_(RenderStateShard.WriteMaskStateShard state) { return this; }
            /** createCompositeState(outline) */
            public CompositeState m_110691_(boolean outline) { return new CompositeState(); }
        }
    }
}
