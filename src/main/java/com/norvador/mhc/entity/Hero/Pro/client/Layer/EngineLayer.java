/*
 * Draws the PARTS_ENGINE item as armor on the two leg bones of a GeckoLib-rendered MHCEntity, but
 * only while SkillMath.getSkill returns "iida". ItemArmorGeoLayer asks getArmorItemForBone for
 * each bone. For a bone that gets a stack, getEquipmentSlotForBone and getModelPartForBone then
 * pick its slot and the humanoid model part it is placed on.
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

public class EngineLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    public EngineLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
    /**
     * One stack is built when the layer is constructed and handed back for both legs on every
     * frame, not created per call.
     */
    private final ItemStack foot = new ItemStack(ModItemsClothes.PARTS_ENGINE.get());
    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // With any other skill every bone gets null, so the layer draws nothing for that entity.
        if(!SkillMath.getSkill(animatable).equals("iida"))return null;
        return switch(bone.getName()) {
            case "armorRightLeg","armorLeftLeg"->this.foot;
            default -> null;
        };
    }
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return switch (bone.getName()) {
            case "armorLeftLeg", "armorRightLeg" -> EquipmentSlot.FEET;
            default -> super.getEquipmentSlotForBone(bone, stack, animatable);
        };
    }

    @Override
    protected @NotNull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (bone.getName()) {
            case "armorLeftLeg"->baseModel.f_102814_;
            case "armorRightLeg"->baseModel.f_102813_;
            default -> super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
        };
    }

}
