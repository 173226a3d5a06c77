/*
 * Renders one item on the right arm bone of a GeckoLib-drawn MHCEntity, but only while
 * Saigen.getSaigen returns "octopus_crab". getArmorItemForBone decides which bone gets the stack.
 * The slot and model-part overrides return fixed answers without looking at the bone.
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

public class OctopusCrabLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    /**
     * Created once per layer instance and shared by every entity this layer draws.
     */
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_MANIFEST_OCTOPUS_CRAB.get());

    public OctopusCrabLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        if(Saigen.getSaigen(animatable).equals("octopus_crab")){
            // Only "armorArmRight" gets the stack; the left arm and every other bone get null. For
            // example, with Saigen "octopus_crab" and bone "armorArmLeft", the result is null.
            return bone.getName().equals("armorArmRight") ? wingArmorItem : null;
        }else return null;
    }

    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        // Gives MAINHAND for any bone; neither the bone name nor the stack is checked.
        return EquipmentSlot.MAINHAND;
    }

    @Override
    protected @NotNull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        // Always the base model's f_102811_ part, whatever the bone, slot or entity.
        return baseModel.f_102811_;
    }
}
