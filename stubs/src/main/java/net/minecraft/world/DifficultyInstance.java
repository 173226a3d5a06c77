// Stand-in for Minecraft's net.minecraft.world.DifficultyInstance (not the real class).
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) {
        this.base = base;
        // The times and moon brightness are ignored, whereas Minecraft raises the 0.75 factor with
        // them.
        this.effectiveDifficulty = base == Difficulty.PEACEFUL ? 0.0F : (float) base.m_19028_() * 0.75F;
    }
    public Difficulty m_19048_() { return base; }
    public float m_19056_() { return effectiveDifficulty; }
    public boolean m_19049_(float v) { return effectiveDifficulty > v; }
    public float m_19057_() { return effectiveDifficulty < 2.0F ? 0.0F : (effectiveDifficulty > 4.0F ? 1.0F : (effectiveDifficulty - 2.0F) / 2.0F); }
}
