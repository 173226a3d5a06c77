/*
 * Builds and animates a clam-shell body piece on top of BodyModels. getLayerDefinition hangs a
 * "bone" part under "body" in the shared mesh. That bone has a turned main shell and two mirrored
 * side plates, each made of an inner box and a slightly larger outer box. The constructor finds
 * "bone" again by the same names, and m_6973_ turns it after the superclass call.
 */
package com.norvador.mhc.PlayerModel.models;

import com.norvador.mhc.PlayerModel.models.BaseModel.BodyModels;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class ClamModel<T extends LivingEntity> extends BodyModels<T> {
    /**
     * Holds the part reached by "body" then "bone", which m_6973_ changes.
     */
    private final ModelPart bone;
    public ClamModel(ModelPart root) {
        super(root);
        this.bone = root.m_171324_("body").m_171324_("bone");
    }

    public static LayerDefinition getLayerDefinition() {
        MeshDefinition meshdefinition = getModelData();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition body = partdefinition.m_171597_("body");
        // The shell is turned -1.5708 rad, which is -90°, about z. Its outer box is padded by 0.2
        // and starts 0.4 further out, so it sits over the front part of the inner box.
        PartDefinition bone = body.m_171599_("bone",
         CubeListBuilder.m_171558_().m_171514_(0, 0)
         .m_171488_(-16F, -20.0F, -28.0F, 32.0F, 16.0F, 44.0F, new CubeDeformation(0.0F))
         .m_171514_(0, 60)
         .m_171488_(-16.4F, -20.4F, -8.6F, 33.0F, 17.0F, 25.0F, new CubeDeformation(0.2F)),
          PartPose.m_171423_(11.95F, 9.0F, 6.0F, 0.0F, 0.0F, -1.5708F));

        // bone_r1 and bone_r2 mirror each other: their pivots are at x +12 and -12 and they turn
        // ±0.7418 rad, about 42.5°, about y.
        bone.m_171599_("bone_r1", CubeListBuilder.m_171558_().m_171514_(84, 70)
        .m_171488_(-16.0F, -4.0F, -50.0F, 24.0F, 8.0F, 32.0F, new CubeDeformation(0.0F))
        .m_171514_(108, 0)
        .m_171488_(-16.4F, -4.4F, -38.6F, 25.0F, 9.0F, 21.0F, new CubeDeformation(0.2F)),
         PartPose.m_171423_(12.0F, -12.0F, 18.0F, 0.0F, 0.7418F, 0.0F));

        bone.m_171599_("bone_r2", CubeListBuilder.m_171558_().m_171514_(112, 110)
        .m_171488_(-8.4F, -4.4F, -38.6F, 25.0F, 9.0F, 21.0F, new CubeDeformation(0.2F))
        .m_171514_(0, 102)
        .m_171488_(-8.0F, -4.0F, -50.0F, 24.0F, 8.0F, 32.0F, new CubeDeformation(0.0F)),
         PartPose.m_171423_(-12.0F, -12.0F, 18.0F, 0.0F, -0.7418F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 256, 256);
    }

    /**
     * Inside m_6973_ the parameter of the same name hides this field, so the assignment there
     * changes only the parameter.
     */
    private float animationProgress = 0.0F;
    @Override
    public void m_6973_(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.m_6973_(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        animationProgress = 10.0F;
        // Adds toRadians(10), about 0.1745, to whatever f_104204_ holds once the superclass call
        // has run.
        bone.f_104204_ += (float) Math.toRadians(animationProgress);
    }
}
