// Stand-in for the host class net.minecraft.client.renderer.entity.player.PlayerRenderer, not the real one: a living
// renderer over the (slim or wide) player model; draws nothing.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(context.m_174023_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim), 0.5F);
        // Only the armour layer is added; the game also adds held-item, arrow, cape, elytra, head
        // and parrot layers, among others.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(slim ? ModelLayers.f_171167_ : ModelLayers.f_171163_)),
                new HumanoidModel<>(context.m_174023_(slim ? ModelLayers.f_171168_ : ModelLayers.f_171164_))));
    }

    @Override
    public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        // Only crouching is set; the game also sets part visibility and arm poses here.
        this.f_115290_.f_102817_ = player.m_6047_();
        super.m_7392_(player, yaw, partialTick, poseStack, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return player.m_108560_();
    }

    @Override
    protected void m_7546_(AbstractClientPlayer player, PoseStack poseStack, float partialTick) {
        poseStack.m_85841_(0.9375F, 0.9375F, 0.9375F);
    }
}
