// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute (not the real class).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double defaultValue;
    private boolean syncable;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue) { this.defaultValue = defaultValue; this.descriptionId = descriptionId; }

    public double m_22082_() { return defaultValue; }
    public double getDefaultValue() { return m_22082_(); }
    public boolean m_22086_() { return syncable; }
    public Attribute m_22084_(boolean v) { this.syncable = v; return this; }
    public Attribute setSyncable(boolean v) { return m_22084_(v); }
    public double m_6740_(double v) { return v; }
    public double sanitizeValue(double v) { return m_6740_(v); }
    public String m_22087_() { return descriptionId; }
    public String getDescriptionId() { return m_22087_(); }
    @Override public String toString() { return descriptionId; }
}
