// Stand-in for the host class com.mojang.blaze3d.vertex.PoseStack, not the real one: a real stack of JOML pose/normal matrices.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.addLast(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** translate(double, double, double) */
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** translate(float, float, float) */
    public void m_252880_(float x, float y, float z) {
        poseStack.getLast().pose.translate(x, y, z);
    }

    public void translate(double x, double y, double z) {
        m_85837_(x, y, z);
    }

    public void translate(float x, float y, float z) {
        m_252880_(x, y, z);
    }

    /** scale(x, y, z) */
    public void m_85841_(float x, float y, float z) {
        Pose pose = poseStack.getLast();
        pose.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                pose.normal.scale(-1.0F);
            }
            // A uniform negative scale here flips the normal matrix and returns. The game's
            // PoseStack returns early only for a positive uniform scale; after flipping, it goes
            // on to the non-uniform step below.
            return;
        }
        float ix = 1.0F / x;
        float iy = 1.0F / y;
        float iz = 1.0F / z;
        // Math.cbrt gives the cube root of the inverse-scale product. The game multiplies by the
        // inverse cube root (Mth.fastInvCubeRoot) at this point. For scale (2, 1, 1) the product
        // is 0.5: cbrt gives about 0.79, while the inverse cube root gives about 1.26.
        float cube = (float) Math.cbrt(ix * iy * iz);
        pose.normal.scale(cube * ix, cube * iy, cube * iz);
    }

    public void scale(float x, float y, float z) {
        m_85841_(x, y, z);
    }

    /** mulPose(quaternion) */
    public void m_252781_(Quaternionf quaternion) {
        Pose pose = poseStack.getLast();
        pose.pose.rotate(quaternion);
        pose.normal.rotate(quaternion);
    }

    public void mulPose(Quaternionf quaternion) {
        m_252781_(quaternion);
    }

    /** rotateAround(quaternion, x, y, z) */
    public void m_272245_(Quaternionf quaternion, float x, float y, float z) {
        Pose pose = poseStack.getLast();
        pose.pose.rotateAround(quaternion, x, y, z);
        pose.normal.rotate(quaternion);
    }

    /** mulPoseMatrix(matrix) */
    public void m_252931_(Matrix4f matrix) {
        poseStack.getLast().pose.mul(matrix);
    }

    /** pushPose() */
    public void m_85836_() {
        Pose pose = poseStack.getLast();
        poseStack.addLast(new Pose(new Matrix4f(pose.pose), new Matrix3f(pose.normal)));
    }

    public void pushPose() {
        m_85836_();
    }

    /** popPose() */
    public void m_85849_() {
        poseStack.removeLast();
    }

    public void popPose() {
        m_85849_();
    }

    /** last() */
    public Pose m_85850_() {
        return poseStack.getLast();
    }

    public Pose last() {
        return m_85850_();
    }

    /** clear(): true when only the base pose is left. */
    public boolean m_85851_() {
        return poseStack.size() == 1;
    }

    /** setIdentity() */
    public void m_166856_() {
        Pose pose = poseStack.getLast();
        pose.pose.identity();
        pose.normal.identity();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose() */
        public Matrix4f m_252922_() {
            return pose;
        }

        public Matrix4f pose() {
            return pose;
        }

        /** normal() */
        public Matrix3f m_252943_() {
            return normal;
        }

        public Matrix3f normal() {
            return normal;
        }
    }
}
