/*
 * Checks the client side of the mod after TestGame has posted its registration events. Every
 * entity type in the "mhc" namespace must have an entry in the render dispatcher's renderer map.
 * Every such particle type must have a provider in the map the particle registration event
 * collected. A third test renders a flying wave entity and reads its scale from the pose matrix.
 * It reads the matrix through a listener for GeckoLib's entity pre-render event on the Forge event
 * bus.
 */
package com.norvador.mhc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Obj.Ab_Wave;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;
import software.bernie.geckolib.event.GeoRenderEvent;

class ClientSetupTest {
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    @Test
    void everyModEntityTypeHasARenderer() {
        List<String> missing = new ArrayList<>();
        // The count keeps the test from passing on nothing: if registration failed, missing would
        // be empty and only the checked > 100 assertion would notice.
        int checked = 0;
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            var key = ForgeRegistries.ENTITY_TYPES.getKey(type);
            // Only the mod's own namespace is checked, so types from the game or other mods are
            // skipped; a null key is skipped rather than read.
            if (key != null && key.m_135827_().equals("mhc")) {
                checked++;
                if (!TestGame.mc.m_91290_().f_114362_.containsKey(type)) missing.add(key.toString());
            }
        }
        assertTrue(checked > 100, "the mod's entity types are registered");
        assertTrue(missing.isEmpty(), "no renderer for " + missing);
    }

    @Test
    void everyModParticleTypeHasAProvider() {
        List<String> missing = new ArrayList<>();
        int checked = 0;
        for (ParticleType<?> type : ForgeRegistries.PARTICLE_TYPES.getValues()) {
            var key = ForgeRegistries.PARTICLE_TYPES.getKey(type);
            if (key != null && key.m_135827_().equals("mhc")) {
                checked++;
                // The providers map belongs to the registration event TestGame kept after posting
                // it, not to the particle engine.
                if (!TestGame.particles.getProviders().containsKey(type)) missing.add(key.toString());
            }
        }
        assertTrue(checked > 10, "the mod's particle types are registered");
        assertTrue(missing.isEmpty(), "no provider for " + missing);
    }

    @Test
    void aWaveInFlightIsDrawnAtItsOwnScale() {
        Ab_Wave wave = new Ab_Wave(ModEntityType.HADO.get(), TestGame.level);
        wave.m_6034_(TestGame.dev.m_20185_(), TestGame.dev.m_20186_() + 1, TestGame.dev.m_20189_());
        wave.m_20334_(0.5, 0, 0);
        TestGame.level.m_7967_(wave);
        // The scale is set after the entity is added, and two ticks follow. The asserted value is
        // therefore the one the wave still holds after ticking.
        wave.setScale(2.5F);
        TestGame.tick(2);

        List<Float> scales = new ArrayList<>();
        // Records the x scale of the pose stack's top matrix, only for this wave. Render events
        // for other entities are ignored.
        Consumer<GeoRenderEvent.Entity.Pre> listener = event -> {
            if (event.getEntity() == wave) {
                scales.add(event.getPoseStack().m_85850_().m_252922_().getScale(new Vector3f()).x);
            }
        };
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, GeoRenderEvent.Entity.Pre.class, listener);
        // A fresh pose stack and a zero position mean any scaling in the matrix comes from
        // rendering this entity alone.
        TestGame.mc.m_91290_().m_114384_(wave, 0, 0, 0, 0, 1, new PoseStack(),
                MultiBufferSource.m_109898_(new BufferBuilder(256)), 15728880);

        // One event is expected because the listener was added once and the wave rendered once.
        assertEquals(1, scales.size());
        assertEquals(wave.getScale(), scales.get(0), 1e-4);
    }
}
