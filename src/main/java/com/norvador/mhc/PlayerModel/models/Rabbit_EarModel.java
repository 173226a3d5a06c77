/*
 * Builds and exposes a two-ear attachment. The static builder adds a left and a right ear under an
 * "ears" part that it never adds itself, so that part has to come from the mesh getModelData
 * returns. The constructor later takes the same two parts from the root by name. The right ear
 * repeats the left ear's layout with X offsets and Y and Z rotations negated, so any edit to one
 * side needs the matching sign-flipped edit on the other.
 */
package com.norvador.mhc.PlayerModel.models;

import com.google.common.collect.ImmutableList;
import com.norvador.mhc.PlayerModel.models.BaseModel.EarModels;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class Rabbit_EarModel<T extends LivingEntity> extends EarModels<T> {
	/**
	 * Both fields are set once in the constructor, and they are the only parts m_5607_ hands back.
	 */
	private final ModelPart leftear;
	private final ModelPart rightear;

	public Rabbit_EarModel(ModelPart root) {
		super(root);
		// The path "ears" then "leftear" (and "rightear" below) must stay in step with the names
		// used in getLayerDefinition.
		this.leftear = root.m_171324_("ears").m_171324_("leftear");
		this.rightear = root.m_171324_("ears").m_171324_("rightear");
	}

	public static LayerDefinition getLayerDefinition() {
		MeshDefinition meshdefinition = getModelData();
		PartDefinition root = meshdefinition.m_171576_();

		// The left ear's pivot sits at X 3.0. The right ear below uses -3.0 with the same Y and Z,
		// and its rotations 0.2319, 0.369, 0.1126 flip the sign of the last two.
		PartDefinition cube_r1 = root.m_171597_("ears").m_171599_("leftear", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(3.0F, -2.0F, -1.0F, 0.2319F, -0.369F, -0.1126F));

		// Variable names do not match part names: bone39 holds the part named "bone37", and
		// cube_r5 below holds "bone38", so go by the string when tracing parts.
		PartDefinition bone39 = cube_r1.m_171599_("bone37", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(-0.8191F, 1.0F, 0.0261F));

		// This cube spans X -1 to 3 (origin -1, width 4) and Y -13 to 0. Its twin bone39_r1 on the
		// right starts at X -3, so it spans -3 to 1, the mirror image.
		bone39.m_171599_("bone37_r1", CubeListBuilder.m_171558_().m_171514_(54, 50)
				.m_171488_(-1.0F, -13.0F, -1.0F, 4.0F, 13.0F, 1.0F, new CubeDeformation(0.0F)), PartPose
						.m_171423_(0.0F, 0.0F, 0.0F, -0.1584F, -0.3924F, 0.3716F));

		bone39.m_171599_("bone37_r2",
				CubeListBuilder.m_171558_().m_171514_(56, 51).m_171488_(1.0F, -7.0F, -1.0F, 2.0F, 7.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(3.8777F, -10.4428F, 1.8511F, 0.1092F, -0.4081F, -0.2934F));

		// This one part carries two cubes, and each is preceded by its own texture offset, first
		// (55, 50) and then (57, 52).
		bone39.m_171599_("bone37_r3",
				CubeListBuilder.m_171558_().m_171514_(55, 50)
						.m_171488_(2.0F, -3.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171514_(57, 52)
						.m_171488_(1.0F, -7.0F, -1.0F, 1.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(1.872F, -10.9409F, 0.957F, -0.0651F, -0.4169F, 0.1357F));

		PartDefinition cube_r5 = cube_r1.m_171599_("bone38", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(3.3582F, -10.4899F, 1.4747F, -0.2761F, 0.5895F, -0.1025F));

		// This part reuses bone37_r1's rotation of -0.1584, -0.3924, 0.3716, but its cube is 3
		// wide instead of 4.
		cube_r5.m_171599_("bone38_r1", CubeListBuilder.m_171558_().m_171514_(54, 50)
				.m_171488_(-1.0F, -13.0F, -1.0F, 3.0F, 13.0F, 1.0F, new CubeDeformation(0.0F)), PartPose
						.m_171423_(-3.8018F, 11.7705F, -2.8196F, -0.1584F, -0.3924F, 0.3716F));

		cube_r5.m_171599_("bone38_r2",
				CubeListBuilder.m_171558_().m_171514_(55, 50).m_171488_(0.0F, -4.0F, -0.9842F, 1.0F, 4.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.2075F, 0.5566F, -0.9185F, 0.0712F, -0.416F, -0.1985F));

		cube_r5.m_171599_("bone38_r3",
				CubeListBuilder.m_171558_().m_171514_(57, 51).m_171488_(1.0F, -6.0F, -1.0F, 1.0F, 6.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0575F, 0.5566F, -0.9685F, 0.0712F, -0.416F, -0.1985F));

		cube_r5.m_171599_("bone38_r4",
				CubeListBuilder.m_171558_().m_171514_(54, 50).m_171488_(1.0F, -7.0F, -1.0F, 1.0F, 7.0F, 1.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(-1.9298F, 0.8296F, -1.8626F, -0.0651F, -0.4169F, 0.1357F));

		// Each right-side cube is bracketed by m_171480_() before it and m_171555_(false) after
		// it, which the left side never does; keep that pairing on any cube added here.
		PartDefinition cube_r10 = root.m_171597_("ears").m_171599_("rightear", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-3.0F, -2.0F, -1.0F, 0.2319F, 0.369F, 0.1126F));

		PartDefinition bone40 = cube_r10.m_171599_("bone39", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.8191F, 1.0F, 0.0261F));

		bone40.m_171599_("bone39_r1",
				CubeListBuilder.m_171558_().m_171514_(54, 50).m_171480_()
						.m_171488_(-3.0F, -13.0F, -1.0F, 4.0F, 13.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(0.0F, 0.0F, 0.0F, -0.1584F, 0.3924F, -0.3716F));

		bone40.m_171599_("bone39_r2",
				CubeListBuilder.m_171558_().m_171514_(56, 51).m_171480_()
						.m_171488_(-3.0F, -7.0F, -1.0F, 2.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-3.8777F, -10.4428F, 1.8511F, 0.1092F, 0.4081F, 0.2934F));

		// Both cubes in this part get their own bracketing pair, so the texture offset change to
		// (57, 52) is followed by m_171480_() again.
		bone40.m_171599_("bone39_r3",
				CubeListBuilder.m_171558_().m_171514_(55, 50).m_171480_()
						.m_171488_(-3.0F, -3.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false)
						.m_171514_(57, 52).m_171480_().m_171488_(-2.0F, -7.0F, -1.0F, 1.0F, 7.0F, 1.0F,
								new CubeDeformation(0.0F))
						.m_171555_(false),
				PartPose.m_171423_(-1.872F, -10.9409F, 0.957F, -0.0651F, 0.4169F, -0.1357F));

		// cube_r14 holds the part named "bone40", while bone40 above holds "bone39".
		PartDefinition cube_r14 = cube_r10.m_171599_("bone40", CubeListBuilder.m_171558_(),
				PartPose.m_171423_(-3.3582F, -10.4899F, 1.4747F, -0.2761F, -0.5895F, 0.1025F));

		cube_r14.m_171599_("bone40_r1",
				CubeListBuilder.m_171558_().m_171514_(54, 50).m_171480_()
						.m_171488_(-2.0F, -13.0F, -1.0F, 3.0F, 13.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(3.8018F, 11.7705F, -2.8196F, -0.1584F, 0.3924F, -0.3716F));

		cube_r14.m_171599_("bone40_r2",
				CubeListBuilder.m_171558_().m_171514_(55, 50).m_171480_()
						.m_171488_(-1.0F, -4.0F, -0.9842F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-0.2075F, 0.5566F, -0.9185F, 0.0712F, 0.416F, 0.1985F));

		cube_r14.m_171599_("bone40_r3",
				CubeListBuilder.m_171558_().m_171514_(57, 51).m_171480_()
						.m_171488_(-2.0F, -6.0F, -1.0F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(-0.0575F, 0.5566F, -0.9685F, 0.0712F, 0.416F, 0.1985F));

		cube_r14.m_171599_("bone40_r4",
				CubeListBuilder.m_171558_().m_171514_(54, 50).m_171480_()
						.m_171488_(-2.0F, -7.0F, -1.0F, 1.0F, 7.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false),
				PartPose.m_171423_(1.9298F, 0.8296F, -1.8626F, -0.0651F, 0.4169F, -0.1357F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Returns the right ear and then the left ear. ImmutableList.of rejects null elements, so both
	 * fields must hold parts by the time this is called.
	 */
	@Override
	protected Iterable<ModelPart> m_5607_() {
		return ImmutableList.of(this.rightear, this.leftear);
	}
}
