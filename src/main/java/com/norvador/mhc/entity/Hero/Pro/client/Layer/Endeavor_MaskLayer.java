/*
 * Shows a fixed Endeavor mask on the head bone only when the entity's skill is "endeavor" and its
 * chest, legs and feet slots hold the three matching Endeavor costume items. All four conditions
 * must hold at once; if any one fails, every bone gets null. The slot and model-part lookups send
 * armorHead to HEAD and baseModel.f_102808_ and defer other names to the parent.
 */
package com.norvador.mhc.entity.Hero.Pro.client.Layer;

import com.norvador.mhc.Item.ModItemsClothes;
import com.norvador.mhc.Math.SkillMath;
import com.norvador.mhc.entity.MHCEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class Endeavor_MaskLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {


    /**
     * Built once per layer, and the same stack is returned on each matching render.
     */
    private final ItemStack head = new ItemStack(ModItemsClothes.PARTS_ENDEAVOR_MASK.get());

    public Endeavor_MaskLayer(GeoRenderer<T> geoRenderer) {
        super(geoRenderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // The && chain stops at the first failed test, so the equipment slots are read only once
        // the skill matches. The head slot is not part of the test, and each comparison uses ==
        // against one registered item.
        if(SkillMath.getSkill(animatable).equals("endeavor")&&
                animatable.m_6844_(EquipmentSlot.CHEST).m_41720_() == ModItemsClothes.COSTUME_ENDEAVOR_CHEST.get()&&
                animatable.m_6844_(EquipmentSlot.LEGS).m_41720_() == ModItemsClothes.COSTUME_ENDEAVOR_LEG.get()&&
                animatable.m_6844_(EquipmentSlot.FEET).m_41720_() == ModItemsClothes.COSTUME_ENDEAVOR_FEET.get()) {
            // Even with the full costume worn, only armorHead gets the mask; body, arm, leg and
            // foot bones still return null.
            return switch (bone.getName()) {
                //帽子
                case "armorHead" -> this.head;

                default -> null;
            };
        }
        return null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
            case "armorHead" -> EquipmentSlot.HEAD;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @NotNull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            //帽子
            case "armorHead" -> baseModel.f_102808_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }
}
