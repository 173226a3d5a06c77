// Stand-in for Minecraft's net.minecraft.core.registries.Registries (not the real class): registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Holds thirteen registry keys, each under an SRG name and a mapped alias that point to the same
 * object; the game's class declares many more keys, such as those for fluids and enchantments, so
 * code that asks for one of those will not compile against this stub.
 */
public class Registries {
    public static final ResourceKey<Registry<Block>> f_256747_ = create("block");
    public static final ResourceKey<Registry<Block>> BLOCK = f_256747_;
    public static final ResourceKey<Registry<Item>> f_256913_ = create("item");
    public static final ResourceKey<Registry<Item>> ITEM = f_256913_;
    public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = create("entity_type");
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = f_256939_;
    public static final ResourceKey<Registry<MobEffect>> f_256929_ = create("mob_effect");
    public static final ResourceKey<Registry<MobEffect>> MOB_EFFECT = f_256929_;
    public static final ResourceKey<Registry<SoundEvent>> f_256840_ = create("sound_event");
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENT = f_256840_;
    public static final ResourceKey<Registry<ParticleType<?>>> f_256890_ = create("particle_type");
    public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPE = f_256890_;
    public static final ResourceKey<Registry<Attribute>> f_256728_ = create("attribute");
    public static final ResourceKey<Registry<Attribute>> ATTRIBUTE = f_256728_;
    public static final ResourceKey<Registry<MenuType<?>>> f_256798_ = create("menu");
    public static final ResourceKey<Registry<MenuType<?>>> MENU = f_256798_;
    public static final ResourceKey<Registry<BlockEntityType<?>>> f_256922_ = create("block_entity_type");
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = f_256922_;
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = create("creative_mode_tab");
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = f_279569_;
    public static final ResourceKey<Registry<DamageType>> f_268580_ = create("damage_type");
    public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = f_268580_;
    public static final ResourceKey<Registry<Biome>> f_256952_ = create("worldgen/biome");
    public static final ResourceKey<Registry<Biome>> BIOME = f_256952_;
    public static final ResourceKey<Registry<Level>> f_256858_ = create("dimension");
    public static final ResourceKey<Registry<Level>> DIMENSION = f_256858_;

    private static <T> ResourceKey<Registry<T>> create(String name) { return ResourceKey.m_135788_(new ResourceLocation(name)); }
}
