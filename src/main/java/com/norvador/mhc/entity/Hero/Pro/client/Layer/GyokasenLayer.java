/*
 * Draws the PARTS_GYOKASEN item on the right-arm bone of a GeckoLib-rendered MHCEntity, but only
 * while SkillMath.isSkillNow reports "gyokasen_1". Only armorArmRight gets a stack, so the slot
 * and model-part overrides never look at the bone name.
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

public class GyokasenLayer<T extends MHCEntity & GeoAnimatable> extends ItemArmorGeoLayer<T> {
    public GyokasenLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }
    private final ItemStack wingArmorItem = new ItemStack(ModItemsClothes.PARTS_GYOKASEN.get());
    @Override
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) {
        // Without that skill every bone gets null and the layer draws nothing.
        if(!SkillMath.isSkillNow(animatable,"gyokasen_1"))return null;
        return bone.getName().equals("armorArmRight") ? wingArmorItem : null;
    }
    @Override
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        // MAINHAND is returned for any bone. armorArmRight is the only bone given a stack, so in
        // practice the fixed MAINHAND applies to that bone.
        return EquipmentSlot.MAINHAND;
    }

    @Override
    protected @NotNull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return baseModel.f_102811_;
    }

}
