/*
 * Fixture that brings up the mod and a small game once per JVM for the client tests. It loads the
 * mod for the client dist and posts the registry, common-setup and client registration events.
 * What those events collect goes into the Minecraft instance's renderer and particle registries.
 * It then attaches a server, a logged-in server player and a client player linked to it. Tests
 * reach everything through the public static fields and must call boot before tick.
 */
package com.norvador.mhc.client;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.norvador.mhc.MyHeroCraftMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Loads the mod the way the example does (client dist), once per test run: registries, common
 * setup, the client registration events, a server with the player Dev and its client twin.
 */
public final class TestGame {
    /**
     * All fields are filled by the first boot and never cleared.
     */
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer dev;
    public static Minecraft mc;
    public static ClientLevel clientLevel;
    public static LocalPlayer twin;
    /**
     * The posted registration events are kept so tests can read what the mod registered, as
     * ClientSetupTest does with the particle providers.
     */
    public static RegisterParticleProvidersEvent particles;
    public static RegisterGuiOverlaysEvent overlays;
    public static EntityRenderersEvent.RegisterRenderers renderers;
    /**
     * Set before loading starts, so a first boot that throws part-way is not run again by later
     * calls.
     */
    private static boolean booted;

    /**
     * Boots once; every call makes this run's server current again and puts its client level and
     * player back on Minecraft, since other test classes in the same JVM may have installed theirs.
     */
    public static synchronized void boot() {
        if (booted) {
            ServerLifecycleHooks.handleServerAboutToStart(server);
            mc.setLevel(clientLevel);
            mc.setPlayer(twin);
            return;
        }
        booted = true;
        // The steps follow the game's load order. Registries and common setup come first, then the
        // client registration events, then the server and players.
        ModLoader.loadMod(MyHeroCraftMod.class, Dist.CLIENT);
        ModLoader.postRegistryEvents();
        ModLoader.postCommonSetup();
        mc = Minecraft.m_91087_();
        ModLoader.postModEvent(new RegisterKeyMappingsEvent());
        // Layer definitions go into the model set before the renderer event is posted and its
        // renderers are registered.
        EntityRenderersEvent.RegisterLayerDefinitions layers = ModLoader.postModEvent(new EntityRenderersEvent.RegisterLayerDefinitions());
        EntityModelSet.registerAll(layers.getLayers());
        renderers = ModLoader.postModEvent(new EntityRenderersEvent.RegisterRenderers());
        mc.m_91290_().registerAll(renderers.getEntityRenderers());
        // Player renderers are created once the mod's entity renderers are in. Only then is
        // AddLayers posted, since it is handed the renderer map, the skin map and the model set.
        mc.m_91290_().createPlayerRenderers();
        mc.m_167982_().registerAll(renderers.getBlockEntityRenderers());
        ModLoader.postModEvent(new EntityRenderersEvent.AddLayers(mc.m_91290_().f_114362_, mc.m_91290_().getSkinMap(), mc.m_167973_()));
        particles = ModLoader.postModEvent(new RegisterParticleProvidersEvent());
        // Providers are copied into the particle engine, and the event itself stays in particles
        // for tests.
        mc.f_91061_.registerAll(particles.getProviders());
        overlays = ModLoader.postModEvent(new RegisterGuiOverlaysEvent());
        ModLoader.postModEvent(new FMLClientSetupEvent());

        // Reuses a server another harness in the same JVM has already made current. Commands are
        // posted only for a server created here, so a reused one keeps the commands it already
        // has.
        server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            server = new MinecraftServer();
            ServerLifecycleHooks.handleServerAboutToStart(server);
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        }
        level = server.m_129783_();
        // nameUUIDFromBytes is deterministic, so the player's UUID is the same on every run.
        dev = server.loginPlayer(new GameProfile(UUID.nameUUIDFromBytes("RGB".getBytes(StandardCharsets.UTF_8)), "RGB"), 4);
        dev.m_6021_(0, 64, 0);
        clientLevel = new ClientLevel(level);
        mc.setLevel(clientLevel);
        // Tests compare data on the client player with data on dev. So the client player is linked
        // to dev before it becomes Minecraft's player.
        twin = new LocalPlayer(mc, clientLevel, dev.m_36316_());
        twin.setServerTwin(dev);
        mc.setPlayer(twin);
    }

    /** Ticks the server and the client n times. */
    public static void tick(int n) {
        // Each round ticks the server, then the client; n of zero or less does nothing.
        for (int i = 0; i < n; i++) {
            server.tick();
            mc.m_91398_();
        }
    }

    private TestGame() {
    }
}
