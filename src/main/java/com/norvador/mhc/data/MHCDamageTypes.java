/*
 * Holds resource keys for the mod's custom damage types under the mhc namespace, plus factory
 * methods that turn a key into a DamageSource. Each factory reaches the damage-type registry from
 * the direct source entity and resolves one key in it. Every key that a factory uses is among the
 * ten that ModDamageTypes bootstraps. inFire differs from the others by resolving a vanilla
 * DamageTypes entry rather than a mod key.
 */
package com.norvador.mhc.data;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;

public class MHCDamageTypes {
    /**
     * 打撃
     */
    public static final ResourceKey<DamageType> DAGEKI = register("dageki");
    /**
     * 電気
     */
    public static final ResourceKey<DamageType> ELECTRIC = register("electric");
    /**
     * レーザー
     */
    public static final ResourceKey<DamageType> LASER = register("laser");
    /**
     * 分解
     */
    public static final ResourceKey<DamageType> DECAY = register("decay");
    /**
     * 酸
     */
    public static final ResourceKey<DamageType> ACID = register("acid");
    /**
     * 射撃
     */
    public static final ResourceKey<DamageType> PROJECTILE = register("projectile");
    /**
     * 毒
     */
    public static final ResourceKey<DamageType> POISON = register("poison");
    /**
     * 気圧
     */
    public static final ResourceKey<DamageType> AIR = register("air");
    /**
     * 斬撃
     */
    public static final ResourceKey<DamageType> ZANGEKI = register("zangeki");
    /**
     * 貫通
     */
    public static final ResourceKey<DamageType> NOGUARD = register("noguard");

    /**
     * directSource is dereferenced to reach the registry, so it must be non-null; indirectSource
     * may be null and is passed through unchanged as the third argument.
     */
    public static DamageSource inFire(Entity directSource, @Nullable Entity indirectSource) {
        return new DamageSource(
                directSource.m_9236_()
                        .m_9598_()
                        .m_175515_(Registries.f_268580_)
                        .m_246971_(DamageTypes.f_268631_),
                directSource,
                indirectSource
        );
    }

    /**
     * Same lookup chain as inFire, but resolving the mod's AIR key, so the result carries the id
     * mhc:air.
     */
    public static DamageSource air(Entity directSource, @Nullable Entity indirectSource) {
        return new DamageSource(
                directSource.m_9236_()
                        .m_9598_()
                        .m_175515_(Registries.f_268580_)
                        .m_246971_(AIR),
                directSource,
                indirectSource
        );
    }

    /**
     * Resolves to ZANGEKI, so a knife source carries the id mhc:zangeki rather than any id named
     * knife.
     */
    public static DamageSource knife(Entity directSource, @Nullable Entity indirectSource) {
        return new DamageSource(
                directSource.m_9236_()
                        .m_9598_()
                        .m_175515_(Registries.f_268580_)
                        .m_246971_(ZANGEKI),
                directSource,
                indirectSource
        );
    }

    /**
     * Resolves to ELECTRIC, with the id mhc:electric.
     */
    public static DamageSource electric(Entity directSource, @Nullable Entity indirectSource) {
        return new DamageSource(
                directSource.m_9236_()
                        .m_9598_()
                        .m_175515_(Registries.f_268580_)
                        .m_246971_(ELECTRIC),
                directSource,
                indirectSource
        );
    }

    /**
     * Resolves to LASER, so the factory name light and the type id mhc:laser differ.
     */
    public static DamageSource light(Entity directSource, @Nullable Entity indirectSource) {
        return new DamageSource(
                directSource.m_9236_()
                        .m_9598_()
                        .m_175515_(Registries.f_268580_)
                        .m_246971_(LASER),
                directSource,
                indirectSource
        );
    }

    /**
     * Builds a key in the damage-type registry with namespace mhc; for example, register("acid")
     * gives mhc:acid. The static fields above call it during class initialisation, in declaration
     * order.
     */
    public static ResourceKey<DamageType> register(String name) {
        return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("mhc", name));
    }
}
