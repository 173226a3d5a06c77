/*
 * Draws rabbit ears on players whose skill value is "38", as an extra layer over the player model.
 * Each call fetches the ear model through a supplier, aligns it to the parent model and draws it
 * with the mirko texture between a matched pair of pose calls. Players with any other skill get
 * nothing drawn.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.PlayerModel.Client;
import com.norvador.mhc.PlayerModel.models.BaseModel.EarModels;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class EarLayer<T extends Player, M extends PlayerModel<T>> extends RenderLayer<T, M> {
    private static final Map<String, Supplier<EarModels>> VARIANTS = new HashMap<>();
    /**
     * Reads from Client on every call rather than once at class load, so the ears use whatever
     * model instance Client holds at draw time.
     */
    private static final Supplier<EarModels> RABBIT = () -> Client.getModelInstances().getRabbit();

    public EarLayer(RenderLayerParent<T, M> context, EntityModelSet loader) {
        super(context);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource bufferSource, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        CapabilityRegistry.get(entity);
        // Calling equals on the literal means a null skill skips the layer instead of throwing.
        if ("38".equals(SkillMath.getSkill(entity))) {
            // With no rabbit_ear entry in VARIANTS, getOrDefault falls back to the RABBIT
            // supplier.
            EarModels model = VARIANTS.getOrDefault("rabbit_ear", RABBIT).get();
            // Returning here, before the first pose call, keeps the two pose calls below matched.
            if (model == null) {
                return;
            }
            pose.m_85836_();
            model.transformToPlayerBody(this.m_117386_().f_102808_, true);

            ResourceLocation textureLocation = new ResourceLocation("mhc", "textures/pro/mirko.png");
            RenderType renderType = RenderType.m_110452_(textureLocation);
            VertexConsumer vertexConsumer = ItemRenderer.m_115184_(bufferSource, renderType, false, true);
            model.m_7695_(pose, vertexConsumer, light, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
            pose.m_85849_();
        }
    }
}
