/*
 * Defines the geometry of an arm attachment: a 4x12x4 core box plus small cubes fanned around one
 * shared pivot, all placed under an "arm" then "rightarm" part path. getLayerDefinition builds
 * this on top of the base mesh from getModelData. The constructor later fetches the same "arm"
 * then "rightarm" path from the baked root, so the part names in both places must stay identical.
 */
package com.norvador.mhc.PlayerModel.models;

import com.norvador.mhc.PlayerModel.models.BaseModel.RightArmModels;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class AllForOneModel<T extends LivingEntity> extends RightArmModels<T> {

	/**
	 * Resolved in the constructor along the same "arm" then "rightarm" path that
	 * getLayerDefinition creates.
	 */
	private final ModelPart rightarm;
	public AllForOneModel(ModelPart root) {
		super(root);
		this.rightarm = root.m_171324_("arm").m_171324_("rightarm");
	}

	public static LayerDefinition getLayerDefinition() {
		MeshDefinition meshdefinition = getModelData();
		PartDefinition root = meshdefinition.m_171576_();

		// rightarm is placed under "arm" at offset (-1, 2, 0); every cube below hangs from it, so
		// moving this offset shifts the whole attachment.
		PartDefinition rightarm = root.m_171597_("arm").m_171599_("rightarm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 2.0F, 0.0F));

		// Every child shares the pivot (-1, 3.2721, 0) relative to rightarm and differs only in
		// rotation and cube offset. The 1.0 deformation grows each side of a cube by 1, so a 1x4x1
		// box renders 3 by 6 by 3 units.
		rightarm.m_171599_("LeftArm_r1", CubeListBuilder.m_171558_().m_171514_(8, 16).m_171488_(2.7227F, -3.8834F, -2.8645F, 1.0F, 4.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, -0.0532F, -0.0692F, 0.6563F));

		rightarm.m_171599_("LeftArm_r2", CubeListBuilder.m_171558_().m_171514_(16, 10).m_171488_(-0.6654F, -8.602F, -1.0297F, 1.0F, 4.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, -0.3199F, -0.4177F, 0.6762F));

		rightarm.m_171599_("LeftArm_r3", CubeListBuilder.m_171558_().m_171514_(12, 16).m_171488_(3.2365F, -6.0312F, -2.0F, 1.0F, 5.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, -1.5708F, -0.9163F, 1.5708F));

		rightarm.m_171599_("LeftArm_r4", CubeListBuilder.m_171558_().m_171514_(16, 15).m_171488_(-1.1183F, -10.733F, 0.6241F, 1.0F, 4.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, -2.2519F, -0.8413F, 2.1097F));

		// Mirrors LeftArm_r1: the X and Z rotations are negated (-0.0532 and 0.6563 become 0.0532
		// and -0.6563) while Y stays -0.0692.
		rightarm.m_171599_("rightarm_r1", CubeListBuilder.m_171558_().m_171514_(4, 16).m_171488_(-3.7711F, -3.9205F, 1.1672F, 1.0F, 4.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, 0.0532F, -0.0692F, -0.6563F));

		rightarm.m_171599_("rightarm_r2", CubeListBuilder.m_171558_().m_171514_(16, 5).m_171488_(-0.6186F, -8.8032F, -0.5776F, 1.0F, 4.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, 0.3199F, -0.4177F, -0.6762F));

		// Texture offsets at u 16 stack the 1x4x1 boxes at v 0, 5, 10 and 15, because each one
		// needs a 4 by 5 texel region (width 2x(1+1), height 1+4); moving one can overlap its
		// neighbour.
		rightarm.m_171599_("rightarm_r3", CubeListBuilder.m_171558_().m_171514_(16, 0).m_171488_(0.1183F, -10.733F, -1.6241F, 1.0F, 4.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, 2.2519F, -0.8413F, -2.1097F));

		rightarm.m_171599_("rightarm_r4", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-3.2365F, -6.0312F, 0.0F, 1.0F, 4.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, 1.5708F, -0.9163F, -1.5708F));

		// Holds two cubes: a 1x1x2 box and the 4x12x4 core, whose 2.0 deformation makes it render
		// 8 by 16 by 8; the core's 16 by 16 texel region starts at (0, 0).
		rightarm.m_171599_("rightarm_r5", CubeListBuilder.m_171558_().m_171514_(20, 6).m_171488_(-2.0F, 5.7279F, 2.0F, 1.0F, 1.0F, 2.0F, new CubeDeformation(1.0F)).m_171514_(0, 0).m_171488_(-2.0F, -5.2721F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(2.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, 0.0F, -1.5708F, 0.0F));

		rightarm.m_171599_("rightarm_r6", CubeListBuilder.m_171558_().m_171514_(20, 3).m_171488_(2.5667F, 3.1932F, 5.3599F, 1.0F, 1.0F, 2.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, -1.8693F, -1.2983F, 1.2723F));

		rightarm.m_171599_("rightarm_r7", CubeListBuilder.m_171558_().m_171514_(20, 0).m_171488_(0.4979F, 4.7279F, 2.7755F, 1.0F, 1.0F, 2.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, 0.0F, -1.1345F, 0.0F));

		rightarm.m_171599_("rightarm_r8", CubeListBuilder.m_171558_().m_171514_(0, 21).m_171488_(-6.261F, 5.095F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, 1.5708F, -1.2217F, -1.5708F));

		// Mirrored by rightarm_r9 below, with X and Z rotations negated and Y kept at -0.7358.
		rightarm.m_171599_("LeftArm_r5", CubeListBuilder.m_171558_().m_171514_(20, 16).m_171488_(2.1289F, -0.4831F, -2.2868F, 1.0F, 3.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, 0.4972F, -0.7358F, -0.5065F));

		rightarm.m_171599_("LeftArm_r6", CubeListBuilder.m_171558_().m_171514_(20, 20).m_171488_(1.9902F, -1.845F, 1.2752F, 1.0F, 3.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, -0.1595F, -1.2198F, -0.3435F));

		rightarm.m_171599_("rightarm_r9", CubeListBuilder.m_171558_().m_171514_(16, 20).m_171488_(-3.1289F, -0.4831F, 1.2868F, 1.0F, 3.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, -0.4972F, -0.7358F, 0.5065F));

		rightarm.m_171599_("rightarm_r10", CubeListBuilder.m_171558_().m_171514_(20, 12).m_171488_(-2.9902F, -1.845F, -2.2752F, 1.0F, 3.0F, 1.0F, new CubeDeformation(1.0F)), PartPose.m_171423_(-1.0F, 3.2721F, 0.0F, 0.1595F, -1.2198F, 0.3435F));

		// All texture offsets above are in units of this 32 by 32 size; the widest region, a 1x1x2
		// box at u 20, needs 6 texels and reaches u 26.
		return LayerDefinition.m_171565_(meshdefinition, 32, 32);
	}

}
