// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeModifier (not the real class).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;

public class AttributeModifier {
    private final double amount;
    private final Operation operation;
    private final String name;
    private final UUID id;

    /**
     * The UUID is derived from the name, so two modifiers with the same name compare equal;
     * Minecraft gives each such modifier a random UUID.
     */
    public AttributeModifier(String name, double amount, Operation operation) { this(UUID.nameUUIDFromBytes(name.getBytes()), name, amount, operation); }
    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id; this.name = name; this.amount = amount; this.operation = operation;
    }

    public UUID m_22209_() { return id; }
    public UUID getId() { return m_22209_(); }
    public String m_22214_() { return name; }
    public String getName() { return m_22214_(); }
    public Operation m_22217_() { return operation; }
    public Operation getOperation() { return m_22217_(); }
    public double m_22218_() { return amount; }
    public double getAmount() { return m_22218_(); }
    public CompoundTag m_22219_() {
        CompoundTag t = new CompoundTag();
        t.m_128359_("Name", name);
        t.m_128347_("Amount", amount);
        t.m_128405_("Operation", operation.m_22235_());
        t.m_128362_("UUID", id);
        return t;
    }
    public static AttributeModifier m_22212_(CompoundTag t) {
        // A malformed tag throws here, whereas Minecraft logs a warning and returns null.
        return new AttributeModifier(t.m_128342_("UUID"), t.m_128461_("Name"), t.m_128459_("Amount"), Operation.m_22236_(t.m_128451_("Operation")));
    }
    @Override public boolean equals(Object o) { return o instanceof AttributeModifier m && m.id.equals(id); }
    @Override public int hashCode() { return id.hashCode(); }
    @Override public String toString() { return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}"; }

    public enum Operation {
        ADDITION(0), MULTIPLY_BASE(1), MULTIPLY_TOTAL(2);
        private final int value;
        Operation(int value) { this.value = value; }
        public int m_22235_() { return value; }
        public int toValue() { return m_22235_(); }
        /**
         * An out-of-range value throws ArrayIndexOutOfBoundsException, whereas Minecraft throws
         * IllegalArgumentException.
         */
        public static Operation m_22236_(int v) { return values()[v]; }
        public static Operation fromValue(int v) { return m_22236_(v); }
    }
}
