/*
 * Small fixture for the core tests. It loads the mod for the client dist and posts the registry,
 * common-setup and key-mapping events. It then starts a new server with the mod's commands, logs
 * in one player and links a client player to it. Unlike TestGame it posts no rendering events and
 * always builds its own server. A non-null server marks it as booted, so later boot calls do
 * nothing. command and tick need boot to have run.
 */
package com.norvador.mhc.core;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.norvador.mhc.MyHeroCraftMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Loads the mod once per test run the way the example does (mod construction, registries,
 * common setup, key mappings, a server with the player Dev and its client twin).
 */
final class CoreHarness {
    /**
     * Not final: CoreJobsTest's respawn test replaces dev with the new player object.
     */
    static MinecraftServer server;
    static ServerLevel level;
    static ServerPlayer dev;
    static Minecraft mc;

    private CoreHarness() {
    }

    static synchronized void boot() {
        if (server != null) {
            return;
        }
        ModLoader.loadMod(MyHeroCraftMod.class, Dist.CLIENT);
        ModLoader.postRegistryEvents();
        ModLoader.postCommonSetup();
        mc = Minecraft.m_91087_();
        ModLoader.postModEvent(new RegisterKeyMappingsEvent());
        server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        // Commands go into the server's own dispatcher once it is announced as starting, so
        // command can run them.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        level = server.m_129783_();
        // The name-derived UUID keeps the player's id stable across runs. Command lines such as
        // "/mhc Level set 3 Dev" address this player by that name.
        dev = server.loginPlayer(new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev"), 4);
        ClientLevel clientLevel = new ClientLevel(level);
        mc.setLevel(clientLevel);
        LocalPlayer twin = new LocalPlayer(mc, clientLevel, dev.m_36316_());
        twin.setServerTwin(dev);
        mc.setPlayer(twin);
    }

    static void command(String line) {
        // Runs a whole chat line, leading slash included, through the server's dispatcher with a
        // source taken from dev. A line brigadier rejects changes nothing.
        server.m_129892_().m_230957_(dev.m_20203_(), line);
    }

    static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            mc.m_91398_();
        }
    }
}
