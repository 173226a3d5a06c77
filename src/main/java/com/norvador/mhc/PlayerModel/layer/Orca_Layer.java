/*
 * Draws an extra GeckoLib head part on a living entity whose skill string is exactly "gangorca".
 * On each call to m_6494_ it builds a fresh stack of the orca head part item and asks that item's
 * client extension for its GeoArmorRenderer. It goes on only if that renderer is a Parts_Renderer,
 * then sets a fixed texture, looks up the baked model for the item and hands everything to
 * renderSlot. renderSlot runs the renderer's prepare, pre-render, render and post-render steps in
 * that order, against the player model kept by SaberLayer. Any failed check returns early, and
 * nothing is drawn on that call.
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

public class Orca_Layer extends SaberLayer {

    private HumanoidModel model;

    /**
     * Reassigned on every qualifying call and read only within that same call, so no part choice
     * carries over from one frame to the next.
     */
    private ItemStack head;

    /**
     * Passes the parent, player model and context to SaberLayer, whose stored player model later
     * becomes the base model in renderSlot.
     */
    public Orca_Layer(RenderLayerParent renderLayerParent, PlayerModel model, EntityRendererProvider.Context context) {
        super(renderLayerParent, model, context);
        this.model = new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_));
    }

    /**
     * Replaces SaberLayer's m_6494_ outright without calling super, so the renderThirdPerson gate
     * there is never consulted for this layer.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource multiBufferSource, int light, Entity entity, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (entity instanceof LivingEntity player){
            // Exact, case-sensitive match: a skill such as "Gangorca" or "gangorca2" does not draw
            // the head.
            if(SkillMath.getSkill(player).equals("gangorca")){
                head = new ItemStack(ModItemsClothes.PARTS_ORCA_HEAD.get());

                // Multipliers of 1.0 leave the texture's colours and opacity as they are.
                float red = 1.0F;
                float green = 1.0F;
                float blue = 1.0F;
                float alpha = 1.0F;

                // This fixed value, not the light argument, is what reaches every render call
                // below.
                int packedLight = 0xF00000;


                ItemStack stack = head;
                // The cast expects the part item to be an ArmorItem. The GeoItem test that follows
                // makes the later GeoAnimatable casts hold, since GeoItem is a GeoAnimatable.
                ArmorItem item = ((ArmorItem) stack.m_41720_());
                if (!(item instanceof GeoItem)) return;

                // Null when the item's client extension returns a model that is not a
                // GeoArmorRenderer; the layer then draws nothing.
                GeoArmorRenderer<?> renderer = getGeoRendererForArmor(stack);
                if (renderer == null) return;
                if (!(renderer instanceof Parts_Renderer tbCloakRenderer))return;
                // Bound before the model lookup and all render calls that follow.
                tbCloakRenderer.setEntity(entity);
                // The texture is fixed here rather than taken from the renderer, so the head
                // always draws with parts_orca.png.
                ResourceLocation loc = new ResourceLocation("mhc", "textures/entity/parts_orca.png");
                RenderType renderType = RenderType.m_110431_(loc);


                GeoModel model = renderer.getGeoModel();
                // The model resource is requested with the item itself as the animatable, then
                // baked through the same GeoModel.
                BakedGeoModel bakedModel = model.getBakedModel(model.getModelResource((GeoAnimatable) item
                ));

                // HEAD is the slot that prepForRender stores for the later render steps.
                renderSlot(renderer, entity, EquipmentSlot.HEAD, poseStack, stack, bakedModel, renderType, multiBufferSource,
                        partialTick, packedLight, red, green, blue, alpha);

            }

        }

    }

    /**
     * Runs GeckoLib's armor render sequence by hand. prepForRender stores the entity, stack, slot
     * and the base player model from getPlrModel, and preRender, actuallyRender and postRender
     * then read that state, so the order cannot change. Each step fetches a consumer of the same
     * render type from the buffer source, and false marks a first pass rather than a re-render.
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
     * Asks the stack's Forge client item extension for its humanoid armor model, passing null for
     * the entity, slot and default model. It returns that model only when it is a
     * GeoArmorRenderer, and otherwise null.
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
