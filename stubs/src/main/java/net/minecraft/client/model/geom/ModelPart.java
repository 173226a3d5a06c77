// Stand-in for the host class net.minecraft.client.model.geom.ModelPart, not the real one: a tree of named parts, each
// with its cubes, offset, rotation, scale and visibility; rendering visits nothing and draws nothing.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Quaternionf;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public final class ModelPart {
    /** x */
    public float f_104200_;
    /** y */
    public float f_104201_;
    /** z */
    public float f_104202_;
    /** xRot */
    public float f_104203_;
    /** yRot */
    public float f_104204_;
    /** zRot */
    public float f_104205_;
    /** xScale */
    public float f_233553_ = 1.0F;
    /** yScale */
    public float f_233554_ = 1.0F;
    /** zScale */
    public float f_233555_ = 1.0F;
    /** visible */
    public boolean f_104207_ = true;
    /** skipDraw */
    public boolean f_233556_;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** storePose() */
    public PartPose m_171308_() {
        return PartPose.m_171423_(f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_);
    }

    /** getInitialPose() */
    public PartPose m_233566_() {
        return initialPose;
    }

    /** setInitialPose(pose) */
    public void m_233560_(PartPose pose) {
        this.initialPose = pose;
    }

    /** resetPose() */
    public void m_233569_() {
        m_171322_(initialPose);
    }

    /** loadPose(pose) */
    public void m_171322_(PartPose pose) {
        this.f_104200_ = pose.f_171405_;
        this.f_104201_ = pose.f_171406_;
        this.f_104202_ = pose.f_171407_;
        this.f_104203_ = pose.f_171408_;
        this.f_104204_ = pose.f_171409_;
        this.f_104205_ = pose.f_171410_;
        this.f_233553_ = 1.0F;
        this.f_233554_ = 1.0F;
        this.f_233555_ = 1.0F;
    }

    /** copyFrom(other) */
    public void m_104315_(ModelPart other) {
        this.f_233553_ = other.f_233553_;
        this.f_233554_ = other.f_233554_;
        this.f_233555_ = other.f_233555_;
        this.f_104203_ = other.f_104203_;
        this.f_104204_ = other.f_104204_;
        this.f_104205_ = other.f_104205_;
        this.f_104200_ = other.f_104200_;
        this.f_104201_ = other.f_104201_;
        this.f_104202_ = other.f_104202_;
    }

    /** hasChild(name) */
    public boolean m_233562_(String name) {
        return children.containsKey(name);
    }

    /** getChild(name) */
    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    /** The children by name. */
    public Map<String, ModelPart> getChildren() {
        return children;
    }

    /** setPos(x, y, z) */
    public void m_104227_(float x, float y, float z) {
        this.f_104200_ = x;
        this.f_104201_ = y;
        this.f_104202_ = z;
    }

    /** setRotation(xRot, yRot, zRot) */
    public void m_171327_(float xRot, float yRot, float zRot) {
        this.f_104203_ = xRot;
        this.f_104204_ = yRot;
        this.f_104205_ = zRot;
    }

    /** offsetPos(vector) */
    public void m_252854_(org.joml.Vector3f offset) {
        this.f_104200_ += offset.x();
        this.f_104201_ += offset.y();
        this.f_104202_ += offset.z();
    }

    /** offsetRotation(vector) */
    public void m_253123_(org.joml.Vector3f offset) {
        this.f_104203_ += offset.x();
        this.f_104204_ += offset.y();
        this.f_104205_ += offset.z();
    }

    /** offsetScale(vector) */
    public void m_252899_(org.joml.Vector3f offset) {
        this.f_233553_ += offset.x();
        this.f_233554_ += offset.y();
        this.f_233555_ += offset.z();
    }

    /** render(pose, consumer, light, overlay) */
    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        m_104306_(poseStack, consumer, light, overlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** render(pose, consumer, light, overlay, r, g, b, a): applies the pose for the tree, draws nothing. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        }
        poseStack.m_85849_();
    }

    /** translateAndRotate(pose) */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        if (f_233553_ != 1.0F || f_233554_ != 1.0F || f_233555_ != 1.0F) {
            poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
        }
    }

    /** getAllParts() */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    /** isEmpty() */
    public boolean m_171326_() {
        return cubes.isEmpty();
    }

    public List<Cube> getCubes() {
        return cubes;
    }

    /** A box of the part: its corner, size, texture offset and grow. */
    public static class Cube {
        /** minX */
        public final float f_104335_;
        /** minY */
        public final float f_104336_;
        /** minZ */
        public final float f_104337_;
        /** maxX */
        public final float f_104338_;
        /** maxY */
        public final float f_104339_;
        /** maxZ */
        public final float f_104340_;
        public final int texU;
        public final int texV;
        public final boolean mirror;

        public Cube(int texU, int texV, float minX, float minY, float minZ, float width, float height, float depth, float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
            this.texU = texU;
            this.texV = texV;
            this.mirror = mirror;
            // These bounds include the grow, so a box 8 wide starting at -4 with a grow of 0.5
            // spans -4.5 to 4.5. The real Cube keeps its min and max at the ungrown box (-4 to 4)
            // and applies the grow only to the polygon vertices, which this stub never builds.
            // texWidth and texHeight are ignored here.
            this.f_104335_ = minX - growX;
            this.f_104336_ = minY - growY;
            this.f_104337_ = minZ - growZ;
            this.f_104338_ = minX + width + growX;
            this.f_104339_ = minY + height + growY;
            this.f_104340_ = minZ + depth + growZ;
        }
    }
}
