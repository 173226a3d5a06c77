/*
 * Renders one glove item on both arm bones of a GeckoLib-drawn MHCEntity, but only while
 * Saigen.getSaigen returns "octopus_crab_glove" for it. GeckoLib's ItemArmorGeoLayer asks
 * getArmorItemForBone about each bone. When that gives a non-null stack, getEquipmentSlotForBone
 * and getModelPartForBone choose the slot and the base humanoid model part used to place and draw
 * it.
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

public class OctopusCrabGloveLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Built once when the layer is created, and the same stack is returned for both arm bones and
     * for every entity this layer draws.
     */
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_MANIFEST_OCTOPUS_CRAB_GLOVE.get());

    public OctopusCrabGloveLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // Any other Saigen value gives null for every bone, so the layer draws nothing on this
        // entity.
        if(Saigen.getSaigen(animatable).equals("octopus_crab_glove")){
            return switch (bone.getName()) {
                case "armorArmRight",
                        "armorArmLeft" -> wingArmorItem;
                // Bones other than the two arm bones get null and are skipped, even while the
                // glove Saigen is active.
                default -> null;
            };
        }else return null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
            // Both arm bones use the same rule: OFFHAND when m_21526_ is true, otherwise MAINHAND.
            case "armorArmRight" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            case "armorArmLeft" -> animatable.m_21526_() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Override
    protected @NotNull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            // Each arm bone maps to its own base-model part, f_102811_ for the right bone and
            // f_102812_ for the left. Any other name falls back to the inherited mapping.
            case "armorArmRight" -> baseModel.f_102811_;
            case "armorArmLeft" -> baseModel.f_102812_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }
}
