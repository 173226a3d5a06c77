// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.DefaultAttributes (not the real class):
// the AttributeSupplier of each living entity type. FORGE_SUPPLIERS is the map that Forge's
// EntityAttributeCreationEvent fills (the start hands it to the event).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_SUPPLIERS = new HashMap<>();
    private static AttributeSupplier player;
    private static AttributeSupplier living;

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = FORGE_SUPPLIERS.get(type);
        if (s != null) return s;
        if (type == EntityType.f_20532_) {
            if (player == null) player = Player.m_36340_().m_22265_();
            return player;
        }
        if (living == null) living = LivingEntity.m_21183_().m_22265_();
        return living;
    }
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) { return m_22297_(type); }
    public static boolean m_22301_(EntityType<?> type) { return FORGE_SUPPLIERS.containsKey(type) || type == EntityType.f_20532_; }
    public static boolean hasSupplier(EntityType<?> type) { return m_22301_(type); }
}
