/*
 * Builds a wing model for a living entity: three chained segments per side, fans of feather cubes
 * hung off each segment, and fixed segment angles picked from the base model's state on every
 * update. getLayerDefinition builds the named part tree. The constructor then walks a root of that
 * layout by the same names and keeps the six segment parts. m_6973_ first lets WingModels run,
 * then writes left-wing angles for the current state and copies them to the right wing, negating
 * two of the three. The right side repeats the left's numbers, so the model stays symmetric only
 * while both halves are edited together.
 */
package com.norvador.mhc.PlayerModel.models;

import com.norvador.mhc.PlayerModel.models.BaseModel.WingModels;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Works for any LivingEntity subtype and builds on WingModels. From that base it reads the state
 * field in m_6973_ and takes the starting mesh through getModelData. Only the six segment joints
 * are kept as fields. The feather groups are never posed here on their own; they move only because
 * they hang beneath a segment.
 */
public class Hawk_WingModel<T extends LivingEntity> extends WingModels<T> {
    /**
     * Texture location in namespace mhc, made public so code that draws this model can reach it.
     * Nothing in this file reads it.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("mhc", "textures/entity/wood.png");
    /**
     * Base segment of the left wing, the direct child of the wings node. m_6973_ writes all three
     * of its angle fields each update, and rightWing01 takes its values from them.
     */
    private final ModelPart leftWing01;
    /**
     * Middle left segment, found beneath leftWing01. Per update only its f_104204_ is written.
     */
    private final ModelPart leftWing02;
    /**
     * Tip left segment, beneath leftWing02. m_6973_ never writes its angles, so it follows
     * leftWing02 with whatever pose it otherwise has.
     */
    private final ModelPart leftWing03;
    /**
     * Right-side counterparts. Every angle m_6973_ writes to them is derived from the matching
     * left field and never set directly.
     */
    private final ModelPart rightWing01;
    private final ModelPart rightWing02;
    private final ModelPart rightWing03;

    /**
     * Takes the root of a tree with the layout built by getLayerDefinition. Each segment is
     * reached by walking names: wings, then leftWing01, then leftWing02 beneath it, then
     * leftWing03 beneath that. These names and their nesting must match the m_171597_ and
     * m_171599_ calls in getLayerDefinition exactly. Renaming or moving a part in one place and
     * not the other puts the lookup chain out of step with the tree.
     */
    public Hawk_WingModel(ModelPart root) {
        // Java requires the super call first, and WingModels receives the same root this
        // constructor then searches.
        super(root);
        this.leftWing01 = root.m_171324_("wings").m_171324_("leftWing01");
        // Each lookup starts from the previous segment, not from root, because getLayerDefinition
        // adds leftWing02 as a child of leftWing01 and leftWing03 as a child of leftWing02.
        this.leftWing02 = this.leftWing01.m_171324_("leftWing02");
        this.leftWing03 = this.leftWing02.m_171324_("leftWing03");
        // The wings node is looked up a second time. getLayerDefinition adds rightWing01 to wings
        // in the same way as leftWing01, so both chains start from that one node.
        this.rightWing01 = root.m_171324_("wings").m_171324_("rightWing01");
        this.rightWing02 = this.rightWing01.m_171324_("rightWing02");
        this.rightWing03 = this.rightWing02.m_171324_("rightWing03");

    }

    /**
     * Starts from the inherited getModelData and adds a wings node under its root part. Three
     * chained segments per side hang from wings, and every segment carries feather groups. The
     * tree is returned wrapped with 64 and 64. The left side is built in full first, then the
     * right repeats it line for line under its own bone names. Feather pairs run bone45–bone18
     * through bone36–bone27, bone12–bone28 through bone17–bone33, then bone35–bone34. Editing one
     * feather needs the same edit on its partner.
     */
    public static LayerDefinition getLayerDefinition() {
        // Parts that getModelData already defines sit beside the wings node added here.
        MeshDefinition modelData = getModelData();
        PartDefinition modelPartData = modelData.m_171576_();

        // The wings node is created through m_171597_, while every part below it uses m_171599_.
        // Its name is the first step of the constructor's lookup chain.
        PartDefinition wings = modelPartData.m_171597_("wings");
        // All six segments share this cube, -1, -1, 0 with sizes 2, 2, 9, and differ only in pose.
        // The left base joint sits at 2.0, 4.0, 1.0 with angles 0.4611, 0.7828, 0.3151.
        // rightWing01 uses -2.0 and negates the last two angles, the same sign pattern m_6973_
        // applies each update.
        PartDefinition leftWing01 = wings.m_171599_("leftWing01", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(2.0F, 4.0F, 1.0F, 0.4611F, 0.7828F, 0.3151F));
        // Groups such as bone45 get m_171558_ with nothing added, so they hold no cube and serve
        // only as pivots. Their _r1 to _r3 children inherit the group's position and its -1.3963
        // first angle, so turning a group turns all of its children. All five groups on this
        // segment share that angle. They step along the third axis from 7.8754 down to 0.1254,
        // which spreads them along the segment.
        PartDefinition bone45 = leftWing01.m_171599_("bone45", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -1.8025F, 7.8754F, -1.3963F, 0.0F, 0.0F));
        // A group's three children sit at third-axis offsets 5.0, 8.0 and 7.5 with small extra
        // tilts. Their last size values, here 4.5, 6.9 and 6.1, set how far each one reaches. The
        // widths narrow from 1.6 to 1.2 to 0.8, and each cube starts at minus half its width (-0.8
        // + 1.6 / 2 = 0), so all three are centred on the group's first axis.
        bone45.m_171599_("bone45_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -2.9737F, 1.6F, 2.0F, 4.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone45.m_171599_("bone45_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9593F, 1.2F, 2.0F, 6.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone45.m_171599_("bone45_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 6.1F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        // bone44 repeats bone45's shape two units nearer the joint, 5.8754 against 7.8754. Its
        // cubes are slightly shorter: 4.15, 6.75 and 5.85.
        PartDefinition bone44 = leftWing01.m_171599_("bone44", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -1.8025F, 5.8754F, -1.3963F, 0.0F, 0.0F));
        bone44.m_171599_("bone44_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -2.9737F, 1.6F, 2.0F, 4.15F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone44.m_171599_("bone44_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9592F, 1.2F, 2.0F, 6.75F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone44.m_171599_("bone44_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 5.85F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        // Unlike its neighbours, bone43 holds a cube of its own, starting 5.9543 along the third
        // axis, and has only _r1 and _r2 children. Its right partner bone20 has the same shape.
        PartDefinition bone43 = leftWing01.m_171599_("bone43", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.4965F, 5.9543F, 0.8F, 2.0F, 4.15F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8025F, 4.1254F, -1.3963F, 0.0F, 0.0F));
        bone43.m_171599_("bone43_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -3.9737F, 1.6F, 2.0F, 3.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone43.m_171599_("bone43_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9592F, 1.2F, 2.0F, 5.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        // bone42 and bone41 use the lower second-axis position -0.8025, like bone43, while bone45
        // and bone44 sit at -1.8025.
        PartDefinition bone42 = leftWing01.m_171599_("bone42", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -0.8025F, 2.1254F, -1.3963F, 0.0F, 0.0F));
        bone42.m_171599_("bone42_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -3.9737F, 1.6F, 2.0F, 3.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        // bone42_r2 is the only left feather cube with non-zero second and third angles, 0.0037
        // and -0.0033. Its partner bone21_r2 uses -0.0037 and 0.0033, the one place in the feather
        // groups where the right side differs from the left.
        bone42.m_171599_("bone42_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9592F, 1.2F, 2.0F, 5.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.05F, 8.0F, -0.087F, 0.0037F, -0.0033F));
        bone42.m_171599_("bone42_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.65F, 7.5F, -0.1309F, 0.0F, 0.0F));
        // bone41 sits nearest the joint, at 0.1254. Its _r2 and _r3 use tilts -0.1309 and -0.1745
        // and second-axis offsets 0.1 and -0.65. The matching cubes of bone45 and bone44 use
        // -0.0436 and -0.3491 at 0.0 and -0.25.
        PartDefinition bone41 = leftWing01.m_171599_("bone41", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -0.8025F, 0.1254F, -1.3963F, 0.0F, 0.0F));
        bone41.m_171599_("bone41_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -3.9737F, 1.6F, 2.0F, 3.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone41.m_171599_("bone41_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9592F, 1.2F, 2.0F, 5.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.1F, 8.0F, -0.1309F, 0.0F, 0.0F));
        bone41.m_171599_("bone41_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.65F, 7.5F, -0.1745F, 0.0F, 0.0F));
        // Posed at 9.0 along the third axis, the same as the 9.0 extent of its parent's cube, so
        // the middle segment starts where leftWing01's cube ends. It has a 0.6981 first angle
        // here, and m_6973_ writes only its f_104204_.
        PartDefinition leftWing02 = leftWing01.m_171599_("leftWing02", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 9.0F, 0.6981F, 0.0F, 0.0F));
        // This segment's groups steepen toward the joint. From bone40 down to bone36 the first
        // angles run -1.7017, -1.7453, -1.789, -1.8762 and -1.9199. Over the same groups the
        // positions move from 6.6254 to 0.8754 on the third axis and from 1.1975 to -1.8025 on the
        // second.
        PartDefinition bone40 = leftWing02.m_171599_("bone40", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 1.1975F, 6.6254F, -1.7017F, 0.0F, 0.0F));
        bone40.m_171599_("bone40_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -5.5237F, 1.6F, 2.0F, 6.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        // This 10.45-long cube starts at -8.5093 from a child origin posed at 8.0. Before tilting,
        // it spans about -0.51 to 9.94 in group coordinates, so it reaches back almost to the
        // group's own origin.
        bone40.m_171599_("bone40_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -8.5093F, 1.2F, 2.0F, 10.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone40.m_171599_("bone40_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 8.4F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        // bone39 keeps bone40's cube sizes except a shorter _r3, 7.45 against 8.4, and sits 1.8
        // units nearer the joint.
        PartDefinition bone39 = leftWing02.m_171599_("bone39", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 4.8254F, -1.7453F, 0.0F, 0.0F));
        bone39.m_171599_("bone39_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -5.5237F, 1.6F, 2.0F, 6.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone39.m_171599_("bone39_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -8.5093F, 1.2F, 2.0F, 10.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone39.m_171599_("bone39_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 7.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        // bone38's _r1 and _r2 start one unit later and run one unit shorter than bone39's
        // (-4.5237 and 6.45, -7.5092 and 9.45), keeping their far ends close.
        PartDefinition bone38 = leftWing02.m_171599_("bone38", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -0.0025F, 3.2754F, -1.789F, 0.0F, 0.0F));
        bone38.m_171599_("bone38_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -4.5237F, 1.6F, 2.0F, 6.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone38.m_171599_("bone38_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -7.5092F, 1.2F, 2.0F, 9.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone38.m_171599_("bone38_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 7.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        // In bone37 and bone36 the cubes shorten further, and their _r1 and _r2 starts move up to
        // -3.9737 or -2.9737 and -5.9592 or -5.9593.
        PartDefinition bone37 = leftWing02.m_171599_("bone37", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -0.7025F, 2.2254F, -1.8762F, 0.0F, 0.0F));
        bone37.m_171599_("bone37_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -3.9737F, 1.6F, 2.0F, 5.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone37.m_171599_("bone37_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9592F, 1.2F, 2.0F, 7.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone37.m_171599_("bone37_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 7.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        PartDefinition bone36 = leftWing02.m_171599_("bone36", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -1.8025F, 0.8754F, -1.9199F, 0.0F, 0.0F));
        bone36.m_171599_("bone36_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -2.9737F, 1.6F, 2.0F, 4.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone36.m_171599_("bone36_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9593F, 1.2F, 2.0F, 7.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone36.m_171599_("bone36_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 6.85F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        // The tip segment is placed at 9.0 on its parent like the middle one, but its first angle
        // is -0.5236, the opposite sign to the middle segment's 0.6981. Its feather cubes are 2.95
        // deep on the second axis instead of 2.0, with starts shifted to -1.5797, -1.5799 or
        // -0.9465.
        PartDefinition leftWing03 = leftWing02.m_171599_("leftWing03", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 9.0F, -0.5236F, 0.0F, 0.0F));
        // bone12 is posed through m_171419_ with three position values and no angles; every other
        // group passes six values to m_171423_. All seven tip groups share the position 0.0,
        // 0.8475, 0.6254, so their differing first angles alone fan them out. From bone13 through
        // bone17 and then bone35, those angles run -0.1745, -0.4363, -0.6981, -0.9163, -1.1345 and
        // -1.3526.
        PartDefinition bone12 = leftWing03.m_171599_("bone12", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.8475F, 0.6254F));
        bone12.m_171599_("bone12_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -1.4737F, 1.6F, 2.95F, 3.95F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.1745F, 0.0F, 0.0F));
        bone12.m_171599_("bone12_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 14.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        // At 16.55 along the third axis, this cube and its partner bone28_r3 are the longest in
        // the model.
        bone12.m_171599_("bone12_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 16.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, -0.0873F, 0.0F, 0.0F));
        PartDefinition bone13 = leftWing03.m_171599_("bone13", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -0.1745F, 0.0F, 0.0F));
        // bone13_r1 is posed at 7.0 where the other tip groups use 5.0 or 6.0, and its _r3 tilts
        // -0.1309.
        bone13.m_171599_("bone13_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -3.9737F, 1.6F, 2.95F, 6.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 7.0F, -0.1745F, 0.0F, 0.0F));
        bone13.m_171599_("bone13_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 14.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone13.m_171599_("bone13_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 14.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, -0.1309F, 0.0F, 0.0F));
        // Like bone43, bone14 holds its own cube (12.55 long, starting at 6.9043) and has just two
        // children. Its partner is bone30.
        PartDefinition bone14 = leftWing03.m_171599_("bone14", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -1.7465F, 6.9043F, 0.8F, 2.95F, 12.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -0.4363F, 0.0F, 0.0F));
        bone14.m_171599_("bone14_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -4.9737F, 1.6F, 2.95F, 7.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 6.0F, -0.1745F, 0.0F, 0.0F));
        bone14.m_171599_("bone14_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 14.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        // bone15, bone16, bone17 and bone35 share identical _r1 and _r2 cubes, 7.55 and 11.55.
        // They differ only in fan angle and in _r3 length: 10.55, 9.55, 8.55 and 8.55. Their _r3
        // tilt is +0.0436, while bone12_r3 and bone13_r3 tilt -0.0873 and -0.1309.
        PartDefinition bone15 = leftWing03.m_171599_("bone15", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -0.6981F, 0.0F, 0.0F));
        bone15.m_171599_("bone15_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -5.0737F, 1.6F, 2.95F, 7.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone15.m_171599_("bone15_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 11.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone15.m_171599_("bone15_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 10.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, 0.0436F, 0.0F, 0.0F));
        PartDefinition bone16 = leftWing03.m_171599_("bone16", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -0.9163F, 0.0F, 0.0F));
        bone16.m_171599_("bone16_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -5.0737F, 1.6F, 2.95F, 7.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone16.m_171599_("bone16_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 11.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone16.m_171599_("bone16_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 9.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, 0.0436F, 0.0F, 0.0F));
        PartDefinition bone17 = leftWing03.m_171599_("bone17", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -1.1345F, 0.0F, 0.0F));
        bone17.m_171599_("bone17_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -5.0737F, 1.6F, 2.95F, 7.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone17.m_171599_("bone17_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 11.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone17.m_171599_("bone17_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 8.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, 0.0436F, 0.0F, 0.0F));
        // bone35 is the last left group and pairs with bone34, the last group on the right.
        PartDefinition bone35 = leftWing03.m_171599_("bone35", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -1.3526F, 0.0F, 0.0F));
        bone35.m_171599_("bone35_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -5.0737F, 1.6F, 2.95F, 7.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone35.m_171599_("bone35_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 11.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone35.m_171599_("bone35_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 8.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, 0.0436F, 0.0F, 0.0F));
        // The right base reuses leftWing01's cube with its pose reflected: first position -2.0
        // instead of 2.0, and second and third angles -0.7828 and -0.3151. Everything beneath it
        // repeats the left subtree's numbers unchanged, except bone21_r2.
        PartDefinition rightWing01 = wings.m_171599_("rightWing01", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.0F, 4.0F, 1.0F, 0.4611F, -0.7828F, -0.3151F));
        // bone18 to bone22 carry the same numbers as bone45 to bone41, in that order.
        PartDefinition bone18 = rightWing01.m_171599_("bone18", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -1.8025F, 7.8754F, -1.3963F, 0.0F, 0.0F));
        bone18.m_171599_("bone18_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -2.9737F, 1.6F, 2.0F, 4.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone18.m_171599_("bone18_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9593F, 1.2F, 2.0F, 6.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone18.m_171599_("bone18_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 6.1F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        PartDefinition bone19 = rightWing01.m_171599_("bone19", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -1.8025F, 5.8754F, -1.3963F, 0.0F, 0.0F));
        bone19.m_171599_("bone19_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -2.9737F, 1.6F, 2.0F, 4.15F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone19.m_171599_("bone19_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9592F, 1.2F, 2.0F, 6.75F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone19.m_171599_("bone19_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 5.85F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        // Like bone43, bone20 holds its own cube and has only two children.
        PartDefinition bone20 = rightWing01.m_171599_("bone20", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.4965F, 5.9543F, 0.8F, 2.0F, 4.15F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8025F, 4.1254F, -1.3963F, 0.0F, 0.0F));
        bone20.m_171599_("bone20_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -3.9737F, 1.6F, 2.0F, 3.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone20.m_171599_("bone20_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9592F, 1.2F, 2.0F, 5.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        PartDefinition bone21 = rightWing01.m_171599_("bone21", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -0.8025F, 2.1254F, -1.3963F, 0.0F, 0.0F));
        bone21.m_171599_("bone21_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -3.9737F, 1.6F, 2.0F, 3.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        // The second and third angles here are the negatives of bone42_r2's, the only feather
        // values that differ between sides.
        bone21.m_171599_("bone21_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9592F, 1.2F, 2.0F, 5.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.05F, 8.0F, -0.087F, -0.0037F, 0.0033F));
        bone21.m_171599_("bone21_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.65F, 7.5F, -0.1309F, 0.0F, 0.0F));
        PartDefinition bone22 = rightWing01.m_171599_("bone22", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -0.8025F, 0.1254F, -1.3963F, 0.0F, 0.0F));
        bone22.m_171599_("bone22_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -3.9737F, 1.6F, 2.0F, 3.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone22.m_171599_("bone22_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9592F, 1.2F, 2.0F, 5.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.1F, 8.0F, -0.1309F, 0.0F, 0.0F));
        bone22.m_171599_("bone22_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.65F, 7.5F, -0.1745F, 0.0F, 0.0F));
        // Mirrors leftWing02 exactly. Only its f_104204_ is written per update, as the negative of
        // leftWing02's.
        PartDefinition rightWing02 = rightWing01.m_171599_("rightWing02", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 9.0F, 0.6981F, 0.0F, 0.0F));
        // bone23 to bone27 match bone40 to bone36 value for value.
        PartDefinition bone23 = rightWing02.m_171599_("bone23", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 1.1975F, 6.6254F, -1.7017F, 0.0F, 0.0F));
        bone23.m_171599_("bone23_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -5.5237F, 1.6F, 2.0F, 6.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone23.m_171599_("bone23_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -8.5093F, 1.2F, 2.0F, 10.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone23.m_171599_("bone23_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 8.4F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        PartDefinition bone24 = rightWing02.m_171599_("bone24", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 4.8254F, -1.7453F, 0.0F, 0.0F));
        bone24.m_171599_("bone24_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -5.5237F, 1.6F, 2.0F, 6.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone24.m_171599_("bone24_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -8.5093F, 1.2F, 2.0F, 10.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone24.m_171599_("bone24_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 7.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        PartDefinition bone25 = rightWing02.m_171599_("bone25", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -0.0025F, 3.2754F, -1.789F, 0.0F, 0.0F));
        bone25.m_171599_("bone25_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -4.5237F, 1.6F, 2.0F, 6.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone25.m_171599_("bone25_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -7.5092F, 1.2F, 2.0F, 9.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone25.m_171599_("bone25_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 7.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        PartDefinition bone26 = rightWing02.m_171599_("bone26", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -0.7025F, 2.2254F, -1.8762F, 0.0F, 0.0F));
        bone26.m_171599_("bone26_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -3.9737F, 1.6F, 2.0F, 5.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone26.m_171599_("bone26_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9592F, 1.2F, 2.0F, 7.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone26.m_171599_("bone26_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 7.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        PartDefinition bone27 = rightWing02.m_171599_("bone27", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, -1.8025F, 0.8754F, -1.9199F, 0.0F, 0.0F));
        bone27.m_171599_("bone27_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -0.8797F, -2.9737F, 1.6F, 2.0F, 4.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone27.m_171599_("bone27_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -0.8799F, -5.9593F, 1.2F, 2.0F, 7.9F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone27.m_171599_("bone27_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.2465F, -1.5457F, 0.8F, 2.0F, 6.85F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.25F, 7.5F, -0.3491F, 0.0F, 0.0F));
        // Mirrors leftWing03 with the same -0.5236 angle. m_6973_ never writes it, just as it
        // never writes leftWing03.
        PartDefinition rightWing03 = rightWing02.m_171599_("rightWing03", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 9.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 9.0F, -0.5236F, 0.0F, 0.0F));
        // bone28 to bone34 match bone12 to bone17 and bone35, including bone28's three-value
        // m_171419_ pose.
        PartDefinition bone28 = rightWing03.m_171599_("bone28", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.8475F, 0.6254F));
        bone28.m_171599_("bone28_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -1.4737F, 1.6F, 2.95F, 3.95F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.1745F, 0.0F, 0.0F));
        bone28.m_171599_("bone28_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 14.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone28.m_171599_("bone28_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 16.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, -0.0873F, 0.0F, 0.0F));
        PartDefinition bone29 = rightWing03.m_171599_("bone29", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -0.1745F, 0.0F, 0.0F));
        bone29.m_171599_("bone29_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -3.9737F, 1.6F, 2.95F, 6.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 7.0F, -0.1745F, 0.0F, 0.0F));
        bone29.m_171599_("bone29_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 14.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone29.m_171599_("bone29_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 14.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, -0.1309F, 0.0F, 0.0F));
        // Like bone14, bone30 holds its own cube and has only _r1 and _r2.
        PartDefinition bone30 = rightWing03.m_171599_("bone30", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -1.7465F, 6.9043F, 0.8F, 2.95F, 12.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -0.4363F, 0.0F, 0.0F));
        bone30.m_171599_("bone30_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -4.9737F, 1.6F, 2.95F, 7.45F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 6.0F, -0.1745F, 0.0F, 0.0F));
        bone30.m_171599_("bone30_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 14.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        PartDefinition bone31 = rightWing03.m_171599_("bone31", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -0.6981F, 0.0F, 0.0F));
        bone31.m_171599_("bone31_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -5.0737F, 1.6F, 2.95F, 7.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone31.m_171599_("bone31_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 11.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone31.m_171599_("bone31_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 10.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, 0.0436F, 0.0F, 0.0F));
        PartDefinition bone32 = rightWing03.m_171599_("bone32", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -0.9163F, 0.0F, 0.0F));
        bone32.m_171599_("bone32_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -5.0737F, 1.6F, 2.95F, 7.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone32.m_171599_("bone32_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 11.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone32.m_171599_("bone32_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 9.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, 0.0436F, 0.0F, 0.0F));
        PartDefinition bone33 = rightWing03.m_171599_("bone33", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -1.1345F, 0.0F, 0.0F));
        bone33.m_171599_("bone33_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -5.0737F, 1.6F, 2.95F, 7.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone33.m_171599_("bone33_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 11.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone33.m_171599_("bone33_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 8.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, 0.0436F, 0.0F, 0.0F));
        PartDefinition bone34 = rightWing03.m_171599_("bone34", CubeListBuilder.m_171558_(), PartPose.m_171423_(0.0F, 0.8475F, 0.6254F, -1.3526F, 0.0F, 0.0F));
        bone34.m_171599_("bone34_r1", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.8F, -1.5797F, -5.0737F, 1.6F, 2.95F, 7.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 5.0F, -0.1745F, 0.0F, 0.0F));
        bone34.m_171599_("bone34_r2", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.6F, -1.5799F, -8.0593F, 1.2F, 2.95F, 11.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 8.0F, -0.0436F, 0.0F, 0.0F));
        bone34.m_171599_("bone34_r3", CubeListBuilder.m_171558_().m_171514_(2, 62).m_171488_(-0.4F, -0.9465F, -1.0957F, 0.8F, 2.95F, 8.55F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -0.8F, 8.0F, 0.0436F, 0.0F, 0.0F));
        // Every cube in the tree passes the same 2, 62 to m_171514_. Changing the look of a single
        // cube therefore means editing that cube's own call.
        return LayerDefinition.m_171565_(modelData, 64, 64);
    }

    /**
     * Runs on each model update. super.m_6973_ is called first with the same arguments, so for the
     * fields written below, these values override whatever the base set. Of this method's own
     * inputs only the inherited state field is read; the entity, limb, progress and head arguments
     * are just passed on to super. Within one state, this method writes the same fixed pose every
     * update.
     */
    @Override
    public void m_6973_(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.m_6973_(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);

        // IDLE and CROUCHING share one pose. Each value passes through Math.toRadians, so the
        // literals are degrees: -75 becomes about -1.3090, -56.4619 about -0.9854, -49.4955 about
        // -0.8639 and -50.2055 about -0.8763.
        if (this.state == WingModels.State.IDLE || this.state == WingModels.State.CROUCHING) {
            // This branch writes only f_104204_ on leftWing02, but all three angle fields on
            // leftWing01.
            this.leftWing02.f_104204_ = (float) Math.toRadians(-75);
            this.leftWing01.f_104203_ = (float) Math.toRadians(-56.4619);
            this.leftWing01.f_104204_ = (float) Math.toRadians(-49.4955);
            this.leftWing01.f_104205_ = (float) Math.toRadians(-50.2055);
        }
        // FLYING converts 35 to about 0.6109, -99.7828 to -1.7415, -19.8535 to -0.3465 and 39.0025
        // to 0.6807. Any other state matches neither branch. The left fields then keep what super
        // or an earlier update left there, and the lines below still copy them across.
        if (this.state == WingModels.State.FLYING) {
            // Between the idle and flying poses leftWing02's f_104204_ swings from -75 to +35
            // degrees, 110 degrees or about 1.9199 radians.
            this.leftWing02.f_104204_ = (float) Math.toRadians(35);
            // Flying raises leftWing01's f_104203_ from -56.4619 to -99.7828 degrees and flips its
            // f_104205_ from -50.2055 to +39.0025.
            this.leftWing01.f_104203_ = (float) Math.toRadians(-99.7828);
            this.leftWing01.f_104204_ = (float) Math.toRadians(-19.8535);
            this.leftWing01.f_104205_ = (float) Math.toRadians(39.0025);
        }

        // These lines read the left values just written, so they must stay after both branches.
        // f_104204_ and f_104205_ are negated and f_104203_ is copied as is. That is the same sign
        // pattern as the layer definition's rightWing01 pose (0.4611, -0.7828, -0.3151 against
        // 0.4611, 0.7828, 0.3151). In FLYING, leftWing02's 0.6109 gives rightWing02 -0.6109.
        this.rightWing02.f_104204_ = -this.leftWing02.f_104204_;
        // f_104203_ is the one field copied without a sign change; in FLYING both base segments
        // get about -1.7415.
        this.rightWing01.f_104203_ = this.leftWing01.f_104203_;
        this.rightWing01.f_104204_ = -this.leftWing01.f_104204_;
        // In FLYING the left value of about 0.6807 becomes about -0.6807 on the right.
        this.rightWing01.f_104205_ = -this.leftWing01.f_104205_;
    }
}
