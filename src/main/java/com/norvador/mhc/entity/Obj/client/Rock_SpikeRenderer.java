/*
 * Draws Rock_Spike through GeckoLib with a Rock_SpikeModel. Before each render, preRender
 * transforms the pose stack by a factor f read from the entity, with a wider horizontal shape on
 * one particular sync tick.
 */
package com.norvador.mhc.entity.Obj.client;

import com.norvador.mhc.entity.Obj.Rock_Spike;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Rock_SpikeRenderer extends GeoEntityRenderer<Rock_Spike> {
	private final BlockRenderDispatcher dispatcher;

	public Rock_SpikeRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new Rock_SpikeModel());
		this.dispatcher = renderManager.m_234597_();
	}
	@Override
	public void preRender(PoseStack stack, Rock_Spike animatable, BakedGeoModel bakedGeoModel,
							  MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick,
							  int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// When getSyncTick() is 1, x and z take twice f while y takes f, so f = 1.5 gives 3, 1.5,
		// 3; on any other tick all three axes take f.
		float f=animatable.m_6134_();

		if(animatable.getSyncTick()==1){
			stack.m_85841_(f*2, f, f*2);
		}else{
			stack.m_85841_(f, f, f);
		}

	}
}
