/*
 * While the "chainsaw_man" skill is active, draws one fixed item on the head bone and both arm
 * bones of the entity's GeckoLib model through the item-armor layer's three per-bone lookups. The
 * stack lookup decides whether a bone shows anything. The slot and model-part switches cover the
 * same three names and pass any other name to the parent.
 */
package com.norvador.mhc.entity.Hero.Pro.client.Layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class ChainSawManLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {


    /**
     * One stack serves all three bones, so the head and both arms render the same item.
     */
    private final ItemStack chest = new ItemStack(ModItemsClothes.PARTS_CHAINSAW_MAN.get());

    public ChainSawManLayer(GeoRenderer<T> geoRenderer) {
        super(geoRenderer);
    }

    /**
     * Only delegates, so the texture is whatever the parent resolves for the entity.
     */
    @Override
    protected ResourceLocation getTextureResource(T animatable) {
        return super.getTextureResource(animatable);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // The skill test comes first, so with the skill off no bone is drawn whatever its name.
        if(SkillMath.isSkillActive(animatable,"chainsaw_man")) {
            return switch (bone.getName()) {
                case "armorHead", "armorArmRight", "armorArmLeft" -> this.chest;

                default -> null;
            };
        }
        return null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
            case "armorHead" -> EquipmentSlot.HEAD;
            // Both arms use the same m_21526_() test: OFFHAND when it is true, MAINHAND otherwise.
            case "armorArmRight" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            case "armorArmLeft" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @NotNull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        // The three names that receive a stack map to f_102811_, f_102811_'s counterpart
        // f_102812_, and f_102808_ on the base model. Other names fall back to the parent.
        return switch (bone.getName()) {
            case "armorArmRight" -> baseModel.f_102811_;
            case "armorArmLeft" -> baseModel.f_102812_;
            case "armorHead" -> baseModel.f_102808_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }
}
