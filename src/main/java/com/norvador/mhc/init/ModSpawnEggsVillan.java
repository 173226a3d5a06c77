/*
 * Declares one spawn-egg item per villain entity type and collects them in a single item
 * DeferredRegister under namespace mhc. Each field holds a RegistryObject whose supplier builds a
 * ForgeSpawnEggItem from an entity type in ModEntityType, a background colour and a highlight
 * colour, so no item is constructed until the register fires. register hands that register to the
 * mod event bus, and a field's get() can be called only after that has run and item registration
 * has passed, for example from the creative tab builders.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.entity.ModEntityType;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSpawnEggsVillan {
    /**
     * Shared by every egg field below; the strings given to ITEMS.register become item ids under
     * mhc, for example mhc:villan_mob_spawn_egg, so each must be unique within this register,
     * which rejects a repeated name.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mhc");

    /**
     * Colours are 0xRRGGBB ints: 0x3F8B89 splits into red 63, green 139 and blue 137 for the
     * background, and 0x000000 gives a black highlight.
     */
    public static final RegistryObject<Item> VILLAN_MOB_SPAWN_EGG = ITEMS.register("villan_mob_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.VILLAN_MOB, 0x3F8B89, 0x000000, new Item.Properties()));
    public static final RegistryObject<Item> VILLAN_DORO_SPAWN_EGG = ITEMS.register("villan_doro_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.VILLAN_DORO, 0x407242, 0xD3D373, new Item.Properties()));
    /**
     * The RENGO eggs keep a villan_rengo_ prefix in their ids even though the field names drop it,
     * so the id string differs from the field name.
     */
    public static final RegistryObject<Item> RENGO_MAGUNE_SPAWN_EGG = ITEMS.register("villan_rengo_magune_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_MAGUNE, 0x9E1313, 0xED6E0B, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_COMPRESS_SPAWN_EGG = ITEMS.register("villan_rengo_compress_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_COMPRESS, 0xED6E0B, 0x2B1300, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_SHIGARAKI_SPAWN_EGG = ITEMS.register("villan_rengo_shigaraki_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_SHIGARAKI, 0x323232, 0xB0D3D5, new Item.Properties()));
    /**
     * Each _INO egg reuses the exact colour pair of its base egg, so the two items differ only by
     * entity type and id.
     */
    public static final RegistryObject<Item> RENGO_SHIGARAKI_INO_SPAWN_EGG = ITEMS.register("villan_rengo_shigaraki_ino_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_SHIGARAKI_INO, 0x323232, 0xB0D3D5, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_DABI_SPAWN_EGG = ITEMS.register("villan_rengo_dabi_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_DABI, 0x191919, 0x663A7C, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_DABI_INO_SPAWN_EGG = ITEMS.register("villan_rengo_dabi_ino_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_DABI_INO, 0x191919, 0x663A7C, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_DABI_SAISHU_SPAWN_EGG = ITEMS.register("villan_rengo_dabi_saishu_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_DABI_SAISHU, 0xF4F4F4, 0x663A7C, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_TOGA_SPAWN_EGG = ITEMS.register("villan_rengo_toga_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_TOGA, 0xFFFFBF, 0x1D2A52, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_TOGA_INO_SPAWN_EGG = ITEMS.register("villan_rengo_toga_ino_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_TOGA_INO, 0xFFFFBF, 0x1D2A52, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_TWICE_SPAWN_EGG = ITEMS.register("villan_rengo_twice_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_TWICE, 0xD4D4D4, 0x3C3C3C, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_TWICE_INO_SPAWN_EGG = ITEMS.register("villan_rengo_twice_ino_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_TWICE_INO, 0xD4D4D4, 0x3C3C3C, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_SPINNER_SPAWN_EGG = ITEMS.register("villan_rengo_spinner_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_SPINNER, 0x328C29, 0xD576CE, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_KUROGIRI_SPAWN_EGG = ITEMS.register("villan_rengo_kurogiri_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_KUROGIRI, 0x000000, 0x4E0E50, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_MUSTARD_SPAWN_EGG = ITEMS.register("villan_rengo_mustard_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_MUSTARD, 0x856086, 0x2B2C4B, new Item.Properties()));
    public static final RegistryObject<Item> RENGO_MUSCULAR_SPAWN_EGG = ITEMS.register("villan_rengo_muscular_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.RENGO_MUSCULAR, 0xDB6767, 0x8A1E1E, new Item.Properties()));
    /**
     * ALLFORONE_SPAWN_EGG and GIGANTOMACHIA_SPAWN_EGG share the pair 0x272727 and 0x1D2F51 while
     * pointing at different entity types.
     */
    public static final RegistryObject<Item> ALLFORONE_SPAWN_EGG = ITEMS.register("villan_all_for_one_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.ALL_FOR_ONE, 0x272727, 0x1D2F51, new Item.Properties()));
    public static final RegistryObject<Item> GIGANTOMACHIA_SPAWN_EGG = ITEMS.register("villan_gigantomachia_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.GIGANTO_MACHIA, 0x272727, 0x1D2F51, new Item.Properties()));
    /**
     * This id starts with shiehassaikai_ rather than villan_, and it is the only entry in this
     * class that does.
     */
    public static final RegistryObject<Item> HASSAIKAI_OVERHAUL_SPAWN_EGG = ITEMS.register("shiehassaikai_overhaul_spawn_egg", () -> new ForgeSpawnEggItem(ModEntityType.HASSAIKAI_OVERHAUL, 0x417346, 0x803D9B, new Item.Properties()));

    //Registering the spawn eggs
    public static void register(IEventBus eventBus)
    {
        // Must run once while the mod is being constructed, before item registration; if it is
        // skipped, none of the eggs are registered and every get() on these fields throws.
        ITEMS.register(eventBus);
    }
}
