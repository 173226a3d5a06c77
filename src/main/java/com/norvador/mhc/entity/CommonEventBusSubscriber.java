/*
 * Registers natural-spawn placement rules for the mod's entity types when Forge fires
 * SpawnPlacementRegisterEvent. Every registration uses the same ground placement and leaf-ignoring
 * heightmap, and passes REPLACE, so each one overrides whatever was registered for that type
 * before. The types differ only in their predicate: VILLAN_MOB alone uses
 * MHCEntity::checkVillainSpawnRules, and every other type uses MHCEntity::checkSpawnRules. The
 * handler keeps no state of its own and only needs ModEntityType's entries to resolve when the
 * event fires.
 */
package com.norvador.mhc.entity;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The MOD bus value matters because SpawnPlacementRegisterEvent is posted on the mod event bus;
 * subscribing on the Forge bus instead would mean commonSetup is never called. The modid must
 * match the mod's id so the annotation scanner attaches this class to the right mod.
 */
@Mod.EventBusSubscriber(modid = "mhc", bus = Mod.EventBusSubscriber.Bus.MOD)

public class CommonEventBusSubscriber {
    /**
     * The method must stay static: with the class-level annotation Forge registers the class
     * itself rather than an instance, so only static handlers are picked up. The parameter type
     * alone decides which event reaches this method.
     */
    @SubscribeEvent
    public static void commonSetup(final SpawnPlacementRegisterEvent event) {
        // The arguments are, in order, entity type, placement type, heightmap, predicate and
        // operation. ON_GROUND requires a solid block under the spawn position, and
        // MOTION_BLOCKING_NO_LEAVES makes surface spawns land on the ground beneath tree canopies
        // rather than on top of leaves. This is the one entry that uses checkVillainSpawnRules;
        // switching it to checkSpawnRules would put VILLAN_MOB under the same rule as all the
        // others.
        event.register(ModEntityType.VILLAN_MOB.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkVillainSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // REPLACE discards any predicate already registered for this type, including one added by
        // another mod, while AND or OR would combine with it instead. If a type were registered
        // twice here, the later REPLACE call would be the one kept.
        event.register(ModEntityType.VILLAN_DORO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // Each .get() is evaluated at the moment the event fires, so these entity types must
        // already be registered by then.
        event.register(ModEntityType.RENGO_COMPRESS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_MAGUNE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_TOGA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_SHIGARAKI.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_SHIGARAKI_INO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_DABI.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_DABI_INO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_SPINNER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_TWICE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_TWICE_INO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_KUROGIRI.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_MUSCULAR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.RENGO_MUSTARD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);

        // The blank lines only group entries visually. Because each call targets a different type,
        // reordering the lines has no effect.
        event.register(ModEntityType.STUDENT_HATSUME.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);

        // PRO_LUNCHRUSH sits among the STUDENT_ entries but is registered identically to them, so
        // the grouping carries no behaviour.
        event.register(ModEntityType.PRO_LUNCHRUSH.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_MIDORIYA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_KIRISHIMA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_HAGAKURE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_URARAKA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_BAKUGO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_IIDA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_MINETA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_TODOROKI.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_ASHIDO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_AOYAMA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_TOGATA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_HADO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.STUDENT_AMAJIKI.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);

        // A new entity type needs its own line to get ground placement and a mod predicate. A type
        // left out, unless it is registered elsewhere, falls back to the game's default placement,
        // which has no ground or heightmap requirement.
        event.register(ModEntityType.PRO_MTLADY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_ECTOPLASM.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_EXLESS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_STAR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.ALL_MIGHT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_SHISHIDO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_MIRKO.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_HAWKS.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_GANGORCA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_LADYNAGANT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_ERASERHEAD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_PRESENTMIC.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_GUNHEAD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        event.register(ModEntityType.PRO_THIRTEEN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // Any type added after this line follows the same five-argument pattern. The predicate
        // reference must match the signature SpawnPlacements expects: entity type, level accessor,
        // spawn type, position and random source, returning a boolean.
        event.register(ModEntityType.PRO_ENDEAVOR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MHCEntity::checkSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);

    }
}
