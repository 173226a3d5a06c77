/*
 * Wraps one model part, registered and read back under the name "body", as an AgeableListModel for
 * living entities. getModelData builds a mesh whose root gets a "body" entry with an empty cube
 * list posed at the origin, and the constructor reads that same name from a baked root, so the two
 * strings must match. Rendering through m_7695_ draws only that part; m_6973_ and both part lists
 * are empty, and state starts at IDLE with nothing in this class changing it.
 */
package com.norvador.mhc.PlayerModel.models.BaseModel;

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

public class BodyModels<T extends LivingEntity> extends AgeableListModel<T> {

    public final ModelPart ears;

    public State state = State.IDLE;


    public BodyModels(ModelPart root) {
        ears = root.m_171324_("body");
    }

    protected ModelPart getRoot() {
        return ears;
    }

    /**
     * The stored part goes through m_104315_ with the supplied body part; the armour flag plays no
     * part in the result.
     */
    public void transformToPlayerBody(ModelPart body, boolean armour) {
        ModelPart root = this.getRoot();
        root.m_104315_(body);

    }

    public static MeshDefinition getModelData() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("body", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0F, 0F, 0F));
        return mesh;
    }

    @Override
    public void m_6973_(T entity, float limbs, float dis, float bri, float rad, float rad2) {

    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        return ImmutableList.of();
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return ImmutableList.of();
    }

    @Override
    public void m_7695_(PoseStack stack, VertexConsumer builder, int one, int two, float f1, float f2, float f3, float f4) {
        this.getRoot().m_104301_(stack, builder, one, two);
    }

    public enum State {
        IDLE,
        CROUCHING,
        FLYING
    }
}
