// Stand-in for Minecraft's net.minecraft.util.Mth (not the real class): the maths helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static final float PI = (float) Math.PI;
    public static final float DEG_TO_RAD = PI / 180.0F;
    public static final float RAD_TO_DEG = 180.0F / PI;

    /**
     * This is exact Math.sin, whereas Minecraft reads a precomputed lookup table, so values can
     * differ slightly.
     */
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float sin(float v) { return m_14031_(v); }
    /**
     * This is exact Math.cos, whereas Minecraft reads the same sine table shifted by a quarter
     * turn.
     */
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    public static float cos(float v) { return m_14089_(v); }
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    public static float sqrt(float v) { return m_14116_(v); }
    public static int m_14143_(double v) { return (int) Math.floor(v); }
    public static int floor(double v) { return m_14143_(v); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    public static int ceil(double v) { return m_14165_(v); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static float clamp(float v, float min, float max) { return m_14036_(v, min, max); }
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return m_14008_(v, min, max); }
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    public static int clamp(int v, int min, int max) { return m_14045_(v, min, max); }
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
    public static double lerp(double delta, double start, double end) { return m_14139_(delta, start, end); }
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
    public static float lerp(float delta, float start, float end) { return m_14179_(delta, start, end); }
    /**
     * This is plain Math.atan2, whereas Minecraft uses its own table-based approximation, so
     * results can differ slightly.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static double atan2(double y, double x) { return m_14136_(y, x); }
    public static float m_14177_(float deg) {
        float f = deg % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    public static float wrapDegrees(float deg) { return m_14177_(deg); }
    public static double m_14175_(double deg) {
        double d = deg % 360.0D;
        if (d >= 180.0D) d -= 360.0D;
        if (d < -180.0D) d += 360.0D;
        return d;
    }
    public static float m_14189_(float delta, float start, float end) { return start + delta * m_14177_(end - start); }
    public static float rotLerp(float delta, float start, float end) { return m_14189_(delta, start, end); }
    public static double m_216263_(RandomSource random, double min, double max) { return min >= max ? min : random.m_188500_() * (max - min) + min; }
    public static float m_216283_(RandomSource random, float min, float max) { return min >= max ? min : random.m_188501_() * (max - min) + min; }
    public static int m_216271_(RandomSource random, int min, int max) { return min >= max ? min : random.m_188503_(max - min + 1) + min; }
    public static float m_14187_(float v) { return v - (float) Math.floor(v); }
    public static float frac(float v) { return m_14187_(v); }
    public static double m_14185_(double v) { return v - Math.floor(v); }
    public static double m_14085_(double start, double end, double delta) { return delta < 0.0D ? start : (delta > 1.0D ? end : m_14139_(delta, start, end)); }
    public static double clampedLerp(double start, double end, double delta) { return m_14085_(start, end, delta); }
    public static float m_14121_(float value, float target, float step) { step = Math.abs(step); return value < target ? m_14036_(value + step, value, target) : m_14036_(value - step, target, value); }
    public static float m_14118_(float a, float b) { return m_14177_(b - a); }
    public static float m_14154_(float v) { return Math.abs(v); }
    public static int m_14040_(int v) { return Math.abs(v); }
    public static double m_14005_(double a, double b) { return Math.max(Math.abs(a), Math.abs(b)); }
    public static long m_14134_(double v) { return (long) Math.floor(v); }
    public static double m_14154_(double v) { return Math.abs(v); }
    public static int m_14167_(int v) { int i = v - 1; i |= i >> 1; i |= i >> 2; i |= i >> 4; i |= i >> 8; i |= i >> 16; return i + 1; }
    public static float m_14156_(float v) { return v * v; }
    public static double m_144952_(double v) { return v * v; }
}
