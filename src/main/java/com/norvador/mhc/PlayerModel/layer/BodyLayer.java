/*
 * Draws an extra clam model over the player's body when the skill from SkillMath is "amajiki", the
 * current skill in the capability data is "amajiki_3", and Saigen reports clam as the food. The
 * model comes from a supplier resolved on every frame. It is posed onto the parent model's
 * f_102810_ part and animated with the frame's limb and head values. It is then rendered with a
 * fixed texture inside a matching m_85836_ / m_85849_ pair.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.PlayerModel.Client;
import com.norvador.mhc.PlayerModel.models.BaseModel.BodyModels;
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

public class BodyLayer<T extends Player, M extends PlayerModel<T>> extends RenderLayer<T, M> {
    /**
     * Keyed by variant name; when a key is absent, getOrDefault hands back the fallback supplier
     * passed beside it, such as CLAM.
     */
    private static final Map<String, Supplier<BodyModels>> VARIANTS = new HashMap<>();

    /**
     * Client.getModelInstances() runs only when get() is called, so the model is fetched at render
     * time and can come back null if not yet available.
     */
    private static final Supplier<BodyModels> CLAM  = () -> Client.getModelInstances().getClam();

    public BodyLayer(RenderLayerParent<T, M> context, EntityModelSet loader) {
        super(context);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource bufferSource, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        IEntityData prop = CapabilityRegistry.get(entity);
        String Skill = SkillMath.getSkill(entity);
        if (Skill.equals("amajiki")) {
            if (prop.getNowSkill().equals("amajiki_3") && Saigen.isSaigenFood(entity, "clam")) {
                BodyModels model = VARIANTS.getOrDefault("clam", CLAM).get();
                // Returning before m_85836_ keeps the pose calls matched when no model exists.
                if (model == null) return;
                pose.m_85836_();

                model.transformToPlayerBody(m_117386_().f_102810_, true);

                // Applies the frame's limb and head angles before drawing; RightArmLayer and
                // RightLegLayer skip this step, so their models take only the pose copied from the
                // parent part.
                model.m_6973_(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
                ResourceLocation textureLocation = new ResourceLocation("mhc", "textures/item/clam.png");
                RenderType renderType = RenderType.m_110452_(textureLocation);
                VertexConsumer vertexConsumer = ItemRenderer.m_115184_(bufferSource, renderType, false, true);
                // Colour and alpha multipliers of 1.0 leave the texture's colours and opacity
                // unchanged.
                model.m_7695_(pose, vertexConsumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
                pose.m_85849_();
            }
        }
    }
}
