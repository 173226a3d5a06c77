// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource (not the real class).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;
    private final Entity directEntity;
    private final Vec3 damageSourcePosition;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 position) {
        this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity; this.damageSourcePosition = position;
    }
    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) { this(type, directEntity, causingEntity, null); }
    public DamageSource(Holder<DamageType> type, Vec3 position) { this(type, null, null, position); }
    public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }
    public DamageSource(Holder<DamageType> type) { this(type, null, null, null); }

    public boolean m_19390_() { return causingEntity != directEntity; }
    public boolean isIndirect() { return m_19390_(); }
    public Entity m_7640_() { return directEntity; }
    public Entity getDirectEntity() { return m_7640_(); }
    public Entity m_7639_() { return causingEntity; }
    public Entity getEntity() { return m_7639_(); }
    public String m_19385_() { return type.m_203334_().f_268677_(); }
    public String getMsgId() { return m_19385_(); }
    public Component m_6157_(LivingEntity victim) {
        String key = "death.attack." + m_19385_();
        Entity by = causingEntity == null ? directEntity : causingEntity;
        // When a causing or direct entity exists, this stub uses the key with ".player" and never
        // the ".item" form. The game uses the plain key then, adding ".item" for a named held
        // item, and keeps ".player" for sources without entities whose victim has a kill credit.
        return by == null ? Component.m_237110_(key, victim.m_5446_()) : Component.m_237110_(key + ".player", victim.m_5446_(), by.m_5446_());
    }
    public Component getLocalizedDeathMessage(LivingEntity victim) { return m_6157_(victim); }
    public float m_19377_() { return type.m_203334_().f_268472_(); }
    public boolean m_7986_() {
        return switch (type.m_203334_().f_268535_()) {
            case NEVER -> false;
            case WHEN_CAUSED_BY_LIVING_NON_PLAYER -> causingEntity instanceof LivingEntity && !(causingEntity instanceof Player);
            case ALWAYS -> true;
        };
    }
    public boolean m_269014_() { return causingEntity instanceof Player p && p.m_150110_().f_35937_; }
    public boolean isCreativePlayer() { return m_269014_(); }
    public Vec3 m_7270_() {
        if (damageSourcePosition != null) return damageSourcePosition;
        return directEntity != null ? directEntity.m_20182_() : null;
    }
    public Vec3 getSourcePosition() { return m_7270_(); }
    public Vec3 m_269181_() { return damageSourcePosition; }
    public boolean m_269533_(TagKey<DamageType> tag) { return type.m_203656_(tag); }
    public boolean is(TagKey<DamageType> tag) { return m_269533_(tag); }
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.m_203565_(key); }
    public boolean is(ResourceKey<DamageType> key) { return m_276093_(key); }
    public DamageType m_269415_() { return type.m_203334_(); }
    public DamageType type() { return m_269415_(); }
    public Holder<DamageType> m_269150_() { return type; }
    public Holder<DamageType> typeHolder() { return m_269150_(); }
    @Override public String toString() { return "DamageSource (" + m_19385_() + ")"; }
}
