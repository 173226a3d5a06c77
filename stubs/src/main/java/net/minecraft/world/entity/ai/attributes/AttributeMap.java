// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeMap (not the real class):
// an entity's attribute instances, made from its type's AttributeSupplier.
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
        // Every attribute of the supplier gets its instance at construction, whereas Minecraft's
        // map creates each one lazily on first lookup.
        for (Attribute a : supplier.attributes()) m_22146_(a);
    }

    public AttributeInstance m_22146_(Attribute a) {
        return attributes.computeIfAbsent(a, k -> supplier.m_22250_(i -> {}, k));
    }
    public AttributeInstance getInstance(Attribute a) { return m_22146_(a); }
    public boolean m_22171_(Attribute a) { return attributes.get(a) != null || supplier.m_22258_(a); }
    public boolean hasAttribute(Attribute a) { return m_22171_(a); }
    public boolean m_22154_(Attribute a, UUID id) {
        AttributeInstance i = attributes.get(a);
        // Without an instance this gives false, whereas Minecraft falls back to asking the
        // supplier for the modifier.
        return i != null ? i.m_22111_(id) != null : false;
    }
    public double m_22181_(Attribute a) { AttributeInstance i = attributes.get(a); return i != null ? i.m_22135_() : supplier.m_22245_(a); }
    public double getValue(Attribute a) { return m_22181_(a); }
    public double m_22185_(Attribute a) { AttributeInstance i = attributes.get(a); return i != null ? i.m_22115_() : supplier.m_22253_(a); }
    public double getBaseValue(Attribute a) { return m_22185_(a); }
    public Collection<AttributeInstance> m_22170_() {
        // Every instance is returned, whereas Minecraft keeps only those whose attribute is
        // client-syncable.
        return List.copyOf(attributes.values().stream().filter(java.util.Objects::nonNull).toList());
    }
    public Collection<AttributeInstance> getSyncableAttributes() { return m_22170_(); }
    public void m_22161_(Multimap<Attribute, AttributeModifier> mods) {
        mods.forEach((a, m) -> {
            AttributeInstance i = m_22146_(a);
            if (i != null) { i.m_22120_(m.m_22209_()); i.m_22118_(m); }
        });
    }
    public void addTransientAttributeModifiers(Multimap<Attribute, AttributeModifier> mods) { m_22161_(mods); }
    public void m_22178_(Multimap<Attribute, AttributeModifier> mods) {
        mods.asMap().forEach((a, ms) -> {
            AttributeInstance i = attributes.get(a);
            if (i != null) ms.forEach(i::m_22130_);
        });
    }
    public void removeAttributeModifiers(Multimap<Attribute, AttributeModifier> mods) { m_22178_(mods); }
    public void m_22159_(AttributeMap other) {
        other.attributes.values().forEach(i -> { AttributeInstance mine = m_22146_(i.m_22099_()); if (mine != null) mine.m_22102_(i); });
    }
}
