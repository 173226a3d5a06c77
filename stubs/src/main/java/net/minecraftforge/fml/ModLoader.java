// Stand-in for Forge's mod loading (FML's ModLoader and AutomaticEventSubscriber), not the real one:
// constructs the @Mod class, then registers every @Mod.EventBusSubscriber class found beside it on
// its bus (mod or Forge) when it is meant for the running distribution, loading it as Forge does
// (its static initialisers run); then reads its COMMON config files from the config folder.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.GameData;

public class ModLoader {
    private static Object mod;
    private static boolean registriesFilled;
    private static boolean commonSetupDone;

    /**
     * Constructs the mod once, registers its subscribers and loads its COMMON configs (the values in
     * config/<file name>; with no file the defaults stand); later calls give the same instance.
     */
    public static synchronized Object loadMod(Class<?> modClass, Dist dist) {
        if (mod != null) return mod;
        if (!modClass.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " is not a @Mod class");
        FMLEnvironment.dist = dist;
        String modid = modClass.getAnnotation(Mod.class).value();
        try {
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to construct mod " + modid, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Failed to construct mod " + modid, e);
        }
        for (Class<?> c : findClasses(modClass)) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            if (!sub.modid().isEmpty() && !sub.modid().equals(modid)) continue;
            if (!Arrays.asList(sub.value()).contains(dist)) continue;
            IEventBus bus = sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus() : MinecraftForge.EVENT_BUS;
            try {
                bus.register(Class.forName(c.getName(), true, c.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (config.getType() != ModConfig.Type.COMMON) continue;
            config.getSpec().acceptConfig(new TomlParser().parse(FMLPaths.CONFIGDIR.get().resolve(config.getFileName()), FileNotFoundAction.READ_NOTHING));
        }
        return mod;
    }

    public static IEventBus modBus() { return FMLJavaModLoadingContext.get().getModEventBus(); }

    /** Fills every registry through its RegisterEvent, once. */
    public static synchronized void postRegistryEvents() {
        if (registriesFilled) return;
        registriesFilled = true;
        GameData.postRegisterEvents(modBus());
    }

    /**
     * The common setup, in Forge's order: capabilities, entity attributes (the creation event fills
     * the game's default attribute map, then the modification event adds to the player's and those
     * types'), spawn placements, FMLCommonSetupEvent.
     */
    public static synchronized void postCommonSetup() {
        if (commonSetupDone) return;
        commonSetupDone = true;
        postModEvent(new RegisterCapabilitiesEvent());
        postModEvent(new EntityAttributeCreationEvent(DefaultAttributes.FORGE_SUPPLIERS));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders = new LinkedHashMap<>();
        builders.put(EntityType.f_20532_, new AttributeSupplier.Builder(DefaultAttributes.m_22297_(EntityType.f_20532_)));
        DefaultAttributes.FORGE_SUPPLIERS.forEach((type, supplier) -> builders.put(type, new AttributeSupplier.Builder(supplier)));
        postModEvent(new EntityAttributeModificationEvent(builders));
        builders.forEach((type, builder) -> DefaultAttributes.FORGE_SUPPLIERS.put(type, builder.m_22265_()));
        postModEvent(new SpawnPlacementRegisterEvent());
        postModEvent(new FMLCommonSetupEvent());
    }

    /** Posts a mod-bus event (setup, attribute, key mapping, renderer events...). */
    public static <E extends Event> E postModEvent(E event) {
        modBus().post(event);
        return event;
    }

    /** The classes under the @Mod class's package, from its classes folder or jar. */
    private static List<Class<?>> findClasses(Class<?> modClass) {
        List<Class<?>> out = new ArrayList<>();
        String pkg = modClass.getPackageName().replace('.', '/');
        try {
            Path location = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (FileSystem jar = Files.isDirectory(location) ? null : FileSystems.newFileSystem(location)) {
                Path root = jar == null ? location : jar.getPath("/");
                List<String> names;
                try (Stream<Path> files = Files.walk(root.resolve(pkg))) {
                    names = files.map(p -> root.relativize(p).toString().replace('\\', '/')).filter(n -> n.endsWith(".class")).sorted().toList();
                }
                for (String name : names) {
                    String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                    try {
                        out.add(Class.forName(className, false, modClass.getClassLoader()));
                    } catch (ClassNotFoundException | LinkageError e) {
                        // A class that cannot be loaded holds no subscriber to register.
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
