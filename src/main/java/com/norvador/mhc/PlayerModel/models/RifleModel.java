/*
 * Defines a rifle shape hung under an "arm" part that this file never adds, so it must already be
 * in the mesh from getModelData. The constructor keeps the resulting "rifle" part. That part holds
 * four cubes of its own plus six rotated child parts. Every child sits at X 0 and turns only about
 * the X axis, so none of them shift sideways from the rifle's own pivot at (-1, 2, 0).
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

public class RifleModel<T extends LivingEntity> extends RightArmModels<T> {
	/**
	 * Only the rifle part is kept. Unlike the ear model, this class does not override m_5607_.
	 */
	private final ModelPart rightarm;

	public RifleModel(ModelPart root) {
		super(root);
		// The path "arm" then "rifle" must match the names used in getLayerDefinition.
		this.rightarm = root.m_171324_("arm").m_171324_("rifle");
	}

	public static LayerDefinition getLayerDefinition() {
		MeshDefinition meshdefinition = getModelData();
		PartDefinition root = meshdefinition.m_171576_();

		// The variable cube_r1 holds the part named "rifle", and the first child below is also
		// named "cube_r1"; they are different parts. The first cube runs from Y 3 to 38 (3 plus
		// height 35). The 6-high cube starting at Y 32 ends at the same 38 but is inflated by
		// 0.05, so it sits just outside the first cube.
		PartDefinition cube_r1 = root.m_171597_("arm")
				.m_171599_(
						"rifle", CubeListBuilder.m_171558_().m_171514_(0, 0)
								.m_171488_(-1.0F, 3.0F, -1.0F, 2.0F, 35.0F, 2.0F, new CubeDeformation(0.0F)).m_171514_(8, 16)
								.m_171488_(-1.0F, 17.0F, -2.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(-0.3F))
								.m_171514_(26, 11)
								.m_171488_(-1.0F, 32.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.05F))
								.m_171514_(16, 16)
								.m_171488_(-1.5F, 19.0F, 0.2F, 3.0F, 8.0F, 2.0F, new CubeDeformation(0.05F)),
						PartPose.m_171419_(-1.0F, 2.0F, 0.0F));

		// Rotations are in radians about X only. Here -1.8762 turns this piece just over a quarter
		// turn, about 107 degrees.
		cube_r1.m_171599_(
				"cube_r1", CubeListBuilder.m_171558_().m_171514_(24, 26)
						.m_171488_(-1.0F, 2.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.3F)),
				PartPose.m_171423_(0.0F, 13.0807F, 2.7822F, -1.8762F, 0.0F, 0.0F));

		// cube_r2 to cube_r4 step back along Z (-2.8774, -3.7274, -4.6774) by about 0.85 to 0.95
		// each while Y barely rises. They are shrunk by 0.7, 0.7 and 0.6, so they form a thin
		// chain.
		cube_r1.m_171599_("cube_r2",
				CubeListBuilder.m_171558_().m_171514_(32, 0)
						.m_171488_(-1.0F, -2.5F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.7F)),
				PartPose.m_171423_(0.0F, 12.2705F, -2.8774F, 0.1309F, 0.0F, 0.0F));

		cube_r1.m_171599_("cube_r3",
				CubeListBuilder.m_171558_().m_171514_(8, 30)
						.m_171488_(-1.0F, -2.5F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(-0.7F)),
				PartPose.m_171423_(0.0F, 12.7205F, -3.7274F, 0.1309F, 0.0F, 0.0F));

		cube_r1.m_171599_("cube_r4",
				CubeListBuilder.m_171558_().m_171514_(26, 19)
						.m_171488_(-1.0F, -2.5F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(-0.6F)),
				PartPose.m_171423_(0.0F, 12.8705F, -4.6774F, 0.3491F, 0.0F, 0.0F));

		cube_r1.m_171599_("cube_r5",
				CubeListBuilder.m_171558_().m_171514_(16, 26)
						.m_171488_(-1.0F, 1.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(-0.3F)),
				PartPose.m_171423_(0.0F, 10.0938F, -1.0968F, -0.6545F, 0.0F, 0.0F));

		// This piece is placed at whole-number coordinates (Y 16, Z -3) and tilted by 0.6109
		// radians, about 35 degrees.
		cube_r1.m_171599_("cube_r6",
				CubeListBuilder.m_171558_().m_171514_(24, 0)
						.m_171488_(-1.0F, -3.0F, -1.0F, 2.0F, 9.0F, 2.0F, new CubeDeformation(-0.3F)),
				PartPose.m_171423_(0.0F, 16.0F, -3.0F, 0.6109F, 0.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}
}
