/*
 * Draws a second, glowing pass of a GeckoLib model using the model's regular texture from
 * getTextureLocation, not a separate glow texture. render asks getRenderType for the render type
 * of this pass. getRenderType picks one of two RenderType factories, depending on whether the
 * animatable is one of seven Parts item types. The baked model is then handed back to the
 * renderer's reRender with this layer's own buffer, light and color values.
 */
package com.norvador.mhc.PlayerModel.layer.Glow;

import com.norvador.mhc.Item.Parts.Parts_Endeavor_Mask;
import com.norvador.mhc.Item.Parts.Parts_Endeavor_Ver1;
import com.norvador.mhc.Item.Parts.Parts_FlameBoots;
import com.norvador.mhc.Item.Parts.Parts_HadoBoots;
import com.norvador.mhc.Item.Parts.Parts_Ignited_Arrow;
import com.norvador.mhc.Item.Parts.Parts_Rin_Dabi;
import com.norvador.mhc.Item.Parts.Parts_Rin_Todoroki;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class ColoredAutoGlowingGeoLayer extends AutoGlowingGeoLayer {
    public ColoredAutoGlowingGeoLayer(GeoRenderer<?> renderer) {
        super(renderer);
    }

    @Override
    protected RenderType getRenderType(GeoAnimatable animatable) {
        ResourceLocation texture = getRenderer().getTextureLocation(animatable);
        // The seven Parts classes listed here share the m_110488_ type; every other animatable
        // gets m_110431_, built from the same texture.
        if (animatable instanceof Parts_HadoBoots || animatable instanceof Parts_Endeavor_Mask || animatable instanceof Parts_Endeavor_Ver1 || animatable instanceof Parts_FlameBoots || animatable instanceof Parts_Ignited_Arrow || animatable instanceof Parts_Rin_Dabi || animatable instanceof Parts_Rin_Todoroki) {
            return RenderType.m_110488_(texture);
        }
        return RenderType.m_110431_(texture);
    }

    @Override
    public void render(PoseStack poseStack, GeoAnimatable animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        RenderType emissiveRenderType = getRenderType(animatable);

        // The renderType, buffer and packedLight passed in are all ignored. A new buffer is taken
        // from bufferSource for the chosen type, the light is the constant 15728640, and the four
        // trailing 1s leave red, green, blue and alpha unscaled.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, emissiveRenderType,
                bufferSource.m_6299_(emissiveRenderType), partialTick, 15728640, OverlayTexture.f_118083_,
                1, 1, 1, 1);
    }
}
