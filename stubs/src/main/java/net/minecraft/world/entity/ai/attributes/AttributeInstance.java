// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance (not the real class):
// a base value and modifiers; the value is base, plus additions, times (1 + sum of multiply-base), times each multiply-total.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<AttributeModifier> permanentModifiers = new HashSet<>();
    private double baseValue;
    private boolean dirty = true;
    private double cachedValue;
    private final Consumer<AttributeInstance> onDirty;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.m_22082_();
    }

    public Attribute m_22099_() { return attribute; }
    public Attribute getAttribute() { return m_22099_(); }
    public double m_22115_() { return baseValue; }
    public double getBaseValue() { return m_22115_(); }
    public void m_22100_(double v) { if (v != baseValue) { baseValue = v; setDirty(); } }
    public void setBaseValue(double v) { m_22100_(v); }
    public Set<AttributeModifier> m_22122_() { return Set.copyOf(modifiers.values()); }
    public Set<AttributeModifier> getModifiers() { return m_22122_(); }
    public Set<AttributeModifier> m_22116_(AttributeModifier.Operation op) {
        Set<AttributeModifier> s = new HashSet<>();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == op) s.add(m);
        return s;
    }
    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public AttributeModifier getModifier(UUID id) { return m_22111_(id); }
    public boolean m_22109_(AttributeModifier m) { return modifiers.get(m.m_22209_()) != null; }
    public boolean hasModifier(AttributeModifier m) { return m_22109_(m); }
    public void m_22118_(AttributeModifier m) {
        if (modifiers.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        setDirty();
    }
    public void addTransientModifier(AttributeModifier m) { m_22118_(m); }
    public void m_22125_(AttributeModifier m) { m_22118_(m); permanentModifiers.add(m); }
    public void addPermanentModifier(AttributeModifier m) { m_22125_(m); }
    public void m_22130_(AttributeModifier m) { m_22120_(m.m_22209_()); }
    public void removeModifier(AttributeModifier m) { m_22130_(m); }
    public void m_22120_(UUID id) {
        AttributeModifier m = modifiers.remove(id);
        if (m != null) { permanentModifiers.remove(m); setDirty(); }
    }
    public void removeModifier(UUID id) { m_22120_(id); }
    public boolean m_22127_(UUID id) {
        AttributeModifier m = modifiers.get(id);
        if (m != null && permanentModifiers.contains(m)) { m_22120_(id); return true; }
        return false;
    }
    public void m_22132_() { modifiers.clear(); permanentModifiers.clear(); setDirty(); }
    public void removeModifiers() { m_22132_(); }
    protected void setDirty() { dirty = true; if (onDirty != null) onDirty.accept(this); }

    public double m_22135_() {
        if (dirty) { cachedValue = calculateValue(); dirty = false; }
        return cachedValue;
    }
    public double getValue() { return m_22135_(); }
    private double calculateValue() {
        double d0 = baseValue;
        for (AttributeModifier m : m_22116_(AttributeModifier.Operation.ADDITION)) d0 += m.m_22218_();
        double d1 = d0;
        for (AttributeModifier m : m_22116_(AttributeModifier.Operation.MULTIPLY_BASE)) d1 += d0 * m.m_22218_();
        for (AttributeModifier m : m_22116_(AttributeModifier.Operation.MULTIPLY_TOTAL)) d1 *= 1.0D + m.m_22218_();
        return attribute.m_6740_(d1);
    }

    public void m_22102_(AttributeInstance other) {
        this.baseValue = other.baseValue;
        this.modifiers.clear();
        this.modifiers.putAll(other.modifiers);
        this.permanentModifiers.clear();
        this.permanentModifiers.addAll(other.permanentModifiers);
        setDirty();
    }
    public void replaceFrom(AttributeInstance other) { m_22102_(other); }
    public Collection<AttributeModifier> permanentModifiers() { return permanentModifiers; }
    /**
     * Writes Base as a string and no Name, where the game stores a double under Base plus the
     * attribute's registry name and leaves out an empty Modifiers list.
     */
    public CompoundTag m_22136_() {
        CompoundTag t = new CompoundTag();
        t.m_128359_("Base", String.valueOf(baseValue));
        ListTag l = new ListTag();
        for (AttributeModifier m : permanentModifiers) l.add(m.m_22219_());
        t.m_128365_("Modifiers", l);
        return t;
    }
}
