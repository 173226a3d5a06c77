package com.norvador.mhc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;

class SizeTest {
    @BeforeEach
    void boot() {
        TestGame.boot();
        reset();
        TestGame.tick(1);
    }

    @AfterEach
    void reset() {
        IEntityData prop = CapabilityRegistry.get(TestGame.dev);
        prop.setNowSkill("");
        prop.setScale(1.0F);
        TestGame.dev.m_6210_();
    }

    @Test
    void theSizePacketGrowsThePlayerOnTheClient() {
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
        prop.setNowSkill("mtlady_2");
        TestGame.dev.m_6210_();

        assertEquals(height, TestGame.dev.m_20206_(), 1e-4);
        assertEquals(height * 0.6F, TestGame.dev.m_20192_(), 1e-4);
    }
}
