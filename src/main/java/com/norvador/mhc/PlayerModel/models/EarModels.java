/*
 * Defines an ear layer model with one empty part named "ears". getModelData builds that part, and
 * the constructor fetches it back by name from the baked root. getRoot hands the part to both
 * transformToPlayerBody, which passes it a body part through m_104315_, and the draw override,
 * which renders it. The per-tick setup method is empty, so the state field starts at IDLE and
 * changes only when a caller assigns it.
 */
package com.norvador.mhc.PlayerModel.models;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class EarModels<T extends LivingEntity> extends AgeableListModel<T> {
    public enum State {
        IDLE,
        CROUCHING,
        FLYING
    }

    public final ModelPart ears;

    public EarModels.State state = EarModels.State.IDLE;

    public EarModels(ModelPart root) {
        // The lookup name must match the child name that getModelData registers, or the part
        // cannot be found.
        this.ears = root.m_171324_("ears");
    }

    protected ModelPart getRoot() {
        return ears;
    }

    public void transformToPlayerBody(ModelPart body, boolean armour) {
        ModelPart root = getRoot();
        root.m_104315_(body);
    }

    //-----------------EntityModel-----------------

    public static MeshDefinition getModelData() {
        MeshDefinition mesh = new MeshDefinition();
        // The mesh root gets a single child with no cubes and a zero pose, so only transforms
        // applied later give it a position.
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("ears",
                CubeListBuilder.m_171558_(), PartPose.m_171419_(0, 0, 0));
        return mesh;
    }

    @Override
    public void m_6973_(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        // Both part lists are empty; the draw override below renders getRoot directly instead of
        // walking these lists.
        return ImmutableList.of();
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return ImmutableList.of();
    }

    @Override
    public void m_7695_(PoseStack matrixStack, VertexConsumer builder, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The red, green, blue and alpha arguments are not passed on; only the pose, buffer, light
        // and overlay reach the part.
        getRoot().m_104301_(matrixStack, builder, packedLight, packedOverlay);
    }

}
