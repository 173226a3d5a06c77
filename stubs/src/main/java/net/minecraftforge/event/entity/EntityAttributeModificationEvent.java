// Stand-in for Forge's EntityAttributeModificationEvent, not the real one: adds attributes to the
// builders of the entity types the host hands in.
package net.minecraftforge.event.entity;

import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class EntityAttributeModificationEvent extends Event implements IModBusEvent {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> entityAttributes;

    public EntityAttributeModificationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> entityAttributes) {
        this.entityAttributes = entityAttributes;
    }

    public void add(EntityType<? extends LivingEntity> entityType, Attribute attribute, double value) {
        AttributeSupplier.Builder builder = entityAttributes.get(entityType);
        // An entity type with no builder in the map is skipped here, where Forge's event creates a
        // new builder for it.
        if (builder != null) builder.m_22268_(attribute, value);
    }

    public void add(EntityType<? extends LivingEntity> entityType, Attribute attribute) {
        AttributeSupplier.Builder builder = entityAttributes.get(entityType);
        if (builder != null) builder.m_22266_(attribute);
    }

    public List<EntityType<? extends LivingEntity>> getTypes() { return List.copyOf(entityAttributes.keySet()); }
}
