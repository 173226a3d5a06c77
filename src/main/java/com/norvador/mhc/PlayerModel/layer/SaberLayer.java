/*
 * Abstract base for the player part layers. It keeps the player model, the model set read from the
 * renderer context and the context itself. It exposes the player model through getPlrModel, which
 * subclasses use as the base model when drawing. It also supplies default visibility hooks, plus
 * an m_6494_ that forwards to mainRender only when renderThirdPerson allows it.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.Entity;

public abstract class SaberLayer  extends RenderLayer {

    private PlayerModel playerModel;

    private EntityModelSet modelSet;

    private EntityRendererProvider.Context context;

    /**
     * The model set is read from the context once, here, and then served by getModelSet.
     */
    public SaberLayer(RenderLayerParent renderLayerParent, PlayerModel model, EntityRendererProvider.Context context) {
        super(renderLayerParent);
        this.modelSet = context.m_174027_();
        this.playerModel = model;
        this.context = context;
    }

    public PlayerModel getPlrModel(){
        return this.playerModel;
    }

    public EntityModelSet getModelSet(){
        return this.modelSet;
    }

    /**
     * Default: nothing is drawn in first person.
     */
    public boolean renderFirstPerson(Entity entity){
        return false;
    }

    /**
     * Default: third-person drawing is on, so the m_6494_ below always reaches mainRender unless a
     * subclass changes this.
     */
    public boolean renderThirdPerson(Entity entity){
        return true;
    }

    /**
     * Default: the vanilla arm is not drawn.
     */
    public boolean renderVanillaArm(Entity entity){
        return false;
    }

    /**
     * Empty by default; subclasses can override it to work on the given player model.
     */
    public void hidebodyParts(PlayerModel playerModel){
    }

    /**
     * Subclasses that override m_6494_ without calling super, as the part layers in this package
     * do, bypass both this gate and mainRender.
     */
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int light, Entity entity, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!renderThirdPerson(entity)) return;
        mainRender(poseStack, multiBufferSource, light, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
    }

    /**
     * Empty here, so a subclass that keeps the base m_6494_ must override this method to draw
     * anything.
     */
    public void mainRender(PoseStack poseStack, MultiBufferSource multiBufferSource, int light, Entity entity, float limbSwing,
                           float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch){}


    /**
     * Empty arm hook for subclasses to override.
     */
    public void mainRenderArm(PoseStack poseStack, MultiBufferSource multiBufferSource, int i, AbstractClientPlayer entity, ModelPart p_117780_, ModelPart p_117781_) {
    }
}
