/*
 * Renders one item on both arm bones of a GeckoLib-drawn MHCEntity while Saigen.getSaigen returns
 * either "pineapple" or "centaurus". GeckoLib's ItemArmorGeoLayer asks getArmorItemForBone about
 * each bone. For a bone that gets a stack, the slot and model-part overrides place it by bone
 * name, with right and left arms handled separately.
 */
package com.norvador.mhc.entity.Hero.Pro.client.Layer.Manifest;

import com.norvador.mhc.Ability.Kosei.Big3.Saigen;
import com.norvador.mhc.Item.ModItemsClothes;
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

public class PineAppleLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Built once per layer instance and returned for both arm bones of every matching entity.
     */
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_MANIFEST_PINEAPPLE.get());

    public PineAppleLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // Either value turns the layer on; getSaigen may be called twice for the same bone. For
        // example, "centaurus" with "armorArmLeft" gives the stack, while "centaurus" with
        // "armorBody" falls to the default and gives null.
        if(Saigen.getSaigen(animatable).equals("pineapple")||Saigen.getSaigen(animatable).equals("centaurus")){
            return switch (bone.getName()) {
                case "armorArmRight",
                        "armorArmLeft" -> wingArmorItem;
                default -> null;
            };
        }else return null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
            // Both arm bones share one rule: OFFHAND when m_21526_ is true, otherwise MAINHAND.
            case "armorArmRight" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            case "armorArmLeft" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Override
    protected @NotNull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            // The right bone maps to f_102811_ and the left to f_102812_. Any other name falls
            // back to the inherited mapping.
            case "armorArmRight" -> baseModel.f_102811_;
            case "armorArmLeft" -> baseModel.f_102812_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }
}
