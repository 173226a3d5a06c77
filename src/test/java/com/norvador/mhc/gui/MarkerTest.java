/*
 * Checks which world markers the client draws by posting a level render event and reading the
 * positions each MarkerRenderer collected. Each test gives the client player a quirk and effects,
 * adds a Villan_Mob near the player and asks whether a marker sits over that mob's head. Each test
 * then removes its effects and its mob, so the next test starts without them.
 */
package com.norvador.mhc.gui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norvador.mhc.client.TestGame;
import com.norvador.mhc.entity.ModEntityType;
import com.norvador.mhc.entity.Villan.Villan_Mob;
import com.norvador.mhc.gui.Marker.GasMarker;
import com.norvador.mhc.gui.Marker.MaguneMarker;
import com.norvador.mhc.init.ModEffects;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.client.Camera;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

class MarkerTest {
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    /**
     * Checks the gas marker, the kind most of these tests ask about.
     */
    private static boolean marked(Vec3 spot) {
        return marked(GasMarker.class, spot);
    }

    private static boolean marked(Class<? extends MarkerRenderer> kind, Vec3 spot) {
        // The render event is what refreshes each marker's positions, so every check posts it
        // again after changing effects or slots.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new PoseStack(), 1, new Camera()));
        for (MarkerRenderer marker : MarkerRenderer.MARKERS) {
            if (kind.isInstance(marker)) {
                // Only the first marker of the requested kind is read. A position counts when it
                // lies within 1e-6 of the spot.
                return marker.positions.stream().anyMatch(m -> m.pos.m_82554_(spot) < 1e-6);
            }
        }
        throw new AssertionError(kind.getSimpleName() + " is not among the markers drawn");
    }

    /** Magune's touch marker shows on slot 2, where magune_1 runs, not on the strike's slot 1. */
    @Test
    void magunesMarkerShowsOnTheSlotOfHerTouch() {
        LocalPlayer player = TestGame.mc.f_91074_;
        CapabilityRegistry.get(player).setSkill("magune");
        player.m_7292_(new MobEffectInstance(ModEffects.HEROMODE, 200, 0));
        Villan_Mob target = new Villan_Mob(ModEntityType.VILLAN_MOB.get(), TestGame.level);
        target.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_() + 2);
        TestGame.level.m_7967_(target);
        Vec3 overHead = target.m_20182_().m_82520_(0, target.m_20192_() * 1.1, 0);

        // Slot 2 is where magune_1 runs, so the marker must be drawn there. Slot 1 is the strike's
        // slot and must draw nothing.
        CapabilityRegistry.playerget(player).setMainScroll(2);
        assertTrue(marked(MaguneMarker.class, overHead));
        CapabilityRegistry.playerget(player).setMainScroll(1);
        assertTrue(!marked(MaguneMarker.class, overHead), "no marker on the strike's slot");
        player.m_21195_(ModEffects.HEROMODE);
        target.m_146870_();
    }

    @Test
    void gasMarksTargetsInsideItsRadiusWhileGasIsActive() {
        LocalPlayer player = TestGame.mc.f_91074_;
        CapabilityRegistry.get(player).setSkill("mustard");
        Villan_Mob target = new Villan_Mob(ModEntityType.VILLAN_MOB.get(), TestGame.level);
        // Two blocks from the player in x, which lies between the 1.5-block and 3-block reaches
        // the test checks.
        target.m_6034_(player.m_20185_() + 2, player.m_20186_(), player.m_20189_());
        TestGame.level.m_7967_(target);
        Vec3 overHead = target.m_20182_().m_82520_(0, target.m_20192_() * 1.1, 0);

        assertTrue(!marked(overHead), "no marker without the gas effect");

        // Gas level 10 reaches 3 blocks; the target stands 2 away.
        player.m_7292_(new MobEffectInstance(ModEffects.GAS, 200, 10));
        assertTrue(marked(overHead));

        // The stronger effect is removed before the weaker one is added, since a lower-level
        // effect given while a stronger one runs does not replace it.
        player.m_21195_(ModEffects.GAS);
        player.m_7292_(new MobEffectInstance(ModEffects.GAS, 200, 5));
        assertTrue(!marked(overHead), "gas level 5 reaches 1.5 blocks only");
        player.m_21195_(ModEffects.GAS);
        target.m_146870_();
    }
}
