/*
 * Builds and holds a chicken-style replacement for the right leg on top of RightLegModels. The
 * static getLayerDefinition takes the mesh from getModelData and hangs a "rightleg" part under
 * "leg". That part is a tall column wrapped in three stacked sleeves, with four toe groups that
 * each carry two more boxes. The constructor then finds that same part in the baked root by the
 * same two names, so the names in both places must match.
 */
package com.norvador.mhc.PlayerModel.models;

import com.norvador.mhc.PlayerModel.models.BaseModel.RightLegModels;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class ChickenLegModel<T extends LivingEntity> extends RightLegModels<T> {
    /**
     * Holds the "rightleg" part found under "leg", kept for the life of the model.
     */
    private final ModelPart rightarm;

    public ChickenLegModel(ModelPart root) {
        super(root);
        // These two names must match the ones given to the parts in getLayerDefinition, "leg" and
        // then "rightleg".
        this.rightarm = root.m_171324_("leg").m_171324_("rightleg");
    }

    public static LayerDefinition getLayerDefinition() {
        MeshDefinition meshdefinition = getModelData();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The leg is added under the "leg" part of the shared mesh that getModelData returns, so
        // the rest of that base mesh stays as it is.
        PartDefinition leg = partdefinition.m_171597_("leg");
        // A thin 4-unit column sits inside three 10-unit sleeves. The deformation pads every side,
        // so the sleeves measure 4+2*4.25=12.5, then 10.5, then 8.5 units wide, narrowing from top
        // to bottom.
        PartDefinition Rightleg = leg.m_171599_("rightleg",
        CubeListBuilder.m_171558_()
        .m_171514_(0, 0).m_171488_(-2.0F, 6.0F, -2.0F, 4.0F, 37.0F, 4.0F, new CubeDeformation(2F))
        .m_171514_(16, 0).m_171488_(-2.0F, 4.0F, -2.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(4.25F))
        .m_171514_(16, 14).m_171488_(-2.0F, 16.0F, -2.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(3.25F))
        .m_171514_(16,28).m_171488_(-2.0F, 26.0F, -2.0F, 4.0F, 10.0F, 4.0F, new CubeDeformation(2.25F)),
         PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The toes are pivoted at y 44.8072, near the column's foot. bone2 and bone3 mirror each
        // other in x: their pivots are at x +3 and -3 and they turn ±0.6252 rad (about 35.8°)
        // sideways. Both are tipped -1.0831 rad, about -62°.
        PartDefinition bone2 = Rightleg.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(32, 12).m_171488_(-2.0F, 6.1928F, -3.7562F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(3.0F, 44.8072F, -3.2438F, -1.0831F, -0.6252F, 0.0019F));

        // Every toe carries the same pair of children at the same offsets: a 7-long tip shrunk by
        // 0.25 and tilted 0.5672 rad (about 32.5°), and an 8-long knuckle padded by 1.
        bone2.m_171599_("leftleg_r1", CubeListBuilder.m_171558_().m_171514_(48, 24).m_171488_(-2.0F, -3.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, 15.1928F, -0.7562F, 0.5672F, 0.0F, 0.0F));

        bone2.m_171599_("leftleg_r2", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-2.0F, -4.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(0.0F, 4.1928F, -0.7562F, -0.2182F, 0.0F, 0.0F));

        PartDefinition bone3 = Rightleg.m_171599_("bone3", CubeListBuilder.m_171558_().m_171514_(32, 36).m_171488_(-2.0F, 6.1928F, -3.7562F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, 44.8072F, -3.2438F, -1.0831F, 0.6252F, -0.0019F));

        bone3.m_171599_("rightleg_r1", CubeListBuilder.m_171558_().m_171514_(32, 48).m_171488_(-2.0F, -3.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, 15.1928F, -0.7562F, 0.5672F, 0.0F, 0.0F));

        bone3.m_171599_("rightleg_r2", CubeListBuilder.m_171558_().m_171514_(32, 24).m_171488_(-2.0F, -4.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(0.0F, 4.1928F, -0.7562F, -0.2182F, 0.0F, 0.0F));

        // bone4 points straight forward at -1.1786 rad, about -67.5°.
        PartDefinition bone4 = Rightleg.m_171599_("bone4", CubeListBuilder.m_171558_().m_171514_(16, 42).m_171488_(-2.0F, 6.1928F, -3.7562F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 44.8072F, -3.2438F, -1.1786F, 0.0F, 0.0F));

        bone4.m_171599_("rightleg_r3", CubeListBuilder.m_171558_().m_171514_(48, 35).m_171488_(-2.0F, -3.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, 15.1928F, -0.7562F, 0.5672F, 0.0F, 0.0F));

        bone4.m_171599_("rightleg_r4", CubeListBuilder.m_171558_().m_171514_(0, 41).m_171488_(-2.0F, -4.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(0.0F, 4.1928F, -0.7562F, -0.2182F, 0.0F, 0.0F));

        // bone5 mirrors bone4 to the back. Its pivot z, box z origin and x rotations flip sign,
        // which holds for its children too.
        PartDefinition bone5 = Rightleg.m_171599_("bone5", CubeListBuilder.m_171558_().m_171514_(48, 12).m_171488_(-2.0F, 6.1928F, -0.2438F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 44.8072F, 3.2438F, 1.1786F, 0.0F, 0.0F));

        bone5.m_171599_("rightleg_r5", CubeListBuilder.m_171558_().m_171514_(48, 46).m_171488_(-2.0F, -3.0F, -2.0F, 4.0F, 7.0F, 4.0F, new CubeDeformation(-0.25F)), PartPose.m_171423_(0.0F, 15.1928F, 0.7562F, -0.5672F, 0.0F, 0.0F));

        bone5.m_171599_("rightleg_r6", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-2.0F, -4.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(0.0F, 4.1928F, 0.7562F, 0.2182F, 0.0F, 0.0F));

        // Every number pair above has to fit in 64 by 64. For example, the tip at 48,46 has a
        // 4x7x4 box that spans 2*(4+4)=16 across, so it ends exactly at 64.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }
}
