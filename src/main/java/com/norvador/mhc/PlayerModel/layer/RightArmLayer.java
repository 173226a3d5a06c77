/*
 * Overlays up to three arm attachments on a player, each behind its own condition, so several can
 * draw in the same frame. The muscle model appears when the entity has the ModEffects.KINNIKU
 * effect and is drawn twice, posed first on f_102811_ and then on f_102812_. The rifle and
 * all-for-one models depend on the skill name from SkillMath plus the current skill stored in the
 * capability data. Each draw fetches its model through a supplier at render time and keeps its
 * pose changes inside a matching m_85836_ / m_85849_ pair.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.PlayerModel.Client;
import com.norvador.mhc.PlayerModel.models.BaseModel.RightArmModels;
import com.norvador.mhc.init.ModEffects;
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

public class RightArmLayer<T extends Player, M extends PlayerModel<T>> extends RenderLayer<T, M> {
    private static final Map<String, Supplier<RightArmModels>> VARIANTS = new HashMap<>();
    /**
     * Each supplier asks Client.getModelInstances() afresh on every call, so a model that is not
     * ready yields null, which the checks below handle.
     */
    private static final Supplier<RightArmModels> MUSCLE  = () -> Client.getModelInstances().getMuscle();
    private static final Supplier<RightArmModels> RIFLE  = () -> Client.getModelInstances().getRifle();
    private static final Supplier<RightArmModels> ALLFORONE = () -> Client.getModelInstances().getAllForOne();


    public RightArmLayer(RenderLayerParent<T, M> context, EntityModelSet loader) {
        super(context);
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource bufferSource, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        IEntityData prop = CapabilityRegistry.get(entity);
        // Checked before and apart from the skill tests, so the muscle arms draw whatever the
        // player's skill is.
        if (entity.m_21023_(ModEffects.KINNIKU)) {
            RightArmModels model = VARIANTS.getOrDefault("muscle_arm", MUSCLE).get();
            // A null model returns from the whole method, so the rifle and all-for-one branches
            // are also skipped for that frame.
            if (model == null) return;
            pose.m_85836_();

            model.transformToPlayerBody(m_117386_().f_102811_, true);
            ResourceLocation textureLocation = new ResourceLocation("mhc", "textures/entity/muscle.png");
            RenderType renderType = RenderType.m_110452_(textureLocation);
            // This consumer is reused for the second draw below, since both passes share the
            // muscle texture.
            VertexConsumer vertexConsumer = ItemRenderer.m_115184_(bufferSource, renderType, false, true);
            model.m_7695_(pose, vertexConsumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            pose.m_85849_();

            // The same model is drawn again on the left arm
            pose.m_85836_();

            // Called again with the f_102812_ part and a false flag so this pass takes its pose
            // from that part rather than the one used above.
            model.transformToPlayerBody(m_117386_().f_102812_, false);
            model.m_7695_(pose, vertexConsumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            pose.m_85849_();
        }

        String Skill = SkillMath.getSkill(entity);
        // The rifle shows only while the current skill is shageki_1, shageki_2 or shageki_3; a
        // "nagant" player whose current skill is "shageki_4" gets no rifle.
        if (Skill.equals("nagant") && (prop.getNowSkill().equals("shageki_1") || prop.getNowSkill().equals("shageki_2") || prop.getNowSkill().equals("shageki_3"))) {
            RightArmModels model = VARIANTS.getOrDefault("rifle_arm", RIFLE).get();
            // Skill cannot equal both "nagant" and "allforone", so returning here never hides the
            // all-for-one arm.
            if (model == null) return;
            pose.m_85836_();

            model.transformToPlayerBody(m_117386_().f_102811_, true);
            ResourceLocation textureLocation = new ResourceLocation("mhc", "textures/entity/rifle.png");
            RenderType renderType = RenderType.m_110452_(textureLocation);
            VertexConsumer vertexConsumer = ItemRenderer.m_115184_(bufferSource, renderType, false, true);
            model.m_7695_(pose, vertexConsumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            pose.m_85849_();
        }

        // Needs both the "allforone" skill and the exact current skill "allforone_6"; any other
        // stage, such as "allforone_5", draws nothing here.
        if (Skill.equals("allforone") && prop.getNowSkill().equals("allforone_6")) {
            RightArmModels model = VARIANTS.getOrDefault("all_for_one_arm", ALLFORONE).get();
            if (model == null) return;
            pose.m_85836_();

            model.transformToPlayerBody(m_117386_().f_102811_, true);
            ResourceLocation textureLocation = new ResourceLocation("mhc", "textures/entity/all_for_one_arm.png");
            RenderType renderType = RenderType.m_110452_(textureLocation);
            VertexConsumer vertexConsumer = ItemRenderer.m_115184_(bufferSource, renderType, false, true);
            model.m_7695_(pose, vertexConsumer, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            pose.m_85849_();
        }
    }
}
