/*
 * Builds and wraps an arm mesh in which the right-arm part carries one inflated base cube plus two
 * clusters of small rotated cubes, the second cluster a mirror of the first. getLayerDefinition
 * starts from the mesh supplied by getModelData, adds the whole tree under the existing "arm"
 * part, and bakes it against a 64 by 64 texture. The constructor takes the baked root and follows
 * the same "arm" then "rightarm" path, so the part names must stay identical in both places. Every
 * added cube hangs below rightarm, so any pose applied to that part carries both clusters with it.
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

public class MuscleModel<T extends LivingEntity> extends RightArmModels<T> {
	/**
	 * Handle on the baked rightarm part, resolved once at construction so later code need not
	 * repeat the name lookup.
	 */
	private final ModelPart rightarm;
	public MuscleModel(ModelPart root) {
		super(root);
		// The lookup only lands on the geometry defined below when root was baked from the mesh
		// that getLayerDefinition returns.
		this.rightarm = root.m_171324_("arm").m_171324_("rightarm");
	}
	
	public static LayerDefinition getLayerDefinition() {
		// Fetching "arm" on the next lines relies on the mesh from getModelData already holding a
		// part of that name; the cubes are added to that existing part rather than to a new one.
		MeshDefinition meshdefinition = getModelData();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		PartDefinition Arm = partdefinition.m_171597_("arm");
		// The base box is 4 by 9 by 4, but CubeDeformation(1.0F) grows it by one unit on every
		// side, so it draws as 6 by 11 by 6 around the same centre.
		PartDefinition rightarm = Arm.m_171599_("rightarm", CubeListBuilder.m_171558_().m_171514_(16, 0).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 9.0F, 4.0F, new CubeDeformation(1.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// bone14 and bone15 are empty pivots whose offsets largely cancel those of their children;
		// for example bone14 (5, 22, 0) plus bone4 (-8, -20, 0) puts bone4's pivot at (-3, 2, 0)
		// relative to rightarm.
		PartDefinition bone14 = rightarm.m_171599_("bone14", CubeListBuilder.m_171558_(), PartPose.m_171419_(5.0F, 22.0F, 0.0F));

		PartDefinition bone4 = bone14.m_171599_("bone4", CubeListBuilder.m_171558_(), PartPose.m_171419_(-8.0F, -20.0F, 0.0F));

		// bone2 and bone3 share the same offset and differ only in rotation, which fans the two
		// small cubes of one pair apart from a common point.
		PartDefinition bone2 = bone4.m_171599_("bone2", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.4F, 1.5F, 1.0F, 0.1875F, 0.2071F, 0.532F));

		// Each small cube spans -2 to 0 in x and z and -4.5 to 0.5 in y, and is turned 0.7854 rad
		// (a quarter of pi, 45 degrees) about y so that an edge rather than a face points outward.
		PartDefinition rightarm_r1 = bone2.m_171599_("rightarm_r1", CubeListBuilder.m_171558_().m_171514_(28, 13).m_171488_(-2.0F, -4.5F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone3 = bone4.m_171599_("bone3", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.4F, 1.5F, 1.0F, -0.1017F, 0.2597F, -0.5917F));

		// The extra offset (1.0789, 2.222, 0) shifts the second cube of the pair away from the
		// shared pivot so the two cubes do not sit on top of each other.
		PartDefinition rightarm_r2 = bone3.m_171599_("rightarm_r2", CubeListBuilder.m_171558_().m_171514_(16, 40).m_171488_(-2.0F, -4.5F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0789F, 2.222F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// Same cancelling trick as bone4: (5, 22, 0) plus (-5, -22, -2) leaves bone5's pivot at
		// (0, 0, -2), with its own large rotation setting the direction of the pair.
		PartDefinition bone5 = bone14.m_171599_("bone5", CubeListBuilder.m_171558_(), PartPose.m_171423_(-5.0F, -22.0F, -2.0F, -1.6289F, -1.1246F, 2.0266F));

		// Across the five pair branches (bone4, bone5, bone29, bone8, bone11) the child poses and
		// cube boxes are identical, so changing the pair's shape means editing every branch alike.
		PartDefinition bone6 = bone5.m_171599_("bone6", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.4F, 1.5F, 1.0F, 0.1875F, 0.2071F, 0.532F));

		PartDefinition rightarm_r3 = bone6.m_171599_("rightarm_r3", CubeListBuilder.m_171558_().m_171514_(28, 20).m_171488_(-2.0F, -4.5F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone7 = bone5.m_171599_("bone7", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.4F, 1.5F, 1.0F, -0.1017F, 0.2597F, -0.5917F));

		PartDefinition rightarm_r4 = bone7.m_171599_("rightarm_r4", CubeListBuilder.m_171558_().m_171514_(28, 27).m_171488_(-2.0F, -4.5F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0789F, 2.222F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone29 = bone14.m_171599_("bone29", CubeListBuilder.m_171558_(), PartPose.m_171423_(-7.55F, -21.0F, -2.0F, -0.6403F, -0.9925F, 0.2497F));

		PartDefinition bone30 = bone29.m_171599_("bone30", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.4F, 1.5F, 1.0F, 0.1875F, 0.2071F, 0.532F));

		PartDefinition rightarm_r5 = bone30.m_171599_("rightarm_r5", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-2.0F, -4.5F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone31 = bone29.m_171599_("bone31", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.4F, 1.5F, 1.0F, -0.1017F, 0.2597F, -0.5917F));

		PartDefinition rightarm_r6 = bone31.m_171599_("rightarm_r6", CubeListBuilder.m_171558_().m_171514_(40, 35).m_171488_(-2.0F, -4.5F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0789F, 2.222F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone8 = bone14.m_171599_("bone8", CubeListBuilder.m_171558_(), PartPose.m_171423_(-7.0F, -19.0F, -1.0F, -3.0613F, -1.2554F, 2.6363F));

		PartDefinition bone9 = bone8.m_171599_("bone9", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.4F, 1.5F, 1.0F, 0.1875F, 0.2071F, 0.532F));

		PartDefinition rightarm_r7 = bone9.m_171599_("rightarm_r7", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-2.0F, -4.5F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone10 = bone8.m_171599_("bone10", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.4F, 1.5F, 1.0F, -0.1017F, 0.2597F, -0.5917F));

		PartDefinition rightarm_r8 = bone10.m_171599_("rightarm_r8", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-2.0F, -4.5F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0789F, 2.222F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone11 = bone14.m_171599_("bone11", CubeListBuilder.m_171558_(), PartPose.m_171423_(-5.0F, -20.0F, -1.0F, 2.7348F, -0.2897F, 2.9769F));

		PartDefinition bone12 = bone11.m_171599_("bone12", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.4F, 1.5F, 1.0F, 0.1875F, 0.2071F, 0.532F));

		PartDefinition rightarm_r9 = bone12.m_171599_("rightarm_r9", CubeListBuilder.m_171558_().m_171514_(8, 32).m_171488_(-2.0F, -4.5F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone13 = bone11.m_171599_("bone13", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.4F, 1.5F, 1.0F, -0.1017F, 0.2597F, -0.5917F));

		PartDefinition rightarm_r10 = bone13.m_171599_("rightarm_r10", CubeListBuilder.m_171558_().m_171514_(16, 33).m_171488_(-2.0F, -4.5F, -2.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(1.0789F, 2.222F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// The single cube here is larger, 3 by 7 by 3, and its holder is tilted -0.3927 rad (22.5
		// degrees) about x; its net pivot is (-7.4 + 5, -22.5 + 22, 0) = (-2.4, -0.5, 0).
		PartDefinition bone = bone14.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171423_(-7.4F, -22.5F, 0.0F, -0.3927F, 0.0F, 0.0F));

		PartDefinition rightarm_r11 = bone.m_171599_("rightarm_r11", CubeListBuilder.m_171558_().m_171514_(16, 13).m_171488_(-2.0F, -4.5F, -2.0F, 3.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// Start of the mirrored cluster: (-7, 22, 0) plus bone16's (8, -20, 0) gives a pivot of
		// (1, 2, 0), against (-3, 2, 0) on the bone14 side.
		PartDefinition bone15 = rightarm.m_171599_("bone15", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.0F, 22.0F, 0.0F));

		PartDefinition bone16 = bone15.m_171599_("bone16", CubeListBuilder.m_171558_(), PartPose.m_171419_(8.0F, -20.0F, 0.0F));

		// Compared with bone2, the x and z offsets and the x and z rotations are negated while y
		// is kept, which is the same as turning the pose 180 degrees about the vertical axis.
		PartDefinition bone17 = bone16.m_171599_("bone17", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.4F, 1.5F, -1.0F, -0.1875F, 0.2071F, -0.532F));

		// The box starts at (0, -4.5, 0) instead of (-2, -4.5, -2), so it spans 0 to 2 in x and z,
		// the 180-degree counterpart of the -2 to 0 span on the other side.
		PartDefinition leftarm_r1 = bone17.m_171599_("leftarm_r1", CubeListBuilder.m_171558_().m_171514_(24, 34).m_171488_(0.0F, -4.5F, 0.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone18 = bone16.m_171599_("bone18", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.4F, 1.5F, -1.0F, 0.1017F, 0.2597F, 0.5917F));

		// The x shift is -1.0789 to mirror the 1.0789 used by rightarm_r2.
		PartDefinition leftarm_r2 = bone18.m_171599_("leftarm_r2", CubeListBuilder.m_171558_().m_171514_(40, 28).m_171488_(0.0F, -4.5F, 0.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0789F, 2.222F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// bone19 mirrors bone5 by the same rule: offset (5, -22, 2) against (-5, -22, -2), and
		// rotations (1.6289, -1.1246, -2.0266) against (-1.6289, -1.1246, 2.0266).
		PartDefinition bone19 = bone15.m_171599_("bone19", CubeListBuilder.m_171558_(), PartPose.m_171423_(5.0F, -22.0F, 2.0F, 1.6289F, -1.1246F, -2.0266F));

		PartDefinition bone20 = bone19.m_171599_("bone20", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.4F, 1.5F, -1.0F, -0.1875F, 0.2071F, -0.532F));

		PartDefinition leftarm_r3 = bone20.m_171599_("leftarm_r3", CubeListBuilder.m_171558_().m_171514_(32, 34).m_171488_(0.0F, -4.5F, 0.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone21 = bone19.m_171599_("bone21", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.4F, 1.5F, -1.0F, 0.1017F, 0.2597F, 0.5917F));

		PartDefinition leftarm_r4 = bone21.m_171599_("leftarm_r4", CubeListBuilder.m_171558_().m_171514_(36, 7).m_171488_(0.0F, -4.5F, 0.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0789F, 2.222F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone22 = bone15.m_171599_("bone22", CubeListBuilder.m_171558_(), PartPose.m_171423_(6.0F, -19.0F, 1.0F, 3.0613F, -1.2554F, -2.6363F));

		PartDefinition bone23 = bone22.m_171599_("bone23", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.4F, 1.5F, -1.0F, -0.1875F, 0.2071F, -0.532F));

		PartDefinition leftarm_r5 = bone23.m_171599_("leftarm_r5", CubeListBuilder.m_171558_().m_171514_(36, 14).m_171488_(0.0F, -4.5F, 0.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone24 = bone22.m_171599_("bone24", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.4F, 1.5F, -1.0F, 0.1017F, 0.2597F, 0.5917F));

		PartDefinition leftarm_r6 = bone24.m_171599_("leftarm_r6", CubeListBuilder.m_171558_().m_171514_(36, 21).m_171488_(0.0F, -4.5F, 0.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0789F, 2.222F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone25 = bone15.m_171599_("bone25", CubeListBuilder.m_171558_(), PartPose.m_171423_(5.0F, -20.0F, 1.0F, -2.7348F, -0.2897F, -2.9769F));

		PartDefinition bone26 = bone25.m_171599_("bone26", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.4F, 1.5F, -1.0F, -0.1875F, 0.2071F, -0.532F));

		PartDefinition leftarm_r7 = bone26.m_171599_("leftarm_r7", CubeListBuilder.m_171558_().m_171514_(0, 39).m_171488_(0.0F, -4.5F, 0.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));

		PartDefinition bone27 = bone25.m_171599_("bone27", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.4F, 1.5F, -1.0F, 0.1017F, 0.2597F, 0.5917F));

		PartDefinition leftarm_r8 = bone27.m_171599_("leftarm_r8", CubeListBuilder.m_171558_().m_171514_(8, 39).m_171488_(0.0F, -4.5F, 0.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0789F, 2.222F, 0.0F, 0.0F, 0.7854F, 0.0F));

		// Mirror of bone: x offset and x tilt change sign, giving (7.4, -22.5, 0) and 0.3927 rad.
		PartDefinition bone28 = bone15.m_171599_("bone28", CubeListBuilder.m_171558_(), PartPose.m_171423_(7.4F, -22.5F, 0.0F, 0.3927F, 0.0F, 0.0F));

		// Spanning -1 to 2 rather than -2 to 1 keeps this 3-wide cube the 180-degree turn of
		// rightarm_r11.
		PartDefinition leftarm_r9 = bone28.m_171599_("leftarm_r9", CubeListBuilder.m_171558_().m_171514_(16, 23).m_171488_(-1.0F, -4.5F, -1.0F, 3.0F, 7.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.7854F, 0.0F));
		// Texture offsets are laid out for a 64 by 64 sheet; a 2 by 5 by 2 box takes a region
		// 2*(2+2) = 8 wide and 2+5 = 7 tall, which is why offsets such as (28, 13), (28, 20), (28,
		// 27) step by 7, and a 3 by 7 by 3 box takes 12 by 10, matching (16, 13) and (16, 23).
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}
}
