package com.norvador.mhc;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's start, constructed by Forge. Puts every DeferredRegister of the mod on the mod bus and
 * sets up the network channels, the common config and the capabilities.
 */
@Mod(MyHeroCraftMod.MODID)
public class MyHeroCraftMod {
    public static final String MODID = "mhc";
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public MyHeroCraftMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    }

    /**
     * A ResourceLocation in the mod's namespace.
     */
    public static ResourceLocation path(String path) {
        return new ResourceLocation(MODID, path);
    }
}
