/*
 * Supplies the chicken part item to GeckoLib's armor layer for the body, both arm bones and both
 * foot bones, but only while Saigen.getSaigen returns "chicken". For any other value or bone it
 * returns null, and the base layer draws nothing there. For each bone the base layer asks for the
 * item first, then the slot, then the base-model part, and the three overrides here answer each of
 * those by bone name.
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

public class ChickenLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Built once when the layer is constructed and returned for every matching bone and frame, so
     * all five bones share this single stack.
     */
    private final ItemStack chest = new ItemStack(ModItemsClothes.PARTS_MANIFEST_CHICKEN.get());


    public ChickenLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        return Saigen.getSaigen(animatable).equals("chicken") ? switch (bone.getName()) {
            case "armorBody", "armorArmRight", "armorArmLeft" -> this.chest;
            case "armorRightFoot", "armorLeftFoot" -> this .chest;
            default -> null;
        }: null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
            case "armorLeftFoot", "armorRightFoot" -> EquipmentSlot.FEET;
            case "armorBody" -> EquipmentSlot.CHEST;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @NotNull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        // The left foot and left leg bones share one base-model part, and the right foot and right
        // leg share another, so each foot bone is placed by the same part as its leg bone.
        return switch (bone.getName()) {
            case "armorLeftFoot", "armorLeftLeg"  -> baseModel.f_102814_;
            case "armorRightFoot" , "armorRightLeg"-> baseModel.f_102813_;
            case "armorBody" -> baseModel.f_102810_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }
}
