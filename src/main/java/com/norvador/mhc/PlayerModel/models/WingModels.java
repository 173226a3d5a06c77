/*
 * Defines a wing layer model with one empty part named "wings". getModelData creates that part,
 * and the constructor fetches it back by name. Each setup call recomputes state from the entity.
 * The wings part is the only entry in the first part list.
 */
package com.norvador.mhc.PlayerModel.models;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class WingModels<T extends LivingEntity> extends AgeableListModel<T> {
    public enum State{
        IDLE,
        CROUCHING,
        FLYING;
    }
    public final ModelPart wings;
    public State state = State.IDLE;

    public WingModels(ModelPart root) {
        // The name must match the child added in getModelData.
        this.wings = root.m_171324_("wings");
    }

    public static MeshDefinition getModelData() {
        MeshDefinition modelData = new MeshDefinition();
        PartDefinition modelPartData = modelData.m_171576_();
        modelPartData.m_171599_("wings",
                CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0f, 0.0f));
        return modelData;
    }

    @Override
    public void m_6973_(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Resetting first lets state fall back to IDLE once the FLYING test stops holding. Only
        // IDLE or FLYING is ever set here, never CROUCHING.
        this.state = State.IDLE;
        // FLYING requires both conditions: m_20096_() false and f_20902_ strictly positive, so
        // zero or negative values keep IDLE.
        if (!entity.m_20096_() && entity.f_20902_ > 0) {
            this.state = State.FLYING;
        }
    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        return ImmutableList.of(wings);
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return ImmutableList.of();
    }

}
