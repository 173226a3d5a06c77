package com.norvador.mhc.effect;

/**
 * Float maths for the fly packet's angles.
 */
public class WMth {
    public static float toRadians(float degrees) {
        return degrees * (float) Math.PI / 180.0F;
    }

    /**
     * Maps value from [inMin, inMax] onto [outMin, outMax], clamped to the ends.
     * transform(67.5, 45, 90, 1, 0) gives 0.5.
     */
    public static float transform(float value, float inMin, float inMax, float outMin, float outMax) {
        float t = (value - inMin) / (inMax - inMin);
        t = Math.max(0.0F, Math.min(1.0F, t));
        return outMin + (outMax - outMin) * t;
    }
}
