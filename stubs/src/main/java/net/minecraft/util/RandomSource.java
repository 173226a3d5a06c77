// Stand-in for Minecraft's net.minecraft.util.RandomSource (not the real class): a java.util.Random behind the calls the mod makes.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { return new Simple(new Random()); }
    static RandomSource create() { return m_216327_(); }
    static RandomSource m_216335_(long seed) { return new Simple(new Random(seed)); }
    static RandomSource create(long seed) { return m_216335_(seed); }

    int m_188503_(int bound);
    float m_188501_();
    double m_188500_();
    boolean m_188499_();
    int m_188502_();
    long m_188505_();
    double m_188583_();
    void m_188584_(long seed);

    default int nextInt(int bound) { return m_188503_(bound); }
    default float nextFloat() { return m_188501_(); }
    default double nextDouble() { return m_188500_(); }
    default boolean nextBoolean() { return m_188499_(); }
    default int nextInt() { return m_188502_(); }
    default double nextGaussian() { return m_188583_(); }
    /**
     * Gives min when min >= max, unlike Minecraft's nextInt(int, int), which throws
     * IllegalArgumentException.
     */
    default int m_216339_(int min, int max) { return min >= max ? min : min + m_188503_(max - min); }
    default int nextIntBetweenInclusive(int min, int max) { return min + m_188503_(max - min + 1); }
    default int m_216332_(int min, int max) { return nextIntBetweenInclusive(min, max); }
    default double m_216328_(double mean, double spread) { return mean + spread * (m_188500_() - m_188500_()); }
    default RandomSource m_213769_() { return new Simple(new Random(m_188505_())); }

    final class Simple implements RandomSource {
        private final Random random;
        public Simple(Random random) { this.random = random; }
        public int m_188503_(int bound) { return random.nextInt(bound); }
        public float m_188501_() { return random.nextFloat(); }
        public double m_188500_() { return random.nextDouble(); }
        public boolean m_188499_() { return random.nextBoolean(); }
        public int m_188502_() { return random.nextInt(); }
        public long m_188505_() { return random.nextLong(); }
        public double m_188583_() { return random.nextGaussian(); }
        public void m_188584_(long seed) { random.setSeed(seed); }
    }
}
