/*
 * Checks how the scale held in an entity's IEntityData sets its size. It covers the server player,
 * the client player after one tick, the "mtlady_2" skill, and GeckoLib rendering of a mob. reset
 * runs after each test and inside the per-test boot. So each test starts at scale 1 with no
 * current skill, and leaves the player that way. The player's dimensions are worked out again
 * after every change to the data.
 */
package com.norvador.mhc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Villan.Villan_Mob;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import software.bernie.geckolib.event.GeoRenderEvent;

class SizeTest {
    @BeforeEach
    void boot() {
        TestGame.boot();
        // Resetting before the tick lets the scale-1 state reach the client player too, whatever a
        // previous test class left behind.
        reset();
        TestGame.tick(1);
    }

    @AfterEach
    void reset() {
        IEntityData prop = CapabilityRegistry.get(TestGame.dev);
        prop.setNowSkill("");
        prop.setScale(1.0F);
        // The Mt. Lady test makes the same call after changing the data and before reading the
        // size.
        TestGame.dev.m_6210_();
    }

    @Test
    void theSizePacketGrowsThePlayerOnTheClient() {
        // The height is read from the client player before the change. After one tick, both the
        // client's copy of the scale and its height must have doubled.
        float height = TestGame.mc.f_91074_.m_20206_();
        CapabilityRegistry.get(TestGame.dev).setScale(2.0F);
        TestGame.tick(1);

        assertEquals(2.0F, CapabilityRegistry.get(TestGame.mc.f_91074_).getScale(), 1e-6);
        assertEquals(height * 2, TestGame.mc.f_91074_.m_20206_(), 1e-4);
    }

    @Test
    void mtLadyHalvesTheScaledHeightAndSetsTheEyeFromIt() {
        float height = TestGame.dev.m_20206_();
        IEntityData prop = CapabilityRegistry.get(TestGame.dev);
        prop.setScale(2.0F);
        // Scale 2 doubles the height and "mtlady_2" halves it again, so the height equals the
        // unscaled one. The eye height is expected at 0.6 of that, e.g. a height of 2.0 would give
        // 1.2.
        prop.setNowSkill("mtlady_2");
        TestGame.dev.m_6210_();

        assertEquals(height, TestGame.dev.m_20206_(), 1e-4);
        assertEquals(height * 0.6F, TestGame.dev.m_20192_(), 1e-4);
    }

    @Test
    void aGeckoLibDrawnEntityIsDrawnAtTheScaleItsDataHolds() {
        // The mob is rendered directly without being added to the level.
        Villan_Mob mob = new Villan_Mob(ModEntityType.VILLAN_MOB.get(), TestGame.level);
        CapabilityRegistry.get(mob).setScale(2.0F);
        List<Float> scales = new ArrayList<>();
        Consumer<GeoRenderEvent.Entity.Pre> listener = event -> {
            if (event.getEntity() == mob) {
                scales.add(event.getPoseStack().m_85850_().m_252922_().getScale(new Vector3f()).y);
            }
        };
        // LOWEST priority runs this listener after listeners of higher priority. The matrix it
        // reads therefore already holds any changes those listeners made.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, GeoRenderEvent.Entity.Pre.class, listener);
        TestGame.mc.m_91290_().m_114384_(mob, 0, 0, 0, 0, 1, new PoseStack(),
                MultiBufferSource.m_109898_(new BufferBuilder(256)), 15728880);

        // Exactly one render is expected, whose y scale is m_6134_ of the mob times the 2.0 in its
        // data.
        assertEquals(List.of(mob.m_6134_() * 2.0F), scales);
    }
}
