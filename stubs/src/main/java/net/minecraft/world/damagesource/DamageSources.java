// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources (not the real class): damage source makers.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess access) { this.damageTypes = access.m_175515_(Registries.f_268580_); }

    public DamageSource m_269079_(ResourceKey<DamageType> key) { return new DamageSource(damageTypes.m_246971_(key)); }
    public DamageSource source(ResourceKey<DamageType> key) { return m_269079_(key); }
    public DamageSource m_268998_(ResourceKey<DamageType> key, Entity entity) { return new DamageSource(damageTypes.m_246971_(key), entity); }
    public DamageSource source(ResourceKey<DamageType> key, Entity entity) { return m_268998_(key, entity); }
    public DamageSource m_269298_(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(damageTypes.m_246971_(key), direct, causing); }
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return m_269298_(key, direct, causing); }

    /**
     * Each call builds a new DamageSource. The game builds fixed sources such as generic, fall and
     * in-fire once in its constructor and hands back that same object, so identity comparisons
     * behave differently.
     */
    public DamageSource m_269264_() { return m_269079_(DamageTypes.f_268433_); }
    public DamageSource generic() { return m_269264_(); }
    public DamageSource m_269341_() { return m_269079_(DamageTypes.f_268724_); }
    public DamageSource m_287172_() { return m_269079_(DamageTypes.f_286979_); }
    public DamageSource genericKill() { return m_287172_(); }
    public DamageSource m_269425_() { return m_269079_(DamageTypes.f_268515_); }
    public DamageSource m_269387_() { return m_269079_(DamageTypes.f_268631_); }
    public DamageSource m_269233_() { return m_269079_(DamageTypes.f_268468_); }
    public DamageSource m_269318_() { return m_269079_(DamageTypes.f_268669_); }
    public DamageSource m_268989_() { return m_269079_(DamageTypes.f_268612_); }
    public DamageSource m_269333_(LivingEntity mob) { return m_268998_(DamageTypes.f_268566_, mob); }
    public DamageSource mobAttack(LivingEntity mob) { return m_269333_(mob); }
    public DamageSource m_269075_(Player player) { return m_268998_(DamageTypes.f_268464_, player); }
    public DamageSource playerAttack(Player player) { return m_269075_(player); }
    public DamageSource m_269418_(Entity arrow, Entity owner) { return m_269298_(DamageTypes.f_268739_, arrow, owner); }
    public DamageSource m_269390_(Entity projectile, Entity owner) { return m_269298_(DamageTypes.f_268511_, projectile, owner); }
    public DamageSource m_269104_(Entity thrown, Entity owner) { return m_269298_(DamageTypes.f_268493_, thrown, owner); }
}
