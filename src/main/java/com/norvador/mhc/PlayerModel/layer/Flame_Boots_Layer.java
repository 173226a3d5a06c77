/*
 * Draws flame boots on the feet of a living entity whose skill is "endeavor" or "dabi" while it is
 * flying or using one of four named current skills. Each call builds a new boots stack and finds
 * its GeckoLib renderer through Forge's client item extension. Only a Parts_Renderer is drawn. The
 * texture is flame.png, or flame_blue.png for "dabi". The model is baked and drawn with renderSlot
 * in the FEET slot, then the glowing layer is drawn. The boots do not depend on what the entity
 * has equipped.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.PlayerModel.layer.Glow.AllAutoGlowingGeoLayer;
import com.norvador.mhc.variable.CapabilityRegistry;
import com.norvador.mhc.variable.entity.IEntityData;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class Flame_Boots_Layer extends SaberLayer {
    private HumanoidModel model;
    private ItemStack form;

    public Flame_Boots_Layer(RenderLayerParent renderLayerParent, PlayerModel plrModel, EntityRendererProvider.Context context) {
        super(renderLayerParent, plrModel,context);
        model = new HumanoidModel(context.m_174023_(ModelLayers.f_171162_));
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLightIn,Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if(entity instanceof LivingEntity) {
            LivingEntity lvEntity = ((LivingEntity) entity);
            // prop is the entity's capability data; its getNowSkill value is compared below with
            // four fixed skill ids.
            IEntityData prop = CapabilityRegistry.get(lvEntity);
            // The skill must be "endeavor" or "dabi", and then either "fly" must be active or the
            // current skill must be "endeavor_7", "endeavor_9", "dabi_4" or "dabi_5". The ids are
            // not tied to the owner's skill: an "endeavor" entity whose current skill is "dabi_4"
            // also passes.
            if((SkillMath.getSkill(lvEntity).equals("endeavor") || SkillMath.getSkill(lvEntity).equals("dabi"))  && (SkillMath.isSkillActive(lvEntity, "fly") || prop.getNowSkill().equals("endeavor_7") || prop.getNowSkill().equals("endeavor_9") || prop.getNowSkill().equals("dabi_4") || prop.getNowSkill().equals("dabi_5"))) {
                form= new ItemStack(ModItemsClothes.PARTS_FLAME_BOOTS.get());
                float red = 1.0F;
                float green = 1.0F;
                float blue = 1.0F;
                float alpha = 1.0F;
                // A fixed light value is used in place of packedLightIn for both the boots and
                // their glow.
                int packedLight = 15728640;
                ItemStack stack = form;
                // The cast requires the boots item to be an ArmorItem; when it is not a GeoItem
                // the call returns.
                ArmorItem armorItem = (ArmorItem) stack.m_41720_();
                if (!(armorItem instanceof GeoItem)) {
                    return;
                }

                GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);
                if(renderer==null)
                    return;
                // A renderer of any other class skips the body of this if, so nothing is drawn,
                // the same result as the early returns in the other layers.
                if((renderer instanceof Parts_Renderer)){


                Parts_Renderer tbCloakRenderer = (Parts_Renderer)renderer;
                tbCloakRenderer.setEntity(entity);
                AllAutoGlowingGeoLayer glowingGeoLayer = tbCloakRenderer.getGlowingLayer();

                ResourceLocation loc;

                // flame.png is the default and stays for "endeavor"; only the skill "dabi"
                // switches to flame_blue.png.
                loc = new ResourceLocation("mhc" , "textures/entity/flame.png");
                 if(SkillMath.getSkill(lvEntity).equals("dabi")){
                     loc = new ResourceLocation("mhc" , "textures/entity/flame_blue.png");
                 }



                // One render type from the chosen texture serves both the slot pass and the
                // glowing layer.
                RenderType renderType = RenderType.m_110458_(loc);

                GeoModel model;

                model = renderer.getGeoModel();
                BakedGeoModel bakedModel = model
                        .getBakedModel(model.getModelResource((GeoAnimatable) armorItem));

                // Drawn in the FEET slot with color (1, 1, 1, 1) whatever the entity wears on its
                // feet.
                renderSlot(renderer, entity, EquipmentSlot.FEET, poseStack, stack, bakedModel, renderType, multiBufferSource, partialTick, packedLight, red, green, blue, alpha);
                // The glow is drawn after the regular phases, with its own buffer for the same
                // render type and the same fixed light.
                glowingGeoLayer.render(poseStack,(GeoAnimatable) stack.m_41720_(), bakedModel, renderType, multiBufferSource, multiBufferSource.m_6299_(renderType), partialTick, packedLight, OverlayTexture.f_118083_);

                }
            }
        }else{
            return;
        }


    }
    /**
     * prepForRender gives the renderer the entity, stack, FEET slot and this layer's player model
     * before preRender, actuallyRender and postRender run. Each of those three fetches the buffer
     * for renderType again.
     */
    public void renderSlot(GeoArmorRenderer renderer,Entity entity, EquipmentSlot equipmentSlot, PoseStack poseStack, ItemStack armorItem, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, float partialTick, int packedLight, float red, float green, float blue, float alpha) {
        renderer.prepForRender(entity,armorItem, equipmentSlot, this.getPlrModel());

        renderer.preRender(poseStack, armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);

        renderer.actuallyRender(poseStack, armorItem.m_41720_(), model, renderType, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);

        renderer.postRender(poseStack, (GeoAnimatable) armorItem.m_41720_(), model, bufferSource, bufferSource.m_6299_(renderType), false, partialTick, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
    }

    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel<?> humanoidModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        if (humanoidModel instanceof GeoArmorRenderer<?> armorRenderer) {
            return armorRenderer;
        }

        return null;
    }
}
