/*
 * Draws an extra chicken model posed on the parent model's f_102813_ part when the skill is
 * "amajiki", the current skill in the capability data is "amajiki_4", and Saigen reports chicken
 * as the food. The model supplier is resolved on every frame, and drawing is wrapped in a matching
 * m_85836_ / m_85849_ pair with a fixed texture.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.PlayerModel.Client;
import com.norvador.mhc.PlayerModel.models.BaseModel.RightLegModels;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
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

public class RightLegLayer<T extends Player, M extends PlayerModel<T>> extends RenderLayer<T, M> {
    private static final Map<String, Supplier<RightLegModels>> VARIANTS = new HashMap<>();

    /**
     * Calls Client.getModelInstances() only when get() runs, so a model not yet available arrives
     * as null and is handled by the check below.
     */
    private static final Supplier<RightLegModels> CHICKEN  = () -> Client.getModelInstances().getChicken();

    public RightLegLayer(RenderLayerParent<T, M> context, EntityModelSet loader) {
        super(context);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource bufferSource, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        IEntityData prop = CapabilityRegistry.get(entity);
        String Skill = SkillMath.getSkill(entity);
        if (Skill.equals("amajiki")) {
            // BodyLayer pairs amajiki_3 with clam, while this layer pairs amajiki_4 with chicken;
            // a player on amajiki_4 whose Saigen food is clam draws nothing in either layer.
            if (prop.getNowSkill().equals("amajiki_4") && Saigen.isSaigenFood(entity, "chicken")) {
                RightLegModels model = VARIANTS.getOrDefault("chicken", CHICKEN).get();
                // Returning before m_85836_ keeps the pose calls matched when no model exists.
                if (model == null) return;
                pose.m_85836_();

                // No m_6973_ call comes before drawing, unlike BodyLayer, so the frame's limb and
                // head angles are not applied to this model.
                model.transformToPlayerBody(m_117386_().f_102813_, true);

                ResourceLocation textureLocation = new ResourceLocation("mhc", "textures/entity/chicken.png");
                RenderType renderType = RenderType.m_110452_(textureLocation);
                VertexConsumer vertexConsumer = ItemRenderer.m_115184_(bufferSource, renderType, false, true);
                // Multipliers of 1.0 leave the texture's colours and opacity unchanged.
                model.m_7695_(pose, vertexConsumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                pose.m_85849_();
            }
        }
    }
}
