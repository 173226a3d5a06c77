// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes (not the real interface): vanilla damage type keys.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only part of the game's damage type keys is declared here; keys such as cactus, lightning_bolt
 * or sonic_boom are absent.
 */
public interface DamageTypes {
    ResourceKey<DamageType> f_268631_ = key("in_fire");
    ResourceKey<DamageType> IN_FIRE = f_268631_;
    ResourceKey<DamageType> f_268468_ = key("on_fire");
    ResourceKey<DamageType> ON_FIRE = f_268468_;
    ResourceKey<DamageType> f_268546_ = key("lava");
    ResourceKey<DamageType> f_268612_ = key("fall");
    ResourceKey<DamageType> FALL = f_268612_;
    ResourceKey<DamageType> f_268585_ = key("fly_into_wall");
    ResourceKey<DamageType> f_268722_ = key("drown");
    ResourceKey<DamageType> f_268613_ = key("starve");
    ResourceKey<DamageType> f_268684_ = key("explosion");
    ResourceKey<DamageType> f_268565_ = key("player_explosion");
    ResourceKey<DamageType> f_286979_ = key("generic_kill");
    ResourceKey<DamageType> f_268724_ = key("out_of_world");
    ResourceKey<DamageType> f_268433_ = key("generic");
    ResourceKey<DamageType> GENERIC = f_268433_;
    ResourceKey<DamageType> f_268669_ = key("in_wall");
    ResourceKey<DamageType> f_268515_ = key("magic");
    ResourceKey<DamageType> f_268464_ = key("player_attack");
    ResourceKey<DamageType> f_268566_ = key("mob_attack");
    ResourceKey<DamageType> f_268739_ = key("arrow");
    ResourceKey<DamageType> f_268511_ = key("mob_projectile");
    ResourceKey<DamageType> f_268493_ = key("thrown");
    ResourceKey<DamageType> f_268530_ = key("indirect_magic");
    ResourceKey<DamageType> f_268450_ = key("wither");
    ResourceKey<DamageType> f_268526_ = key("freeze");

    private static ResourceKey<DamageType> key(String name) { return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name)); }
}
