/*
 * Renders two player layers once each on the booted test game's client player and checks what they
 * leave behind. The wing layer must attach its wing renderer to the player only when the skill is
 * hawks. The electric aura layer must return the caller's pose stack with an identity matrix on
 * top. Both layers take the default player renderer from the skin map and draw into a small
 * buffer.
 */
package com.norvador.mhc.PlayerModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.PlayerModel.Renderer.ElectricAuraRenderer;
import com.norvador.mhc.PlayerModel.layer.Hawks_Wing_Layer;
import com.norvador.mhc.client.TestGame;
import com.norvador.mhc.variable.CapabilityRegistry;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

class PlayerLayerTest {
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    @Test
    void wingLayerDrawsTheWingPartOnlyForHawks() {
        LocalPlayer player = TestGame.mc.f_91074_;
        PlayerRenderer renderer = (PlayerRenderer) TestGame.mc.m_91290_().getSkinMap().get("default");
        Hawks_Wing_Layer layer = new Hawks_Wing_Layer(renderer, renderer.m_7200_(), TestGame.mc.m_91290_().createContext());
        // The layer's geo renderer for the wing item is fetched so the test can ask it which
        // entity it last drew.
        GeoArmorRenderer<?> wing = Hawks_Wing_Layer.getGeoRendererForArmor(new ItemStack(ModItemsClothes.PARTS_HAWKS_WING.get()));
        MultiBufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder(256));

        CapabilityRegistry.get(player).setSkill("deku");
        layer.m_6494_(new PoseStack(), buffers, 15728880, player, 0, 0, 1, player.f_19797_, 0, 0);
        // The deku case is checked first, so the null here means no wing render has yet set an
        // entity.
        assertNull(wing.getCurrentEntity());

        CapabilityRegistry.get(player).setSkill("hawks");
        layer.m_6494_(new PoseStack(), buffers, 15728880, player, 0, 0, 1, player.f_19797_, 0, 0);
        // After a render with the hawks skill, the wing renderer must point at this player.
        assertSame(player, wing.getCurrentEntity());
    }

    @Test
    void electricAuraLeavesTheCallersPoseAsItFoundIt() {
        LocalPlayer player = TestGame.mc.f_91074_;
        PlayerRenderer renderer = (PlayerRenderer) TestGame.mc.m_91290_().getSkinMap().get("default");
        ElectricAuraRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer = new ElectricAuraRenderer<>(renderer);
        MultiBufferSource buffers = MultiBufferSource.m_109898_(new BufferBuilder(256));
        PoseStack poseStack = new PoseStack();

        CapabilityRegistry.get(player).setSkill("deku");
        CapabilityRegistry.get(player).setLevel(3);
        // The body turn of 90 degrees and level 3 deku are the conditions the aura is drawn under.
        // A rotation applied and not undone would show in the final pose.
        player.f_20883_ = 90.0F;
        layer.m_6494_(poseStack, buffers, 15728880, player, 0, 0, 1, player.f_19797_, 0, 0);

        // The top matrix must still equal identity, which is what a new PoseStack starts with. So
        // any push the aura makes must be matched by a pop.
        assertEquals(new Matrix4f(), poseStack.m_85850_().m_252922_());
    }
}
