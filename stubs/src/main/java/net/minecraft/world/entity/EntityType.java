// Stand-in for Minecraft's net.minecraft.world.entity.EntityType (not the real class): a factory, category and size.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * The enderman type has fixed dimensions and a factory that always returns null, unlike
     * Minecraft, where its size is scalable and the factory creates an enderman; unlike the player
     * and item types below, it is also not registered here.
     */
    public static final EntityType<Entity> f_20566_ = new EntityType<>((t, l) -> null, MobCategory.MONSTER, false, EntityDimensions.m_20398_(0.6F, 2.9F), 8, "enderman");
    public static final EntityType<Entity> ENDERMAN = f_20566_;
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = net.minecraft.core.Registry.m_122961_(BuiltInRegistries.f_256780_, "player",
        new EntityType<>((t, l) -> null, MobCategory.MISC, false, EntityDimensions.m_20395_(0.6F, 1.8F), 32, "player"));
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = f_20532_;
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = net.minecraft.core.Registry.m_122961_(BuiltInRegistries.f_256780_, "item",
        new EntityType<>(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC, false, EntityDimensions.m_20395_(0.25F, 0.25F), 6, "item"));
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = f_20461_;

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final boolean fireImmune;
    private final EntityDimensions dimensions;
    private final int clientTrackingRange;
    private final String name;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, boolean fireImmune, EntityDimensions dimensions, int clientTrackingRange, String name) {
        this.factory = factory; this.category = category; this.fireImmune = fireImmune;
        this.dimensions = dimensions; this.clientTrackingRange = clientTrackingRange; this.name = name;
    }

    public static ResourceLocation m_20613_(EntityType<?> type) { return BuiltInRegistries.f_256780_.m_7981_(type); }
    public static ResourceLocation getKey(EntityType<?> type) { return m_20613_(type); }
    public static Optional<EntityType<?>> m_20632_(String id) { return BuiltInRegistries.f_256780_.m_6612_(ResourceLocation.m_135820_(id)); }
    public static Optional<EntityType<?>> byString(String id) { return m_20632_(id); }

    public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    public T create(Level level) { return m_20615_(level); }
    /**
     * Spawning here only creates, positions, finalizes and adds the entity alone; Minecraft adds
     * it with its passengers and wraps the random yaw into -180..180, where this stub keeps a raw
     * 0..360 value.
     */
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T e = m_20615_(level);
        if (e == null) return null;
        e.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (e instanceof Mob mob) mob.m_6518_(level, level.m_6436_(pos), reason, null, null);
        level.m_7967_(e);
        return e;
    }
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) { return m_262496_(level, pos, reason); }
    public EntityDimensions m_20680_() { return dimensions; }
    public EntityDimensions getDimensions() { return m_20680_(); }
    public float m_20678_() { return dimensions.f_20377_; }
    public float m_20679_() { return dimensions.f_20378_; }
    public MobCategory m_20674_() { return category; }
    public MobCategory getCategory() { return m_20674_(); }
    public boolean m_20672_() { return fireImmune; }
    public boolean m_20584_() { return true; }
    public int m_20681_() { return clientTrackingRange; }
    public String m_20675_() {
        if (descriptionId == null) {
            ResourceLocation key = m_20613_(this);
            if (key == null) return "entity.minecraft." + name;
            descriptionId = "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }
    public String getDescriptionId() { return m_20675_(); }
    public net.minecraft.network.chat.Component m_20676_() { return net.minecraft.network.chat.Component.m_237115_(m_20675_()); }
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        ResourceLocation key = m_20613_(this);
        return key != null && BuiltInRegistries.f_256780_.isInTag(tag, key);
    }
    public boolean is(TagKey<EntityType<?>> tag) { return m_204039_(tag); }
    @SuppressWarnings("unchecked")
    public Class<? extends T> m_142225_() { return (Class<? extends T>) Entity.class; }
    @Override public String toString() { ResourceLocation k = m_20613_(this); return k == null ? name : k.toString(); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private boolean fireImmune;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private int clientTrackingRange = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return m_20704_(factory, category); }
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>((t, l) -> null, category); }
        public Builder<T> m_20699_(float width, float height) { this.dimensions = EntityDimensions.m_20395_(width, height); return this; }
        public Builder<T> sized(float width, float height) { return m_20699_(width, height); }
        public Builder<T> m_20719_() { this.fireImmune = true; return this; }
        public Builder<T> fireImmune() { return m_20719_(); }
        public Builder<T> m_20702_(int range) { this.clientTrackingRange = range; return this; }
        public Builder<T> clientTrackingRange(int range) { return m_20702_(range); }
        /**
         * Returns the builder unchanged, as m_20698_ and the three Forge setters below also do, so
         * the built type carries no update interval, velocity-update flag or client factory;
         * Minecraft and Forge store these on the type.
         */
        public Builder<T> m_20717_(int interval) { return this; }
        public Builder<T> m_20698_() { return this; }
        public Builder<T> setTrackingRange(int range) { return m_20702_(range); }
        public Builder<T> setUpdateInterval(int interval) { return this; }
        public Builder<T> setShouldReceiveVelocityUpdates(boolean v) { return this; }
        public Builder<T> setCustomClientFactory(java.util.function.BiFunction<?, Level, T> f) { return this; }
        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, category, fireImmune, dimensions, clientTrackingRange, name); }
        public EntityType<T> build(String name) { return m_20712_(name); }
    }
}
