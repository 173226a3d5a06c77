/*
 * Declares the mod's professional-hero spawn egg items and queues them with Forge's item registry
 * under the "mhc" namespace. Each egg field registers a supplier with the shared ITEMS register.
 * That supplier builds a ForgeSpawnEggItem from an entity-type supplier in ModEntityType and two
 * RGB colours. Nothing is built when the class loads: the suppliers run only after
 * register(IEventBus) has attached ITEMS to the mod event bus and Forge fires its item
 * registration event. From then on each RegistryObject field resolves to its built item.
 */
package com.norvador.mhc.init;

import com.norvador.mhc.entity.ModEntityType;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSpawnEggsHero {
    /**
     * This must stay above every egg field. Static fields initialise in textual order, and each
     * field below calls ITEMS.register while the class initialises, so a lower declaration would
     * leave ITEMS null at those calls.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mhc");

    /**
     * This registers mhc:pro_allmight_spawn_egg. The first colour is the egg's base and the second
     * its spots; 0x50E5 is the 24-bit value 0x0050E5, giving red 0x00, green 0x50 and blue 0xE5.
     */
    public static final RegistryObject<Item> PRO_ALLMIGHT_SPAWN_EGG = ITEMS.register("pro_allmight_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.ALL_MIGHT, 0x50E5, 0xE3E53B,
                    new Item.Properties()));

    /**
     * ModEntityType.PRO_STAR is passed as a supplier, not resolved here. ForgeSpawnEggItem
     * therefore looks up the entity type only when it is needed, after entity types have been
     * registered.
     */
    public static final RegistryObject<Item> PRO_STAR_SPAWN_EGG = ITEMS.register("pro_star_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.PRO_STAR, 0xD32121, 0xFFFFFF,
                    new Item.Properties()));

    /**
     * Each path must be unique among item ids in the "mhc" namespace. That includes the student
     * eggs, which another register adds under the same namespace.
     */
    public static final RegistryObject<Item> PRO_MTLADY_SPAWN_EGG = ITEMS.register("pro_mtlady_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.PRO_MTLADY, 0xFDF8CF, 0x4165FF,
                    new Item.Properties()));
    
    public static final RegistryObject<Item> PRO_MIRKO_SPAWN_EGG = ITEMS.register("pro_mirko_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.PRO_MIRKO, 0xF2F2F2, 0xF2F385,
                    new Item.Properties()));

    public static final RegistryObject<Item> PRO_SHISHIDO_SPAWN_EGG = ITEMS.register("pro_shishido_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.PRO_SHISHIDO, 0x95713A, 0xDCAF69,
                    new Item.Properties()));
    
    public static final RegistryObject<Item> PRO_HAWKS_SPAWN_EGG = ITEMS.register("pro_hawks_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.PRO_HAWKS, 0xE5B13B, 0xB72929,
                    new Item.Properties()));

    public static final RegistryObject<Item> PRO_GANGORCA_SPAWN_EGG = ITEMS.register("pro_gangorca_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.PRO_GANGORCA, 0x1D2A52, 0xFDF8CF,
                    new Item.Properties()));

    public static final RegistryObject<Item> PRO_LADYNAGANT_SPAWN_EGG = ITEMS.register("pro_ladynagant_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.PRO_LADYNAGANT, 0x30196D, 0x873BA9,
                    new Item.Properties()));

    public static final RegistryObject<Item> PRO_SIRNIGHTEYE_SPAWN_EGG = ITEMS.register("pro_sirnighteye_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.PRO_SIRNIGHTEYE, 0x2E7436, 0xF2F383,
                    new Item.Properties()));

    public static final RegistryObject<Item> PRO_GUNHEAD_SPAWN_EGG = ITEMS.register("pro_gunhead_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.PRO_GUNHEAD, 0xF5CD85, 0x3C857F,
                    new Item.Properties()));

    /**
     * 0xF9F9F9 over 0x050505 gives a near-white base with near-black spots.
     */
    public static final RegistryObject<Item> PRO_THIRTEEN_SPAWN_EGG = ITEMS.register("pro_thirteen_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityType.PRO_THIRTEEN, 0xF9F9F9, 0x050505,
                    new Item.Properties()));

            public static final RegistryObject<Item> PRO_ENDEAVOR_SPAWN_EGG = ITEMS.register("pro_endeavor_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntityType.PRO_ENDEAVOR, 0xD74A00, 0x273C91,
                            new Item.Properties()));

            public static final RegistryObject<Item> PRO_PRESENTMIC_SPAWN_EGG = ITEMS.register("pro_presentmic_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntityType.PRO_PRESENTMIC, 0x2D2D2D, 0xFFED3B,
                            new Item.Properties()));
                            
            public static final RegistryObject<Item> PRO_ERASERHEAD_SPAWN_EGG = ITEMS.register("pro_eraserhead_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntityType.PRO_ERASERHEAD, 0x292929, 0xA9A9A9,
                            new Item.Properties()));

            public static final RegistryObject<Item> PRO_ECTOPLASM_SPAWN_EGG = ITEMS.register("pro_ectoplasm_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntityType.PRO_ECTOPLASM, 0xD9CB89, 0x0B0D4D,
                            new Item.Properties()));

            public static final RegistryObject<Item> PRO_EXLESS_SPAWN_EGG = ITEMS.register("pro_exless_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntityType.PRO_EXLESS, 0x2757F5, 0xBA1818,
                            new Item.Properties()));

            /**
             * 0xFFFFFF sets all three channels to their maximum of 0xFF, so the base is pure
             * white.
             */
            public static final RegistryObject<Item> PRO_LUNCHRUSH_SPAWN_EGG = ITEMS.register("pro_lunchrush_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntityType.PRO_LUNCHRUSH, 0xFFFFFF, 0x63ABB8,
                            new Item.Properties()));

    /**
     * Call this once from the mod's setup with the mod event bus, before registration events fire.
     * Without the call none of the suppliers above run, and no egg here is ever created.
     */
    public static void register(IEventBus eventBus) {
        // Subscribes the register to the bus, so Forge's item registration event runs each queued
        // supplier.
        ITEMS.register(eventBus);
    }
}
