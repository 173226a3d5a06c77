/*
 * Checks that an animation a skill starts on the server plays on the client player, and that the
 * animation attribute costs no health. Setup runs once: it loads the mod through Forge's lifecycle
 * events, starts a server and logs in a player. It then builds a client player in a client level
 * made from that server's level and links it back to the server player. Both tests share these two
 * static players, so anything one test changes on them stays for the other.
 */
package com.norvador.mhc.Animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;
import com.norvador.mhc.MyHeroCraftMod;
import com.norvador.mhc.Animation.Action.Ani;
import com.norvador.mhc.init.ModAttributes;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/** A skill's animation started on the server reaches the player's client and plays on its layer. */
class SkillAnimationTest {
    /**
     * Server-side player that the tests act on. It is created once in boot and shared by both
     * tests.
     */
    private static ServerPlayer dev;
    /**
     * Client player linked to dev. The first test reads the effect of a server-side call from
     * here.
     */
    private static LocalPlayer twin;

    @BeforeAll
    static void boot() {
        ModLoader.loadMod(MyHeroCraftMod.class, Dist.CLIENT);
        ModLoader.postRegistryEvents();
        ModLoader.postCommonSetup();
        ModLoader.postModEvent(new FMLClientSetupEvent());
        Minecraft mc = Minecraft.m_91087_();
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleHooks.handleServerAboutToStart(server);
        // nameUUIDFromBytes is deterministic, so the player gets the same UUID from the name
        // "AniDev" on every run.
        dev = server.loginPlayer(new GameProfile(UUID.nameUUIDFromBytes("AniDev".getBytes(StandardCharsets.UTF_8)), "AniDev"), 4);
        ClientLevel clientLevel = new ClientLevel(server.m_129783_());
        mc.setLevel(clientLevel);
        twin = new LocalPlayer(mc, clientLevel, dev.m_36316_());
        // This link is what the first test depends on: it starts the animation on dev and then
        // looks for it on twin.
        twin.setServerTwin(dev);
        mc.setPlayer(twin);
    }

    @Test
    void aServerAnimationPlaysOnTheClientTwin() {
        Ani.Animation(dev, "animation.mhc.bakugo_1");
        // The mod's animation layer is looked up by the id mhc:animation on the client player's
        // associated data. The next lines cast it to ModifierLayer to reach what it is playing.
        IAnimation layer = PlayerAnimationAccess.getPlayerAssociatedData(twin).get(new ResourceLocation("mhc", "animation"));
        assertTrue(((ModifierLayer<?>) layer).getAnimation() instanceof KeyframeAnimationPlayer);
        KeyframeAnimationPlayer playing = (KeyframeAnimationPlayer) ((ModifierLayer<?>) layer).getAnimation();
        // assertSame compares identity, so the player must be holding the very object the registry
        // returns for mhc:animation.mhc.bakugo_1, not an equal one.
        assertSame(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mhc", "animation.mhc.bakugo_1")), playing.getData());
    }

    @Test
    void theAnimationAttributesHitIsCancelledSoItNeverHurts() {
        // The attribute is raised to 1 and health is recorded. Five server ticks are then run
        // while it stays raised.
        dev.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(1);
        float health = dev.m_21223_();
        for (int i = 0; i < 5; i++) dev.m_9236_().m_7654_().tick();
        // The attribute is reset before the assert, so dev is left as it was found even if the
        // health check fails.
        dev.m_21051_(ModAttributes.ANIMATION.get()).m_22100_(0);
        assertEquals(health, dev.m_21223_());
    }
}
