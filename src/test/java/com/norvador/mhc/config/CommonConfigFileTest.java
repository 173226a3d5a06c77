package com.norvador.mhc.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.authlib.GameProfile;
import com.norvador.mhc.Math.MaxSkills;
import com.norvador.mhc.MyHeroCraftMod;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.server.ServerLifecycleHooks;

/** The common config file in the game's config folder reaches the mod when it loads. */
class CommonConfigFileTest {
    @Test
    void koseiSetInTheFileOffersAllOfDekusSlotsAtLevelOne(@TempDir Path gameDir) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/mhc-common.toml"), "[\"Configs for MHC Mod\".\"個性の設定/Kosei Settings\"]\nKosei = true\n", StandardCharsets.UTF_8);
        String workingDir = System.getProperty("user.dir");
        System.setProperty("user.dir", gameDir.toString());
        try {
            ModLoader.loadMod(MyHeroCraftMod.class, Dist.CLIENT);
        } finally {
            System.setProperty("user.dir", workingDir);
        }
        ModLoader.postRegistryEvents();
        ModLoader.postCommonSetup();
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        ServerPlayer dev = server.loginPlayer(new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev"), 4);

        server.m_129892_().m_230957_(dev.m_20203_(), "/mhc SetQuirk Dev deku");

        assertEquals(1, CapabilityRegistry.get(dev).getLevel());
        // Without the file, deku offers 2 slots at level 1.
        assertEquals(5, MaxSkills.getMaxSkills(dev));
    }
}
