/*
 * Declares spawn egg items for the mod's student entities and queues them with Forge's item
 * registry under the "mhc" namespace. It follows the pattern of ModSpawnEggsHero but uses its own
 * DeferredRegister. Each field registers a supplier that builds a ForgeSpawnEggItem from a
 * ModEntityType entity supplier and two RGB colours. Most students have three entity variants,
 * each with its own egg, while a few have only one. The items exist only after register(IEventBus)
 * attaches ITEMS to the mod event bus and Forge's registration event runs the suppliers.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.entity.ModEntityType;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSpawnEggsStudent {
    /**
     * This is a second register for the same registry and namespace as ModSpawnEggsHero.ITEMS, so
     * both must be attached to the bus. It must also precede the egg fields, because static
     * initialisers run top to bottom and those fields call ITEMS.register while the class loads.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mhc");

    /**
     * The full item id becomes mhc:student_midoriya_spawn_egg. Colours are base first, then spots;
     * 0x1F6940 splits into red 0x1F, green 0x69 and blue 0x40.
     */
    public static final RegistryObject<Item> STUDENT_MIDORIYA_SPAWN_EGG = ITEMS.register("student_midoriya_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_MIDORIYA, 0x1F6940, 0xF4F6E3,
                    new Item.Properties()));

    /**
     * The _2 egg reuses the base egg's colours exactly. In an inventory the variants therefore
     * differ only by item name and by the entity each one spawns.
     */
    public static final RegistryObject<Item> STUDENT_MIDORIYA_2_SPAWN_EGG = ITEMS.register("student_midoriya_2_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_MIDORIYA_2, 0x1F6940, 0xF4F6E3,
                    new Item.Properties()));

    /**
     * The colours are the same again; only the registry path and ModEntityType.STUDENT_MIDORIYA_3
     * set this egg apart from the two above.
     */
    public static final RegistryObject<Item> STUDENT_MIDORIYA_3_SPAWN_EGG = ITEMS.register("student_midoriya_3_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_MIDORIYA_3, 0x1F6940, 0xF4F6E3,
                    new Item.Properties()));

    /**
     * Each named group of three follows the same rule: one colour pair per student, shared by the
     * plain, _2 and _3 eggs.
     */
    public static final RegistryObject<Item> STUDENT_BAKUGO_SPAWN_EGG = ITEMS.register("student_bakugo_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_BAKUGO, 0x313131, 0xE95706,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_BAKUGO_2_SPAWN_EGG = ITEMS.register("student_bakugo_2_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_BAKUGO_2, 0x313131, 0xE95706,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_BAKUGO_3_SPAWN_EGG = ITEMS.register("student_bakugo_3_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_BAKUGO_3, 0x313131, 0xE95706,
                    new Item.Properties()));
    
    /**
     * 0xFFDEFF sets red and blue to 0xFF and green to 0xDE, giving a pale pink base over dark
     * 0x2B2A37 spots.
     */
    public static final RegistryObject<Item> STUDENT_URARAKA_SPAWN_EGG = ITEMS.register("student_uraraka_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_URARAKA, 0xFFDEFF, 0x2B2A37,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_URARAKA_2_SPAWN_EGG = ITEMS.register("student_uraraka_2_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_URARAKA_2, 0xFFDEFF, 0x2B2A37,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_URARAKA_3_SPAWN_EGG = ITEMS.register("student_uraraka_3_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_URARAKA_3, 0xFFDEFF, 0x2B2A37,
                    new Item.Properties()));

    /**
     * 0xC50000 keeps only the red channel, so the spots are pure red at level 0xC5 out of 0xFF.
     */
    public static final RegistryObject<Item> STUDENT_TODOROKI_SPAWN_EGG = ITEMS.register("student_todoroki_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_TODOROKI, 0xECECEC, 0xC50000,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_TODOROKI_2_SPAWN_EGG = ITEMS.register("student_todoroki_2_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_TODOROKI_2, 0xECECEC, 0xC50000,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_TODOROKI_3_SPAWN_EGG = ITEMS.register("student_todoroki_3_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_TODOROKI_3, 0xECECEC, 0xC50000,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_IIDA_SPAWN_EGG = ITEMS.register("student_iida_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_IIDA, 0xF6F6F6, 0x2B2A37,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_IIDA_2_SPAWN_EGG = ITEMS.register("student_iida_2_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_IIDA_2, 0xF6F6F6, 0x2B2A37,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_IIDA_3_SPAWN_EGG = ITEMS.register("student_iida_3_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_IIDA_3, 0xF6F6F6, 0x2B2A37,
                    new Item.Properties()));

    /**
     * 0xA0E906 gives a bright green base, and 0xDDBEEA gives light lavender spots.
     */
    public static final RegistryObject<Item> STUDENT_HAGAKURE_SPAWN_EGG = ITEMS.register("student_hagakure_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_HAGAKURE, 0xA0E906, 0xDDBEEA,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_HAGAKURE_2_SPAWN_EGG = ITEMS.register("student_hagakure_2_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_HAGAKURE_2, 0xA0E906, 0xDDBEEA,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_HAGAKURE_3_SPAWN_EGG = ITEMS.register("student_hagakure_3_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_HAGAKURE_3, 0xA0E906, 0xDDBEEA,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_KIRISHIMA_SPAWN_EGG = ITEMS.register("student_kirishima_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_KIRISHIMA, 0xCE0000, 0x1E1E1E,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_KIRISHIMA_2_SPAWN_EGG = ITEMS.register("student_kirishima_2_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_KIRISHIMA_2, 0xCE0000, 0x1E1E1E,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_KIRISHIMA_3_SPAWN_EGG = ITEMS.register("student_kirishima_3_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_KIRISHIMA_3, 0xCE0000, 0x1E1E1E,
                    new Item.Properties()));

    /**
     * Each supplier runs once during registration. The item it builds is what
     * STUDENT_MINETA_SPAWN_EGG.get() returns from then on.
     */
    public static final RegistryObject<Item> STUDENT_MINETA_SPAWN_EGG = ITEMS.register("student_mineta_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_MINETA, 0x58188A, 0xD1CE4E,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_MINETA_2_SPAWN_EGG = ITEMS.register("student_mineta_2_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_MINETA_2, 0x58188A, 0xD1CE4E,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_MINETA_3_SPAWN_EGG = ITEMS.register("student_mineta_3_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_MINETA_3, 0x58188A, 0xD1CE4E,
                    new Item.Properties()));

    /**
     * Ashido has a single egg with no _2 or _3 variant, unlike the grouped students above.
     */
    public static final RegistryObject<Item> STUDENT_ASHIDO_SPAWN_EGG = ITEMS.register("student_ashido_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_ASHIDO, 0xFCC8FF, 0x4AA595,
                    new Item.Properties()));

    /**
     * This pale base 0xCED4EF and the yellow spots 0xF3FF29 are shared by the _2 and _3 eggs
     * below.
     */
    public static final RegistryObject<Item> STUDENT_AOYAMA_SPAWN_EGG = ITEMS.register("student_aoyama_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_AOYAMA, 0xCED4EF, 0xF3FF29,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_AOYAMA_2_SPAWN_EGG = ITEMS.register("student_aoyama_2_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_AOYAMA_2, 0xCED4EF, 0xF3FF29,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_AOYAMA_3_SPAWN_EGG = ITEMS.register("student_aoyama_3_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_AOYAMA_3, 0xCED4EF, 0xF3FF29,
                    new Item.Properties()));

    /**
     * Togata, Amajiki, Hado and Hatsume each have just one egg. Adding a variant would need its
     * own ModEntityType supplier and a path not yet used in this namespace.
     */
    public static final RegistryObject<Item> STUDENT_TOGATA_SPAWN_EGG = ITEMS.register("student_togata_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_TOGATA, 0xE8D76A, 0xC50000,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_AMAJIKI_SPAWN_EGG = ITEMS.register("student_amajiki_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_AMAJIKI, 0xECECEC, 0x41295F,
                    new Item.Properties()));

    public static final RegistryObject<Item> STUDENT_HADO_SPAWN_EGG = ITEMS.register("student_hado_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_HADO, 0x859CE3, 0x85E3E3,
                    new Item.Properties()));

    /**
     * This is the last egg queued by this register; 0x424242 is a dark grey with equal red, green
     * and blue.
     */
    public static final RegistryObject<Item> STUDENT_HATSUME_SPAWN_EGG = ITEMS.register("student_hatsume_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.STUDENT_HATSUME, 0xE374D0, 0x424242,
                    new Item.Properties()));
    
    /**
     * Call this with the mod event bus alongside ModSpawnEggsHero.register. If it is skipped,
     * every student egg stays unregistered while the hero eggs still appear.
     */
    public static void register(IEventBus eventBus) {
        // Subscribes the register to the bus, so its suppliers run when Forge fires the item
        // registration event.
        ITEMS.register(eventBus);
    }
}
