/*
 * Checks the mod's startup when driven through Forge's own steps. Setup loads the mod, posts the
 * registry and common setup events, starts a server and posts RegisterCommandsEvent with the
 * server's command dispatcher. It then logs in a player with a client twin, so one test can check
 * that a packet reaches the server and that capability data syncs back to the client. The three
 * fields are shared by all tests and created once.
 */
package com.norvador.mhc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.norvador.mhc.Item.ModItems;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.network.ModMessages;
import com.norvador.mhc.network.client.CHeroModePacket;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The start as Forge runs it: construction, the registers it puts on the mod bus, the commands and
 * the network channel it sets up.
 */
class MyHeroCraftModTest {
    private static MinecraftServer server;
    private static ServerPlayer dev;
    private static Minecraft mc;

    @BeforeAll
    static void load() {
        ModLoader.loadMod(MyHeroCraftMod.class, Dist.CLIENT);
        ModLoader.postRegistryEvents();
        ModLoader.postCommonSetup();
        server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        // Commands are registered only by this event, posted by hand with the server's dispatcher.
        // The command test depends on it.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        dev = server.loginPlayer(new GameProfile(UUID.nameUUIDFromBytes("StartDev".getBytes(StandardCharsets.UTF_8)), "StartDev"), 4);
        mc = Minecraft.m_91087_();
        ClientLevel clientLevel = new ClientLevel(server.m_129783_());
        mc.setLevel(clientLevel);
        LocalPlayer twin = new LocalPlayer(mc, clientLevel, dev.m_36316_());
        twin.setServerTwin(dev);
        mc.setPlayer(twin);
    }

    @Test
    void theRegistersOnTheModBusAreFilledByTheRegistryEvent() {
        // The effect must be registered under the id mhc:start.
        assertEquals(new ResourceLocation("mhc", "start"), ForgeRegistries.MOB_EFFECTS.getKey(ModEffects.START));
        assertSame(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mhc", "villan_mob")), ModEntityType.VILLAN_MOB.get());
        // Every entry the mod's item register holds must resolve, through Forge's item registry,
        // to that same item object.
        assertTrue(ModItems.ITEMS.getEntries().stream().allMatch(item -> ForgeRegistries.ITEMS.getValue(item.getId()) == item.get()));
    }

    @Test
    void aCommandRegisteredThroughRegisterCommandsEventRuns() {
        // The command runs from dev's own command source, and the level set must show up in dev's
        // capability.
        server.m_129892_().m_230957_(dev.m_20203_(), "/mhc Level set 5");
        assertEquals(5, CapabilityRegistry.get(dev).getLevel());
    }

    @Test
    void aClientMessageReachesTheServerAndItsAnswerTheClient() {
        boolean before = dev.m_21023_(ModEffects.HEROMODE);
        ModMessages.sendToServer(new CHeroModePacket());
        // Only a change of state is asserted, so the test passes whether the packet turns hero
        // mode on or off.
        assertFalse(before == dev.m_21023_(ModEffects.HEROMODE));
        CapabilityRegistry.get(dev).setSkill("bakugo");
        // The skill is set on the server player's capability and then pushed by the sync. It must
        // be read back from the client player mc.f_91074_ to show the data crossed over.
        CapabilityRegistry.EventHandler.syncPlayerCap(dev);
        assertEquals("bakugo", CapabilityRegistry.get(mc.f_91074_).getSkill());
    }
}
