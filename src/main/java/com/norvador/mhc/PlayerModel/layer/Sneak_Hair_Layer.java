/*
 * Draws a GeckoLib hair part in the head slot for a living entity whose skill is exactly "uwabami"
 * while getSkillCount reports zero for that skill. A fresh stack of the hair part is made on each
 * call. Its client extension must supply a Parts_Renderer, which is bound to the entity before the
 * baked model is looked up. Rendering goes through renderSlot with a fixed texture, colour
 * multipliers of 1.0 and a fixed light value, running prepare, pre-render, render and post-render
 * in order. Once the count is nonzero, or any check fails, nothing is drawn.
 */
package com.norvador.mhc.PlayerModel.layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Item.Parts.client.Parts_Renderer;
import com.norvador.mhc.Math.SkillMath;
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

public class Sneak_Hair_Layer extends SaberLayer {

    private HumanoidModel model;

    /**
     * Rebuilt on each qualifying call; nothing reads it outside that call.
     */
    private ItemStack form;

    /**
     * Passes the parent, player model and context to SaberLayer, whose player model is the base
     * model used by renderSlot.
     */
    public Sneak_Hair_Layer(RenderLayerParent renderLayerParent, PlayerModel model, EntityRendererProvider.Context context) {
        super(renderLayerParent, model, context);
        this.model = new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_));
    }

    /**
     * Overrides SaberLayer's m_6494_ entirely, so the renderThirdPerson check there does not
     * apply.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int light, Entity entity, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // All three tests sit in one condition. A count of exactly 0 draws the hair, while any
        // other count, such as 1, hides it for as long as it stays nonzero.
        if (entity instanceof LivingEntity player &&(SkillMath.getSkill(player).equals("uwabami")) &&(SkillMath.getSkillCount(player, "uwabami")==0)){
                form = new ItemStack(ModItemsClothes.PARTS_SNEAK_HAIR.get());

                // Multipliers of 1.0 keep the hair texture's own colours, fully opaque.
                float red = 1.0F;
                float green = 1.0F;
                float blue = 1.0F;
                float alpha = 1.0F;

                // Passed to every render call in place of the light argument.
                int packedLight = 0xF00000;


                ItemStack stack = form;
                // The cast assumes the hair item is an ArmorItem. The GeoItem check then secures
                // the GeoAnimatable casts later on.
                ArmorItem item = ((ArmorItem) stack.m_41720_());
                if (!(item instanceof GeoItem)) return;

                // Null when the hair item's client extension gives no GeoArmorRenderer, in which
                // case the call returns.
                GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);
                if (renderer == null) return;
                // Only a Parts_Renderer can receive the entity, so other renderer types stop here
                // without drawing.
                if (!(renderer instanceof Parts_Renderer tbCloakRenderer))return;
                tbCloakRenderer.setEntity(entity);
                // The texture is fixed rather than taken from the renderer, so the hair always
                // uses parts_sneak_hair.png.
                ResourceLocation loc = new ResourceLocation("mhc", "textures/entity/parts_sneak_hair.png");
                RenderType renderType = RenderType.m_110431_(loc);


                GeoModel model = renderer.getGeoModel();
                // The hair item itself serves as the animatable when the model resource is
                // resolved and baked.
                BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource((GeoAnimatable) item
                ));

                // HEAD is stored by prepForRender for the render steps that follow.
                renderSlot(renderer, entity, EquipmentSlot.HEAD, poseStack, stack, bakedModel, renderType, multiBufferSource,
                        partialTick, packedLight, red, green, blue, alpha);

        }
    }

    /**
     * Drives the GeckoLib armor pass by hand. prepForRender records the entity, stack, slot and
     * base player model, and preRender, actuallyRender and postRender then use them, so reordering
     * would break the pass. Each step obtains a consumer of the same render type, and false marks
     * a first pass, not a re-render.
     */
    public void renderSlot(GeoArmorRenderer renderer, Entity player, EquipmentSlot slot, PoseStack matrixStack, ItemStack stack,
                           BakedGeoModel model, RenderType renderType, MultiBufferSource buffer, float partialTicks,
                           int packedLight, float red, float green, float blue, float alpha) {
        renderer.prepForRender(player, stack, slot, this.getPlrModel());

        renderer.preRender(matrixStack, stack.m_41720_(), model, buffer, buffer.m_6299_(renderType), false,
                partialTicks, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.actuallyRender(matrixStack, stack.m_41720_(), model, renderType, buffer, buffer.m_6299_(renderType), false,
                partialTicks, packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
        renderer.postRender(matrixStack, (GeoAnimatable) stack.m_41720_(), model, buffer, buffer.m_6299_(renderType), false, partialTicks,
                packedLight, OverlayTexture.f_118083_, red, green, blue, alpha);
    }
    /**
     * Gets the humanoid armor model from the stack's Forge client extension, supplying null for
     * the entity, slot and default model. It returns the model only if it is a GeoArmorRenderer,
     * and otherwise null.
     */
    @Nullable
    public static GeoArmorRenderer<?> getGeoRendererForArmor(ItemStack stack) {
        HumanoidModel humanoidModel = IClientItemExtensions.of(stack).getHumanoidArmorModel(null, stack, null, null);
        if (humanoidModel instanceof GeoArmorRenderer<?> armorRenderer) {
            return armorRenderer;
        }
        return null;
    }
}
