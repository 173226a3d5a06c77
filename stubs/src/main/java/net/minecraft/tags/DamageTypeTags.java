// Stand-in for Minecraft's net.minecraft.tags.DamageTypeTags (not the real class): the damage type tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Declares only these tags, while Minecraft's interface has more, such as is_fall.
 */
public interface DamageTypeTags {
    TagKey<DamageType> f_268490_ = create("bypasses_armor");
    TagKey<DamageType> BYPASSES_ARMOR = f_268490_;
    TagKey<DamageType> f_268745_ = create("is_projectile");
    TagKey<DamageType> IS_PROJECTILE = f_268745_;
    TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
    TagKey<DamageType> f_268415_ = create("is_fire");
    TagKey<DamageType> f_268627_ = create("bypasses_effects");
    TagKey<DamageType> f_268437_ = create("bypasses_resistance");
    TagKey<DamageType> IS_EXPLOSION = create("is_explosion");

    private static TagKey<DamageType> create(String name) { return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name)); }
}
