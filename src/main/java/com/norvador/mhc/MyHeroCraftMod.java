/*
 * Runs once when Forge constructs the mod, wiring it into the game before any world loads. The
 * constructor takes the mod event bus, hands it to each registry holder, then adds the capability
 * listener, the network messages, the common config and the size compat hook. Client-only
 * renderers are registered last, behind a side check. The static channel and the path helper are
 * shared by the rest of the mod.
 */
package com.norvador.mhc;

import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Tab_Armor;
import com.norvador.mhc.PlayerModel.Client;
import com.norvador.mhc.config.JJKKCommonConfigs;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.event.Size.compat.CompatHandler;
import com.norvador.mhc.event.XRay.EntityXRayRenderer;
import com.norvador.mhc.init.ModAttributes;
import com.norvador.mhc.init.ModBlock;
import com.norvador.mhc.init.ModBlockEntity;
import com.norvador.mhc.init.ModMenus;
import com.norvador.mhc.init.ModParticles;
import com.norvador.mhc.init.ModSpawnEggsHero;
import com.norvador.mhc.init.ModSpawnEggsStudent;
import com.norvador.mhc.init.ModSpawnEggsVillan;
import com.norvador.mhc.init.Registry;
import com.norvador.mhc.init.Tab_Hero;
import com.norvador.mhc.init.Tab_Item;
import com.norvador.mhc.init.Tab_Other;
import com.norvador.mhc.init.Tab_Student;
import com.norvador.mhc.init.Tab_Villan;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.sound.ModSounds;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's start, constructed by Forge. Puts every DeferredRegister of the mod on the mod bus and
 * sets up the network channels, the common config and the capabilities.
 */
@Mod(MyHeroCraftMod.MODID)
public class MyHeroCraftMod {
    public static final String MODID = "mhc";
    /**
     * Both acceptance predicates test equality with this string, so a client and server reporting
     * different values, such as "1" and "2", refuse each other's channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The channel is named mhc:mhc.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public MyHeroCraftMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // These registers are attached during construction, while the mod bus still takes
        // listeners, so their entries are created when the registry events later fire.
        Registry.EFFECTS.register(modBus);
        ModAttributes.ATTRIBUTES.register(modBus);
        ModParticles.REGISTRY.register(modBus);
        ModSounds.register(modBus);
        ModBlock.BLOCKS.register(modBus);
        ModBlockEntity.TILES.register(modBus);
        ModMenus.REGISTRY.register(modBus);
        ModEntityType.register(modBus);
        ModItems.register(modBus);
        ModItemsClothes.register(modBus);
        ModSpawnEggsHero.register(modBus);
        ModSpawnEggsStudent.register(modBus);
        ModSpawnEggsVillan.register(modBus);
        Tab_Armor.register(modBus);
        Tab_Item.register(modBus);
        Tab_Hero.register(modBus);
        Tab_Student.register(modBus);
        Tab_Villan.register(modBus);
        Tab_Other.register(modBus);

        // The handler sits in a Forge-bus subscriber, but RegisterCapabilitiesEvent fires on the mod bus.
        modBus.addListener(CapabilityRegistry.EventHandler::registerCapabilities);
        ModMessages.register();
        // The COMMON spec is shared by client and server; its values can be read only after Forge
        // loads the config file.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, JJKKCommonConfigs.SPEC);
        CompatHandler.init();

        // The guard keeps these render classes from being loaded on a dedicated server.
        if (FMLEnvironment.dist.isClient()) {
            MinecraftForge.EVENT_BUS.register(EntityXRayRenderer.class);
            // Unlike the X-ray renderer, the model instance listens on the mod bus.
            modBus.register(Client.getModelInstances());
        }
    }

    /**
     * A ResourceLocation in the mod's namespace.
     */
    public static ResourceLocation path(String path) {
        // For example, path("x") gives mhc:x.
        return new ResourceLocation(MODID, path);
    }
}
