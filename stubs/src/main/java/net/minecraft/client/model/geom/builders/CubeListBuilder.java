// Stand-in for the host class net.minecraft.client.model.geom.builders.CubeListBuilder, not the real one: collects boxes
// with the current texture offset and mirror flag.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    /** create() */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs(u, v) */
    public CubeListBuilder m_171514_(int u, int v) {
        this.xTexOffs = u;
        this.yTexOffs = v;
        return this;
    }

    /** mirror() */
    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    /** mirror(mirror) */
    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    /** addBox(x, y, z, w, h, d) */
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_);
    }

    /** addBox(x, y, z, w, h, d, mirror) */
    public CubeListBuilder m_171496_(float x, float y, float z, float w, float h, float d, boolean mirror) {
        cubes.add(new CubeDefinition(xTexOffs, yTexOffs, x, y, z, w, h, d, CubeDeformation.f_171458_, mirror));
        return this;
    }

    /** addBox(x, y, z, w, h, d, deformation) */
    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        cubes.add(new CubeDefinition(xTexOffs, yTexOffs, x, y, z, w, h, d, deformation, mirror));
        return this;
    }

    /** addBox(x, y, z, w, h, d, deformation, texScaleU, texScaleV) */
    public CubeListBuilder m_171506_(float x, float y, float z, float w, float h, float d, CubeDeformation deformation, float texScaleU, float texScaleV) {
        return m_171488_(x, y, z, w, h, d, deformation);
    }

    /** addBox(name, x, y, z, w, h, d, deformation, u, v) */
    public CubeListBuilder m_171525_(String name, float x, float y, float z, int w, int h, int d, CubeDeformation deformation, int u, int v) {
        m_171514_(u, v);
        return m_171488_(x, y, z, w, h, d, deformation);
    }

    /** addBox(name, x, y, z, w, h, d, u, v) */
    public CubeListBuilder m_171517_(String name, float x, float y, float z, int w, int h, int d, int u, int v) {
        return m_171525_(name, x, y, z, w, h, d, CubeDeformation.f_171458_, u, v);
    }

    /** getCubes() */
    public List<CubeDefinition> m_171557_() {
        return cubes;
    }

    public static final class CubeDefinition {
        final int texU;
        final int texV;
        final float x;
        final float y;
        final float z;
        final float w;
        final float h;
        final float d;
        final CubeDeformation grow;
        final boolean mirror;

        CubeDefinition(int texU, int texV, float x, float y, float z, float w, float h, float d, CubeDeformation grow, boolean mirror) {
            this.texU = texU;
            this.texV = texV;
            this.x = x;
            this.y = y;
            this.z = z;
            this.w = w;
            this.h = h;
            this.d = d;
            this.grow = grow;
            this.mirror = mirror;
        }

        /** bake(texWidth, texHeight) */
        public ModelPart.Cube m_171455_(int texWidth, int texHeight) {
            return new ModelPart.Cube(texU, texV, x, y, z, w, h, d, grow.growX, grow.growY, grow.growZ, mirror, texWidth, texHeight);
        }
    }
}
