/*
 * Draws the clam part on the right arm bone while Saigen.getSaigen returns "clam", and nothing on
 * any other bone. The base GeckoLib armor layer asks for the item, then the slot, then the model
 * part. Here the slot is always MAINHAND and the model part is always f_102811_, so only the item
 * lookup checks the bone name.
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

public class ClamLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_MANIFEST_CLAM.get());


    public ClamLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // Two nested checks decide the result: a different saigen value or any bone other than
        // armorArmRight gives null. For example, "clam" with armorBody yields null.
        return Saigen.getSaigen(animatable).equals("clam") ? (bone.getName().equals("armorArmRight") ? this.wingArmorItem : null) : null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return EquipmentSlot.MAINHAND;
    }

    @NotNull
    @Override
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return baseModel.f_102811_;
    }
}
