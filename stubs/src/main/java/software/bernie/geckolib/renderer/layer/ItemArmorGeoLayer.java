// Stand-in for the GeckoLib 4 class software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer, not the real one: for
// each bone it asks which armour stack, slot and model part belong there (the subclass hooks) and draws nothing.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public class ItemArmorGeoLayer<T extends LivingEntity & GeoAnimatable> extends GeoRenderLayer<T> {
    protected static HumanoidModel<LivingEntity> INNER_ARMOR_MODEL;
    protected static HumanoidModel<LivingEntity> OUTER_ARMOR_MODEL;

    protected ItemStack mainHandStack;
    protected ItemStack offhandStack;
    protected ItemStack helmetStack;
    protected ItemStack chestplateStack;
    protected ItemStack leggingsStack;
    protected ItemStack bootsStack;

    public ItemArmorGeoLayer(GeoRenderer<T> geoRenderer) {
        super(geoRenderer);
    }

    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        return null;
    }

    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return EquipmentSlot.CHEST;
    }

    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return baseModel.f_102810_;
    }

    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        this.mainHandStack = animatable.m_6844_(EquipmentSlot.MAINHAND);
        this.offhandStack = animatable.m_6844_(EquipmentSlot.OFFHAND);
        this.helmetStack = animatable.m_6844_(EquipmentSlot.HEAD);
        this.chestplateStack = animatable.m_6844_(EquipmentSlot.CHEST);
        this.leggingsStack = animatable.m_6844_(EquipmentSlot.LEGS);
        this.bootsStack = animatable.m_6844_(EquipmentSlot.FEET);
    }

    @Override
    public void renderForBone(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        ItemStack armorStack = getArmorItemForBone(bone, animatable);
        if (armorStack == null || armorStack.m_41619_()) {
            return;
        }
        EquipmentSlot slot = getEquipmentSlotForBone(bone, armorStack, animatable);
        HumanoidModel<?> model = getModelForItem(bone, slot, armorStack, animatable);
        // This stub looks the part up and discards it, drawing nothing; GeckoLib renders the
        // armour piece on that part here.
        getModelPartForBone(bone, slot, armorStack, animatable, model);
    }

    protected HumanoidModel<?> getModelForItem(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable) {
        if (INNER_ARMOR_MODEL == null) {
            INNER_ARMOR_MODEL = new HumanoidModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171163_));
            OUTER_ARMOR_MODEL = new HumanoidModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171164_));
        }
        return slot == EquipmentSlot.LEGS ? INNER_ARMOR_MODEL : OUTER_ARMOR_MODEL;
    }
}
