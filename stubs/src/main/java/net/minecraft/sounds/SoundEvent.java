// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent (not the real class): a sound id (never played).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private final float range;
    private final boolean newSystem;

    private SoundEvent(ResourceLocation location, float range, boolean newSystem) { this.location = location; this.range = range; this.newSystem = newSystem; }

    public static SoundEvent m_262824_(ResourceLocation id) { return new SoundEvent(id, 16.0F, false); }
    public static SoundEvent createVariableRangeEvent(ResourceLocation id) { return m_262824_(id); }
    public static SoundEvent m_262856_(ResourceLocation id, float range) { return new SoundEvent(id, range, true); }
    public static SoundEvent createFixedRangeEvent(ResourceLocation id, float range) { return m_262856_(id, range); }
    public ResourceLocation m_11660_() { return location; }
    public ResourceLocation getLocation() { return m_11660_(); }
    public float m_215668_(float volume) { return newSystem ? range : (volume > 1.0F ? 16.0F * volume : 16.0F); }
    @Override public String toString() { return location.toString(); }
}
