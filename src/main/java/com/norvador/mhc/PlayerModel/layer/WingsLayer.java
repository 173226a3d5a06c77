/*
 * Draws feathered wings, built from the HAWK_WING layer, on living entities whose skill value is
 * "37". The wing model is created once per layer in the constructor and reused. Each draw call
 * shifts it along Z, hands it to the parent model, and then draws it with the wood texture between
 * a matched pair of pose calls.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.PlayerModel.Client;
import com.norvador.mhc.PlayerModel.models.Hawk_WingModel;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class WingsLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * Created once in the constructor from the loader's part for Client.HAWK_WING and reused on
     * every draw.
     */
    private final Hawk_WingModel<T> featheredWings;

    public WingsLayer(RenderLayerParent<T, M> context, EntityModelSet loader) {
        super(context);
        this.featheredWings = new Hawk_WingModel<>(loader.m_171103_(Client.HAWK_WING));
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource bufferSource, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        CapabilityRegistry.get(entity);

        // Calling equals on the literal tolerates a null skill, and any value other than "37"
        // draws nothing.
        if("37".equals(SkillMath.getSkill(entity))) {
            var model = this.featheredWings;
            if (model == null) {
                return;
            }

            // This call is paired with the closing pose call at the end, and both must stay on the
            // same path so every opened pose is closed.
            pose.m_85836_();

            pose.m_85837_(0.0, 0.0, 0.125); // 後方（Z +）に配置

            this.m_117386_().m_102624_(model);

            ResourceLocation textureLocation = new ResourceLocation("mhc", "textures/entity/wood.png");
            RenderType renderType = RenderType.m_110452_(textureLocation);
            VertexConsumer vertexConsumer = ItemRenderer.m_115184_(bufferSource, renderType, false, true);
            model.m_7695_(pose, vertexConsumer, light, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

            pose.m_85849_();
        }
    }


}
