// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeSupplier (not the real class):
// the attributes an entity type has, with their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AttributeSupplier {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) { this.instances = Map.copyOf(instances); }

    private AttributeInstance getAttributeInstance(Attribute a) {
        AttributeInstance i = instances.get(a);
        // The message names the attribute by its toString, whereas Minecraft names it by its
        // registry key.
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a);
        return i;
    }
    public double m_22245_(Attribute a) { return getAttributeInstance(a).m_22135_(); }
    public double m_22253_(Attribute a) { return getAttributeInstance(a).m_22115_(); }
    public AttributeInstance m_22250_(Consumer<AttributeInstance> onDirty, Attribute a) {
        AttributeInstance src = instances.get(a);
        if (src == null) return null;
        AttributeInstance out = new AttributeInstance(a, onDirty);
        out.m_22102_(src);
        return out;
    }
    public boolean m_22258_(Attribute a) { return instances.containsKey(a); }
    public boolean hasAttribute(Attribute a) { return m_22258_(a); }
    public Iterable<Attribute> attributes() { return instances.keySet(); }

    public static Builder m_22244_() { return new Builder(); }
    public static Builder builder() { return m_22244_(); }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new LinkedHashMap<>();
        private boolean instanceFrozen;

        public Builder() {}
        public Builder(AttributeSupplier from) { from.instances.forEach((a, i) -> create(a).m_22100_(i.m_22115_())); }

        private AttributeInstance create(Attribute a) {
            AttributeInstance i = new AttributeInstance(a, inst -> {
                if (instanceFrozen) throw new UnsupportedOperationException("Tried to change value for default attribute instance: " + a);
            });
            builder.put(a, i);
            return i;
        }
        public Builder m_22266_(Attribute a) { create(a); return this; }
        public Builder add(Attribute a) { return m_22266_(a); }
        public Builder m_22268_(Attribute a, double v) { create(a).m_22100_(v); return this; }
        public Builder add(Attribute a, double v) { return m_22268_(a, v); }
        public boolean hasAttribute(Attribute a) { return builder.containsKey(a); }
        public AttributeSupplier m_22265_() { instanceFrozen = true; return new AttributeSupplier(builder); }
        public AttributeSupplier build() { return m_22265_(); }
        public void combine(Builder other) { builder.putAll(other.builder); }
    }
}
