// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance (not the real class): an effect with
// duration and amplifier; tick runs the effect when isDurationEffectTick says so and counts down.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    public static final int INFINITE_DURATION = -1;
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }
    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
        this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }
    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public boolean m_19558_(MobEffectInstance other) {
        if (effect != other.effect) return false;
        boolean changed = false;
        // No hidden effect is kept: the game stores the weaker or shorter instance that this one
        // overrides and restores it when this one runs out.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier; duration = other.duration; changed = true;
        } else if (isShorterDurationThan(other)) {
            if (other.amplifier == amplifier) { duration = other.duration; changed = true; }
        }
        if (!other.ambient && ambient || changed) { ambient = other.ambient; changed = true; }
        if (other.visible != visible) { visible = other.visible; changed = true; }
        if (other.showIcon != showIcon) { showIcon = other.showIcon; changed = true; }
        return changed;
    }
    public boolean update(MobEffectInstance other) { return m_19558_(other); }
    private boolean isShorterDurationThan(MobEffectInstance o) { return !m_267577_() && (duration < o.duration || o.m_267577_()); }

    public MobEffect m_19544_() { return effect; }
    public MobEffect getEffect() { return m_19544_(); }
    public int m_19557_() { return duration; }
    public int getDuration() { return m_19557_(); }
    public int m_19564_() { return amplifier; }
    public int getAmplifier() { return m_19564_(); }
    public boolean m_19571_() { return ambient; }
    public boolean m_19572_() { return visible; }
    public boolean m_19575_() { return showIcon; }
    public boolean m_267577_() { return duration == INFINITE_DURATION; }
    public boolean isInfiniteDuration() { return m_267577_(); }
    public boolean m_267633_(int t) { return !m_267577_() && duration <= t; }
    public boolean endsWithin(int t) { return m_267633_(t); }

    /** One tick: applies the effect when due and counts down. False once it has run out. */
    public boolean m_19552_(LivingEntity entity, Runnable onExpire) {
        if (m_267577_() || duration > 0) {
            // Infinite durations pass 1 where the game passes the entity's tick count. onExpire is
            // never run here; the game runs it when a hidden effect takes over.
            if (effect.m_6584_(m_267577_() ? 1 : duration, amplifier)) effect.m_6742_(entity, amplifier);
            if (!m_267577_()) --duration;
        }
        return m_267577_() || duration > 0;
    }
    public boolean tick(LivingEntity entity, Runnable onExpire) { return m_19552_(entity, onExpire); }
    public void m_19567_(LivingEntity entity) { effect.m_6742_(entity, amplifier); }
    public String m_19576_() { return effect.m_19481_(); }
    public String getDescriptionId() { return m_19576_(); }

    public CompoundTag m_19555_(CompoundTag tag) {
        ResourceLocation id = BuiltInRegistries.f_256974_.m_7981_(effect);
        // Only the Forge string id is written, and load reads only that. The game also stores the
        // numeric "Id" byte, so a tag with just that byte loads as null here.
        tag.m_128359_("forge:id", String.valueOf(id));
        tag.m_128344_("Amplifier", (byte) amplifier);
        tag.m_128405_("Duration", duration);
        tag.m_128379_("Ambient", ambient);
        tag.m_128379_("ShowParticles", visible);
        tag.m_128379_("ShowIcon", showIcon);
        return tag;
    }
    public CompoundTag save(CompoundTag tag) { return m_19555_(tag); }
    public static MobEffectInstance m_19560_(CompoundTag tag) {
        MobEffect e = BuiltInRegistries.f_256974_.m_7745_(ResourceLocation.m_135820_(tag.m_128461_("forge:id")));
        if (e == null) return null;
        return new MobEffectInstance(e, tag.m_128451_("Duration"), tag.m_128445_("Amplifier"), tag.m_128471_("Ambient"), tag.m_128471_("ShowParticles"), tag.m_128471_("ShowIcon"));
    }
    public static MobEffectInstance load(CompoundTag tag) { return m_19560_(tag); }

    @Override public int compareTo(MobEffectInstance o) {
        return Integer.compare(duration, o.duration) != 0 && !(ambient ^ o.ambient) ? Integer.compare(duration, o.duration) : Boolean.compare(ambient, o.ambient);
    }
    @Override public boolean equals(Object o) {
        return o instanceof MobEffectInstance m && m.effect == effect && m.duration == duration && m.amplifier == amplifier && m.ambient == ambient;
    }
    @Override public int hashCode() { return (effect.hashCode() * 31 + duration) * 31 + amplifier; }
    @Override public String toString() {
        return amplifier > 0 ? m_19576_() + " x " + (amplifier + 1) + ", Duration: " + duration : m_19576_() + ", Duration: " + duration;
    }
}
