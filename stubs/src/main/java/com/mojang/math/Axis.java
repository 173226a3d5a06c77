// Stand-in for the host interface com.mojang.math.Axis, not the real one: rotations about the unit axes as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface Axis {
    /** XN */
    Axis f_252495_ = angle -> new Quaternionf().rotationX(-angle);
    /** XP */
    Axis f_252529_ = angle -> new Quaternionf().rotationX(angle);
    /** YN */
    Axis f_252392_ = angle -> new Quaternionf().rotationY(-angle);
    /** YP */
    Axis f_252436_ = angle -> new Quaternionf().rotationY(angle);
    /** ZN */
    Axis f_252393_ = angle -> new Quaternionf().rotationZ(-angle);
    /** ZP */
    Axis f_252403_ = angle -> new Quaternionf().rotationZ(angle);

    Axis XN = f_252495_;
    Axis XP = f_252529_;
    Axis YN = f_252392_;
    Axis YP = f_252436_;
    Axis ZN = f_252393_;
    Axis ZP = f_252403_;

    /** of(vector) */
    static Axis m_253057_(Vector3f axis) {
        return angle -> new Quaternionf().rotationAxis(angle, axis);
    }

    /** rotation(radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees(degrees) */
    default Quaternionf m_252977_(float degrees) {
        return m_252961_(degrees * ((float) Math.PI / 180F));
    }

    default Quaternionf rotation(float radians) {
        return m_252961_(radians);
    }

    default Quaternionf rotationDegrees(float degrees) {
        return m_252977_(degrees);
    }
}
