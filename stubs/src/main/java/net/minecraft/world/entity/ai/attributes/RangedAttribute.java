// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.RangedAttribute (not the real class).
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.minValue = min; this.maxValue = max;
        // Only min against max is checked, whereas Minecraft also rejects a default below the
        // minimum or above the maximum.
        if (min > max) throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
    }
    public double m_147362_() { return minValue; }
    public double m_147361_() { return maxValue; }
    @Override public double m_6740_(double v) { return Double.isNaN(v) ? minValue : Math.max(minValue, Math.min(maxValue, v)); }
}
