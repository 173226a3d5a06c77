/*
 * Defines resource keys for custom damage types in the mhc namespace. Each constant is built once,
 * when the class loads, by passing its path to register, which pairs that path with the
 * damage-type registry.
 */
package com.norvador.mhc.data;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class JujutsuDamageTypes {
    public static final ResourceKey<DamageType> DAGEKI = register("dageki");
    public static final ResourceKey<DamageType> DECAY = register("decay");
    public static final ResourceKey<DamageType> PROJECTILE = register("projectile");
    public static final ResourceKey<DamageType> POISON = register("poison");
    public static final ResourceKey<DamageType> AIR = register("air");
    public static final ResourceKey<DamageType> ZANGEKI = register("zangeki");
    public static final ResourceKey<DamageType> NOGUARD = register("noguard");
    public static final ResourceKey<DamageType> ANIMATION = register("animation");

    /**
     * Only builds a key, so calling it twice with one name gives equal keys. For example,
     * register("decay") yields mhc:decay within the damage-type registry.
     */
    public static ResourceKey<DamageType> register(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("mhc", name));
    }
}
