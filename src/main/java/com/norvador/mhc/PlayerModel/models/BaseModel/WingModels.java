/*
 * Holds the part registered as "wings" and recomputes a three-valued state on each m_6973_ call
 * from the entity passed in. getModelData creates that part as an empty cube list at the origin,
 * and the first part list returns it alone while the second stays empty.
 */
package com.norvador.mhc.PlayerModel.models.BaseModel;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class WingModels<T extends LivingEntity> extends AgeableListModel<T> {

    public final ModelPart wings;

    public State state = State.IDLE;


    public WingModels(ModelPart root) {
        this.wings = root.m_171324_("wings");
    }

    public static MeshDefinition getModelData() {
        MeshDefinition modelData = new MeshDefinition();
        PartDefinition modelPartData = modelData.m_171576_();

        modelPartData.m_171599_("wings", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0, 0, 0));
        return modelData;
    }

    @Override
    public void m_6973_(T entity, float limbs, float dis, float bri, float rad, float rad2) {
        // Resetting to IDLE first keeps the state from staying FLYING; it becomes FLYING only when
        // m_20096_ is false and f_20902_ is above 0, e.g. 0.5 gives FLYING while 0 or -0.5 stays
        // IDLE, and CROUCHING is never chosen here.
        this.state = WingModels.State.IDLE;

        if (!entity.m_20096_()) {
            if (entity.f_20902_ > 0) {
                this.state = WingModels.State.FLYING;
            }
        }
    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        return ImmutableList.of(this.wings);
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        return ImmutableList.of();
    }

    public enum State {
        IDLE,
        CROUCHING,
        FLYING
    }
}
